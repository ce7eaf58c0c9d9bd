/*
 * Gives every screen one start-up sequence and an Rx lifecycle. onCreate registers the activity
 * with the activity helper, sets the subclass layout, binds views and builds the loading dialog,
 * then runs initViews, initData and the back-button hookup in that order. Each lifecycle callback
 * pushes its event into a BehaviorSubject, so presenters and Rx chains can stop with the screen,
 * and onDestroy closes the dialog and unregisters the activity.
 */
package com.edu.xfx.merchant.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.utils.XfxActivityHelper;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;
import com.edu.xfx.merchant.views.XfxLoadingDialog;
import com.hjq.bar.TitleBar;
import com.leaf.library.StatusBarUtil;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Describe: Activity基类
 */
public abstract class BaseActivity extends AppCompatActivity implements LifecycleProvider<ActivityEvent> {

    /**
     * A BehaviorSubject replays the latest event to each new subscriber, so a presenter that
     * subscribes after CREATE still learns the current state.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * Built before initViews(), so subclasses can change it there (for example
     * setCanceledOnTouchOutside(false)).
     */
    protected XfxLoadingDialog loadingDialog;

    /**
     * When true, the title bar's left view finishes the screen. Screens that handle it themselves
     * call setBack(false) in initViews() or override isBack().
     */
    private boolean isBack = true;

    /**
     * 布局文件
     */
    protected abstract int attachLayoutRes();

    /**
     * 初始化控件
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sent before initViews and initData, so a chain bound in either already has a current
        // event to end against.
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        XfxActivityHelper.getInstance().addActivity(this);
        setContentView(attachLayoutRes());
        // ButterKnife.bind needs the content view set first, or the annotated views cannot be
        // found.
        ButterKnife.bind(this);
        loadingDialog = new XfxLoadingDialog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
        // initData may use fields that initViews sets, so the order matters.
        initViews();
        initData();
        initBack();
    }

    /**
     * Runs after initViews(), so it replaces the click of the left view only on screens that
     * still want the plain back behaviour.
     */
    private void initBack() {
        View view = findViewById(R.id.title_bar);
        // Screens without a TitleBar with id title_bar are left untouched.
        if (isBack() && view instanceof TitleBar) {
            ((TitleBar) view).getLeftView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public boolean isBack() {
        return isBack;
    }

    protected void setBack(boolean isBack) {
        this.isBack = isBack;
    }

    /**
     * 设置状态栏颜色
     */
    protected void setStatusBar(int color) {
        StatusBarUtil.setColor(this, color);
    }

    protected boolean checkIsNotNull(String str) {
        return XfxPhoneUtils.checkIsNotNull(str);
    }

    protected void gotoActivity(Class<?> clz) {
        gotoActivity(clz, false, null);
    }

    protected void gotoActivity(Class<?> clz, boolean isCloseCurrentActivity) {
        gotoActivity(clz, isCloseCurrentActivity, null);
    }

    protected void gotoActivity(Class<?> clz, boolean isCloseCurrentActivity, Bundle ex) {
        Intent intent = new Intent(this, clz);
        // A null bundle starts the screen with no extras.
        if (ex != null) intent.putExtras(ex);
        startActivity(intent);
        // finish() comes after startActivity, so the new screen is already requested when this one
        // closes.
        if (isCloseCurrentActivity) {
            finish();
        }
    }

    /**
     * ex may be null.
     */
    protected void gotoActivityForResult(Class<?> clz, Bundle ex, int requestCode) {
        Intent intent = new Intent(this, clz);
        if (ex != null) intent.putExtras(ex);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 显示加载框
     */
    protected void dialogLoading() {
        // Skips a second show while one is up, and skips showing over an activity that is already
        // finishing.
        if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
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
    public final Observable<ActivityEvent> lifecycle() {
        // hide() hands out the events without letting callers push their own into the subject.
        return lifecycleSubject.hide();
    }

    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends a chain at the event paired with the current one: subscribed while RESUME is
        // current it ends at PAUSE, while CREATE is current at DESTROY.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // Closing events go out before super, so bound chains stop while the activity is still in
        // its earlier state.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        // A dialog still showing is closed so it does not outlive its window.
        dialogDismiss();
        XfxActivityHelper.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
