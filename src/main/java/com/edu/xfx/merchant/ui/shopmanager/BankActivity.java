/*
 * Shows a pull-to-refresh list of bank names fetched through BankPresenter and lets the user pick
 * one to return to the caller. A name passed in under the "bankName" extra is marked as selected
 * up front. Tapping a row moves the mark, and the title bar's right button returns the marked name
 * with RESULT_OK. The list arrives asynchronously in bankList, which replaces the adapter's data.
 */
package com.edu.xfx.merchant.ui.shopmanager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.adapter.BankAdapter;
import com.edu.xfx.merchant.api.presenter.BankPresenter;
import com.edu.xfx.merchant.api.views.BankView;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.BankInfoEntity;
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

public class BankActivity extends BaseActivity implements BankView {

    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.header)
    public ClassicsHeader header;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.footer)
    public ClassicsFooter footer;
    @BindView(R.id.smart_refresh)
    public SmartRefreshLayout smartRefresh;
    /**
     * Holds the name handed over by the caller and is used only for the initial mark. Later taps
     * update the adapter, not this field.
     */
    private String bankName;
    private BankAdapter bankAdapter;
    private BankPresenter bankPresenter;

    @Override
    protected void initViews() {
      titleBar.setTitle("开户行");
      titleBar.setRightTitle("确定");
      titleBar.setOnTitleBarListener(new OnTitleBarListener() {
        @Override
        public void onLeftClick(View leftView) {

        }

        @Override
        public void onTitleClick(View titleView) {

        }

        @Override
        public void onRightClick(View rightView) {
          // If nothing is marked, the screen stays open and only shows a hint asking the user to
          // choose a bank.
          if (!checkIsNotNull(bankAdapter.getBankName())){
            ToastUtils.show("请选择开户行");
            return;
          }
          Intent intent = new Intent();
          // The caller reads the choice from the result intent under the same "bankName" key used
          // for the incoming extra.
          intent.putExtra("bankName",bankAdapter.getBankName());
          setResult(Activity.RESULT_OK,intent);
          finish();
        }
      });
      // Only pull-down refresh is enabled, because the whole list comes back in a single request.
      smartRefresh.setEnableLoadMore(false);
      smartRefresh.setOnRefreshListener(new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
          refresh();
        }
      });

      bankName = getIntent().getStringExtra("bankName");

      // The adapter starts empty and rows appear once bankList delivers data. bankList depends on
      // this adapter already existing.
      bankAdapter = new BankAdapter(new ArrayList<String>());
      rv.setLayoutManager(new LinearLayoutManager(this));
      rv.setAdapter(bankAdapter);
      // The mark is set before any rows are loaded, so the adapter keeps the name itself rather
      // than a row position.
      if (checkIsNotNull(bankName)){
        bankAdapter.setBankName(bankName);
        bankAdapter.notifyDataSetChanged();
      }
      bankAdapter.setOnItemClickListener(new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
          // This local variable shadows the field, so the field keeps the caller's value. The
          // adapter's name is what the right button returns.
          String bankName = bankAdapter.getData().get(position);
          bankAdapter.setBankName(bankName);
          bankAdapter.notifyDataSetChanged();
        }
      });
    }

    @Override
    protected void initData() {
        bankPresenter = new BankPresenter(this,this);
        refresh();
    }

    private void refresh(){
      // The request sends no parameters, but the presenter call still takes a map.
      LinkedHashMap<String,Object> map = new LinkedHashMap<>();
      bankPresenter.getBankListApi(map);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.common_base_rv_activity;
    }

    @Override
    public void bankAddEdit(Object result) {
        
    }

    @Override
    public void bankGetInfo(BankInfoEntity bankInfoEntity) {
        
    }

    @Override
    public void bankList(List<String> bankList) {
      // Each response replaces the whole list instead of appending, which fits the disabled
      // load-more.
      bankAdapter.setList(bankList);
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
      ToastUtils.show(message);
    }
}
