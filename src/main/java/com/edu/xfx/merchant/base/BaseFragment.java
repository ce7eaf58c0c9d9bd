/*
 * Base for fragments. It inflates the subclass layout once and hands back the same view whenever
 * the view is asked for again, binding views, building the loading dialog and calling initViews
 * only on that first inflate. Data goes through loadData, which runs layLoadData at most once: as
 * soon as the view exists, or, for lazy fragments, the first time the view exists and the fragment
 * is visible. Each lifecycle callback feeds a BehaviorSubject so presenters and Rx chains stop
 * with the fragment.
 */
package com.edu.xfx.merchant.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.edu.xfx.merchant.utils.XfxPhoneUtils;
import com.edu.xfx.merchant.views.XfxLoadingDialog;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Describe: Fragment基类
 */
public abstract class BaseFragment extends Fragment implements LifecycleProvider<FragmentEvent> {

    /**
     * Holds the latest fragment event; a new subscriber gets it at once.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * The root view. It stays null until initViews() has run, and it is kept when the pager
     * destroys the view, so initViews() runs once per fragment.
     */
    protected View mView;

    protected XfxLoadingDialog loadingDialog;

    /**
     * Set once layLoadData() has run. A lazy fragment loads the first time it is both built and
     * visible.
     */
    private boolean isDataLoaded = false;

    /**
     * 布局文件
     */
    protected abstract int attachLayoutRes();

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    /**
     * 加载数据
     */
    protected abstract void layLoadData();

    /**
     * 是否懒加载, false: layLoadData() runs right after initViews().
     */
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a repeat call the kept view is first removed from its old parent, because Android
        // throws when a view that already has a parent is added to another container.
        if (mView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            View view = inflater.inflate(attachLayoutRes(), container, false);
            ButterKnife.bind(this, view);
            loadingDialog = new XfxLoadingDialog.Builder(getActivity())
                    .setMessage("加载中...")
                    .setCancelable(true)
                    .setCancelOutside(true)
                    .create();
            // Runs only on this first inflate; later calls return the kept view without running it
            // again.
            initViews();
            mView = view;
        } else if (mView.getParent() != null) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // CREATE_VIEW is sent before loading, so a chain started in layLoadData with
        // bindToLifecycle ends at DESTROY_VIEW.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        // Eager fragments load here; lazy ones load here only if already visible. A lazy page that
        // a pager has not shown yet gets its view with the hint false and waits for
        // setUserVisibleHint(true); a lazy fragment never given a hint defaults to visible and
        // loads here.
        if (!isLazyLoad() || getUserVisibleHint()) {
            loadData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the view exists is ignored here and picked up later in
        // onViewCreated through getUserVisibleHint; a repeat hint is stopped by loadData's flag.
        if (isVisibleToUser && mView != null) {
            loadData();
        }
    }

    private void loadData() {
        // The flag is set before layLoadData runs and is never cleared, so a kept view that is
        // shown again does not reload.
        if (!isDataLoaded) {
            isDataLoaded = true;
            layLoadData();
        }
    }

    protected boolean checkIsNotNull(String str) {
        return XfxPhoneUtils.checkIsNotNull(str);
    }

    protected void gotoActivity(Class<?> clz) {
        gotoActivity(clz, false, null);
    }

    protected void gotoActivity(Class<?> clz, boolean isCloseCurrentActivity, Bundle ex) {
        Intent intent = new Intent(getActivity(), clz);
        if (ex != null) intent.putExtras(ex);
        startActivity(intent);
        // Finishing is skipped when the fragment has no activity.
        if (isCloseCurrentActivity && getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Started from the fragment, so the result comes back to the fragment's onActivityResult.
     */
    protected void gotoActivityForResult(Class<?> clz, Bundle ex, int requestCode) {
        Intent intent = new Intent(getActivity(), clz);
        if (ex != null) intent.putExtras(ex);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 显示加载框
     */
    protected void dialogLoading() {
        // Also needs a host activity that is not finishing, since the dialog was built on it.
        if (loadingDialog != null && !loadingDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
            loadingDialog.show();
        }
    }

    /**
     * 关闭加载框
     */
    protected void dialogDismiss() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public final Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Maps the current event to its closing one, for example CREATE_VIEW to DESTROY_VIEW and
        // RESUME to PAUSE.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Chains bound during CREATE_VIEW end here, even though mView itself is kept for the next
        // onCreateView.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        // The dialog was built on the host activity, so it is dismissed before the fragment goes
        // away.
        dialogDismiss();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }
}
