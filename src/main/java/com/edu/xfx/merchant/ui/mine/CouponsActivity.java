/*
 * Lists the merchant's coupons in a pull-to-refresh list and lets the user publish, edit or delete
 * them. initData creates the presenter and fetches the list, and the presenter answers through the
 * CouponsView callbacks: couponsList, couponsDel, showLoading, closeLoading and showToast.
 * Publishing and editing open AddCouponsActivity for a result, and a RESULT_OK return under either
 * request code reloads the whole list. Deleting saves the tapped row in index and asks for
 * confirmation before sending the request. On success that row is removed locally instead of
 * reloading.
 */
package com.edu.xfx.merchant.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.adapter.CouponsAdapter;
import com.edu.xfx.merchant.api.presenter.CouponsPresenter;
import com.edu.xfx.merchant.api.views.CouponsView;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.CouponsEntity;
import com.edu.xfx.merchant.entity.CouponsJsonEntity;
import com.edu.xfx.merchant.views.XfxPopCommonDialog;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 优惠券
 */
public class CouponsActivity extends BaseActivity implements CouponsView {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;

    private CouponsAdapter couponsAdapter;
    private CouponsPresenter couponsPresenter;
    /**
     * Placeholder shown when the list is empty. It is inflated once against rv's parent for layout
     * params, left unattached, and handed to the adapter whenever there is nothing to show.
     */
    private View emptyView;
    /**
     * Position of the row whose deletion is pending. delListener sets it and couponsDel reads it
     * to remove the same row from the adapter.
     */
    private int index;

    @Override
    protected int attachLayoutRes() {
        return R.layout.common_base_rv_activity;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle("优惠券");
        titleBar.setRightTitle("发布优惠券");
        emptyView = getLayoutInflater().inflate(R.layout.common_empty_view, (ViewGroup) rv.getParent(), false);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                // Request code 256 marks a new coupon; onActivityResult reloads the list when it
                // comes back with RESULT_OK.
                gotoActivityForResult(AddCouponsActivity.class,new Bundle(),256);
            }
        });
        // Starts with no rows; the first couponsList call fills it.
        couponsAdapter = new CouponsAdapter(new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(couponsAdapter);
        couponsAdapter.setOnActionClickListener(new CouponsAdapter.OnActionClickListener() {
            @Override
            public void editListener(int index, CouponsEntity couponsEntity) {
                Bundle bundle=new Bundle();
                bundle.putSerializable("couponsEntity",couponsEntity);
                // Passes the tapped entity under "couponsEntity" with request code 257, so the
                // editor receives the coupon being changed.
                gotoActivityForResult(AddCouponsActivity.class,bundle,257);
            }

            @Override
            public void delListener(int index, CouponsEntity couponsEntity) {
                // Kept on the activity because the row is only removed later, in couponsDel, after
                // the server answers.
                CouponsActivity.this.index=index;
                XfxPopCommonDialog xfxPopCommonDialog=new XfxPopCommonDialog(CouponsActivity.this,"确定删除优惠券吗?");
                xfxPopCommonDialog.setOnItemClicked(new XfxPopCommonDialog.OnItemClicked() {
                    @Override
                    public void onCancelClicked() {

                    }

                    @Override
                    public void onSureClicked() {
                        CouponsJsonEntity couponsJsonEntity=new CouponsJsonEntity();
                        CouponsJsonEntity.EBean eBean=new CouponsJsonEntity.EBean();
                        CouponsJsonEntity.VBean vBean=new CouponsJsonEntity.VBean();
                        // Deletion is sent as a status change: E carries recordStatus 0 and V
                        // carries the id of the coupon it applies to.
                        eBean.setRecordStatus(0);
                        vBean.setId(couponsEntity.getId());
                        couponsJsonEntity.setE(eBean);
                        couponsJsonEntity.setV(vBean);
                        // Runs only after the user confirms; cancelling does nothing.
                        couponsPresenter.delCouponsApi(CouponsActivity.this,couponsJsonEntity);
                    }
                });
                xfxPopCommonDialog.showPopupWindow();
            }
        });
        // The list comes from a single request with no paging, so load-more is off and only
        // pull-down refresh is used.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
             refresh();
            }
        });
    }

    @Override
    protected void initData() {
        couponsPresenter=new CouponsPresenter(this,this);
        refresh();
    }

    /**
     * Sends an empty parameter map, so each call fetches the full list, which replaces the
     * adapter's data.
     */
    private void refresh(){
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        couponsPresenter.couponsListApi(this, map);
    }

    @Override
    public void couponsList(List<CouponsEntity> tList) {
        // unbind nulls the bound views, so a response arriving after that must not touch
        // smartRefresh.
        if (smartRefresh != null) {
            smartRefresh.finishRefresh();
        }
        // A null list and an empty list are handled alike: the adapter gets the empty view and a
        // fresh empty list, so stale rows do not remain.
        if (tList != null && tList.size() > 0) {
            couponsAdapter.setNewInstance(tList);
        } else {
            couponsAdapter.setEmptyView(emptyView);
            couponsAdapter.setNewInstance(new ArrayList<>());
        }

    }

    @Override
    public void couponsEdit(Object tList) {

    }

    @Override
    public void couponsDel(Object tList) {
        ToastUtils.show("删除成功");
        // Removes by the index saved in delListener. When the last row goes, the empty view is set
        // before the full redraw.
        couponsAdapter.getData().remove(index);
        if (couponsAdapter.getData()==null|| couponsAdapter.getData().size()==0){
            couponsAdapter.setEmptyView(emptyView);
        }
        couponsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        dialogLoading();
    }

    @Override
    public void closeLoading() {
        dialogDismiss();
    }

    @Override
    public void showToast(String message) {
        // Also stops the refresh spinner, so a message reported during a pull-down does not leave
        // it running.
        if (smartRefresh != null) {
            smartRefresh.finishRefresh();
        }
        ToastUtils.show(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK returns for request code 256 or 257 reload; any other result leaves the
        // list unchanged.
        if (resultCode== Activity.RESULT_OK){
            if (requestCode==256||requestCode==257){
                refresh();
            }
        }

    }

    @Override
    public void addCoupons(String couponsEntity) {

    }
}
