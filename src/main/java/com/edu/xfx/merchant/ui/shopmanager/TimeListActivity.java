/*
 * Shows the shop's list of business-hour ranges with pull-to-refresh and lets the user add a range
 * through a two-wheel picker or delete one after a confirm dialog. ShopTimePresenter, created in
 * initData, sends every request and reports back through the ShopTimeView callbacks: shopTimeList
 * fills the adapter, shopTimeAdd triggers a reload, and shopTimeDel removes the row locally. The
 * delete path needs state shared across calls. delPosition is stored when the delete icon is
 * tapped and is read only when the server's reply reaches shopTimeDel. The refresh, add and delete
 * paths all rely on shopTimePresenter already being assigned.
 */
package com.edu.xfx.merchant.ui.shopmanager;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.adapter.OpenTimeAdapter;
import com.edu.xfx.merchant.api.presenter.ShopTimePresenter;
import com.edu.xfx.merchant.api.views.ShopTimeView;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.DataUtils;
import com.edu.xfx.merchant.entity.ShopTimeEntity;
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

public class TimeListActivity extends BaseActivity implements ShopTimeView {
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

    private View emptyView;
    private OpenTimeAdapter openTimeAdapter;
    private ShopTimePresenter shopTimePresenter;
    /**
     * Index of the row whose delete icon was tapped last. It is set before the confirm dialog
     * appears and used after the delete reply arrives.
     */
    private int delPosition;
    /**
     * Kept as a field because the custom layout's buttons and the select listener act on the
     * picker that is being built.
     */
    private OptionsPickerView pvCustomOptions;

    @Override
    protected int attachLayoutRes() {
        return R.layout.common_base_rv_activity;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle("营业时间");
        titleBar.setRightTitle("添加");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }

            @Override
            public void onRightClick(View v) {
                addTime();
            }
        });

        // The list request takes no paging parameters, so only pull-to-refresh is enabled.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refresh();
            }
        });

        // The parent is passed only to get layout params and the view is not attached here. The
        // adapter shows it when the list is empty.
        emptyView = getLayoutInflater().inflate(R.layout.common_empty_view, (ViewGroup) rv.getParent(), false);
        openTimeAdapter = new OpenTimeAdapter(new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(openTimeAdapter);
        openTimeAdapter.setOnItemDeleteListener(new OpenTimeAdapter.OnSetItemDeleteListener() {
            @Override
            public void setOnDeleteListener(ShopTimeEntity shopTimeEntity,int position) {
                // The position is captured now, even though the dialog may still be cancelled. It
                // is overwritten by the next tap.
                delPosition = position;
                XfxPopCommonDialog xfxPopCommonDialog = new XfxPopCommonDialog(TimeListActivity.this, "确定删除时间？");
                xfxPopCommonDialog.setOnItemClicked(new XfxPopCommonDialog.OnItemClicked() {
                    @Override
                    public void onSureClicked() {
                        // The delete request carries only the entry's id. The row itself is
                        // removed later, in shopTimeDel.
                        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                        params.put("id", shopTimeEntity.getId());
                        shopTimePresenter.getShopTimeListDelApi(TimeListActivity.this, params);
                    }

                    @Override
                    public void onCancelClicked() {

                    }

                });
                xfxPopCommonDialog.showPopupWindow();
            }
        });
    }

    @Override
    protected void initData() {
        shopTimePresenter = new ShopTimePresenter(this, this);
        refresh();
    }

    private void refresh() {
        shopTimePresenter.getShopTimeListApi(TimeListActivity.this);
    }

    @Override
    public void shopTimeList(List<ShopTimeEntity> resp) {
        // The null check covers a reply that arrives after the binding has cleared the view
        // fields.
        if (smartRefresh != null) {
            smartRefresh.finishRefresh();
        }
        // A null or empty reply installs the empty view and replaces any old rows with an empty
        // list, so stale entries are not left on screen.
        if (resp != null && resp.size() > 0) {
            openTimeAdapter.setList(resp);
        } else {
            openTimeAdapter.setEmptyView(emptyView);
            openTimeAdapter.setList(new ArrayList<>());
        }
    }

    @Override
    public void shopTimeAdd(ShopTimeEntity resp) {
        ToastUtils.show("添加成功");
        // The added entry in resp is not inserted into the list. The whole list is fetched again
        // instead.
        refresh();
    }

    @Override
    public void shopTimeDel(String resp) {
        // The row is removed by the stored delPosition, with no reload from the server.
        openTimeAdapter.getData().remove(delPosition);
        // Removing the last row switches the list to the empty view, the same way an empty reply
        // does in shopTimeList.
        if (openTimeAdapter.getData() == null || openTimeAdapter.getData().size() == 0) {
            openTimeAdapter.setEmptyView(emptyView);
            openTimeAdapter.setList(new ArrayList<>());
        }
        openTimeAdapter.notifyDataSetChanged();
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
    public void showToast(String msg) {
        // The refresh header is stopped here too, so a request that ends in a message does not
        // leave the spinner running.
        if (smartRefresh != null) {
            smartRefresh.finishRefresh();
        }
        ToastUtils.show(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The list is reloaded only when another screen returns RESULT_OK for request code 256.
        // Every other result is ignored.
        if (resultCode == RESULT_OK && requestCode == 256) {
            refresh();
        }
    }

    /**
     * A new picker is built on each tap of the title bar's right action.
     */
    private void addTime() {
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String startTime = DataUtils.openShopTime().get(options1);
                // Both wheels index the same list.
                String endTime = DataUtils.openShopTime().get(option2);
                // The check compares wheel indices, not the time strings. For example, 5 and 5 are
                // rejected and 5 and 6 are accepted. On rejection, dismiss is skipped, so the
                // picker stays open for another choice.
                if (options1 >= option2) {
                    ToastUtils.show("结束营业时间要大于开始营业时间");
                    return;
                }
                pvCustomOptions.dismiss();
                LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
                linkedHashMap.put("start", startTime);
                linkedHashMap.put("end", endTime);
                shopTimePresenter.getShopTimeListAddApi(TimeListActivity.this, linkedHashMap);
            }
        })
                .setLayoutRes(R.layout.select_custom_time_dialog, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData passes the current wheel positions to
                                // onOptionsSelect, which either reports the error or sends the add
                                // request.
                                pvCustomOptions.returnData();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .setLineSpacingMultiplier(2.0f)
                .build();
        // The first two wheels offer the same time list and the third is given an empty list.
        pvCustomOptions.setNPicker(DataUtils.openShopTime(), DataUtils.openShopTime(), new ArrayList<>());
        // Both wheels open at index 34.
        pvCustomOptions.setSelectOptions(34, 34);//设置默认选中项
        pvCustomOptions.show();
    }
}
