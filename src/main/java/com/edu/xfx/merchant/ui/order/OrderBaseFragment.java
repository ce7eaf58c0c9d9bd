/*
 * Shows one tab of a merchant's order list, chosen by the "type" argument, and lets the merchant
 * act on each order. initViews builds the adapter and listeners. refresh asks OrderPresenter for a
 * page of orders with the tab's status, and the presenter answers through the OrderView callbacks,
 * where orderPageList fills or extends the list. Row buttons send a status change through
 * getOrderManagerApi, and its success reloads from page one. pageIndex is shared state: the
 * refresh listeners set it before each request, and orderPageList reads it to choose between
 * replacing and appending.
 */
package com.edu.xfx.merchant.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.adapter.OrderAdapter;
import com.edu.xfx.merchant.api.presenter.OrderPresenter;
import com.edu.xfx.merchant.api.views.OrderView;
import com.edu.xfx.merchant.base.BaseFragment;
import com.edu.xfx.merchant.entity.BaseOrderEntity;
import com.edu.xfx.merchant.entity.OrderDetailEntity;
import com.edu.xfx.merchant.ui.printer.PrinterActivity;
import com.edu.xfx.merchant.ui.printer.utils.ConnectUtils;
import com.edu.xfx.merchant.views.XfxPopCommonDialog;
import com.hjq.toast.ToastUtils;
import com.mob.pushsdk.MobPush;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class OrderBaseFragment extends BaseFragment implements OrderView {

    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private OrderAdapter orderAdapter;
    private OrderPresenter orderPresenter;
    /**
     * Page to request next and, when a response arrives, the page that response belongs to. It
     * starts at 1, is reset to 1 on pull-to-refresh and is incremented on load-more.
     */
    private int pageIndex = 1;
    /**
     * Inflated once in initViews and handed to the adapter only when the first page comes back
     * empty.
     */
    private View emptyView;
    /**
     * Tab selector read from the "type" argument: 0, 1 and 2 choose the status filter in refresh,
     * and any other value sends no status at all. It stays 0 when no arguments are set.
     */
    private int type;


    /**
     * Uses the caller's bundle as the fragment's arguments; initViews reads the "type" int from
     * it.
     */
    public static OrderBaseFragment getInstance(Bundle bundle) {
        OrderBaseFragment fragment = new OrderBaseFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.common_base_fragment;
    }

    @Override
    protected void layLoadData() {

    }

    @Override
    protected void initViews() {

        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        orderPresenter = new OrderPresenter(this, this);
        // Inflated against the RecyclerView's parent for layout params but not attached, because
        // the adapter attaches it itself as its empty view.
        emptyView = getLayoutInflater().inflate(R.layout.common_empty_view, (ViewGroup) rv.getParent(), false);

        orderAdapter = new OrderAdapter(new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(orderAdapter);
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row position indexes the adapter's current data, so the click opens the
                // order shown at that row.
                BaseOrderEntity.DataBean dataBean = orderAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("orderId", dataBean.getId());
                // Request code 256 is the one onActivityResult matches to reload the list when the
                // detail screen returns RESULT_OK.
                gotoActivityForResult(OrderDetailActivity.class, bundle, 256);
            }
        });
        orderAdapter.setOnProductListener(new OrderAdapter.ProductOnClickListener() {
            @Override
            public void setProductOnClickListener(int position, BaseOrderEntity.DataBean dataBean) {
                Bundle bundle = new Bundle();
                bundle.putString("orderId", dataBean.getId());
                gotoActivityForResult(OrderDetailActivity.class, bundle, 256);
            }
        });
        // Both button callbacks receive the button's label text, and each switch picks the order
        // status to send from that label; a label that is not listed sends nothing.
        orderAdapter.setTvClickListener(new OrderAdapter.TvOnClickListener() {
            @Override
            public void setTv1OnClickListener(int position, BaseOrderEntity.DataBean orderEntity, String str) {
                switch (str) {
                    case "拒单":
                        // Rejecting asks for confirmation first: the request is sent only from
                        // onSureClicked, and cancelling does nothing.
                        XfxPopCommonDialog xfxPopCommonDialog = new XfxPopCommonDialog(getActivity(), "确认拒绝接单？");
                        xfxPopCommonDialog.showPopupWindow();
                        xfxPopCommonDialog.setOnItemClicked(new XfxPopCommonDialog.OnItemClicked() {
                            @Override
                            public void onSureClicked() {
                                dialogDismiss();
                                LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                                params.put("id", orderEntity.getId());
                                params.put("orderStatus", "rejected");
                                orderPresenter.getOrderManagerApi(getActivity(), params);
                            }

                            @Override
                            public void onCancelClicked() {
                            }
                        });

                        break;
                    // Refusing a refund sends the request at once, with no confirmation dialog.
                    case "拒绝退款":
                        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                        params.put("id", orderEntity.getId());
                        params.put("orderStatus", "noRefunded");
                        orderPresenter.getOrderManagerApi(getActivity(), params);
                        break;

                }
            }

            @Override
            public void setTv2OnClickListener(int position, BaseOrderEntity.DataBean orderEntity, String str) {

                switch (str) {
                    case "接单":
                        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                        params.put("id", orderEntity.getId());
                        params.put("orderStatus", "received");
                        orderPresenter.getOrderManagerApi(getActivity(), params);
                        break;
                    // Both of these labels mark the order "arrived".
                    case "确认送达":
                    case "确认自提":
                        LinkedHashMap<String, Object> params2 = new LinkedHashMap<>();
                        params2.put("id", orderEntity.getId());
                        params2.put("orderStatus", "arrived");
                        orderPresenter.getOrderManagerApi(getActivity(), params2);
                        break;
                    case "同意退款":
                        LinkedHashMap<String, Object> params3 = new LinkedHashMap<>();
                        params3.put("id", orderEntity.getId());
                        params3.put("orderStatus", "mertRefunded");
                        orderPresenter.getOrderManagerApi(getActivity(), params3);
                        break;

                }

            }

            @Override
            public void setPrinterOnClickListener(int position, BaseOrderEntity.DataBean dataBean, String str) {
                // When ConnectUtils flags a printer connection, the order prints on it directly.
                // Otherwise the print request goes to the server through getOrderPrinterApi, and
                // its outcome arrives in orderPrinter or orderPrinterError.
                if (ConnectUtils.getInstance().ISCONNECT) {
                    ConnectUtils.getInstance().printerDataList(dataBean);
                } else {
                    LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                    params.put("id", dataBean.getId());
                    orderPresenter.getOrderPrinterApi(getActivity(), params);
                }
            }
        });
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageIndex advances before the request, so orderPageList sees a value above 1 and
                // appends the result.
                pageIndex++;
                refresh();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                // Clears the no-more-data state that an earlier short page set, so load-more works
                // again after a refresh.
                smartRefresh.setNoMoreData(false);
                refresh();
            }
        });

        // Only tab 0 loads on creation; the other tabs load when setUserVisibleHint reports them
        // visible.
        if (type == 0) {
            refresh();
        }


    }

    /**
     * Builds the page request from type and pageIndex. For example, pageIndex 3 on tab 2 sends
     * orderStatus refund, pageSize 10 and pageIndex 3, and the result comes back in orderPageList.
     */
    private void refresh() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        switch (type) {
            case 0:
                params.put("orderStatus", "newOrders");
                break;
            case 1:
                params.put("orderStatus", "arrived");
                break;
            case 2:
                params.put("orderStatus", "refund");
                break;

        }
        // This must match the 10 that orderPageList uses to decide that the last page has been
        // reached.
        params.put("pageSize", 10);
        params.put("pageIndex", pageIndex);
        orderPresenter.getOrderPageApi(getActivity(), params);
    }

    @Override
    public void orderDetail(OrderDetailEntity entity) {

    }

    @Override
    public void orderPrinter(Object entity) {
        // Called when the server print request succeeds; the response value is not used.
        ToastUtils.show("打印成功");
    }

    @Override
    public void orderPrinterError() {
        // On a print error, the merchant sees a message and is taken to PrinterActivity.
        ToastUtils.show("请先绑定打印机");
        gotoActivity(PrinterActivity.class);
    }

    @Override
    public void orderManager(String entity) {
        // Reloads from the first page, as a pull does, so the list reflects the status just
        // changed; reloading a later page would append its rows a second time.
        smartRefresh.autoRefresh();
    }

    @Override
    public void orderPageList(BaseOrderEntity entity) {
        // On tab 1, the response total becomes the MobPush badge count on every page, not only the
        // first.
        if (type == 1) {
            MobPush.setBadgeCounts(Integer.valueOf(entity.getTotal()));
        }
        // Page 1 replaces the list and later pages append to it. An empty or missing first page
        // clears the list and shows emptyView.
        if (pageIndex == 1) {
            if (entity.getData() != null && entity.getData().size() > 0) {
                orderAdapter.setList(entity.getData());
            } else {
                orderAdapter.setEmptyView(emptyView);
                orderAdapter.setList(new ArrayList<>());
            }
        } else if (entity.getData() != null) {
            orderAdapter.addData(entity.getData());
        }
        // A page with fewer than 10 rows, or no rows, counts as the last: 10 rows leaves load-more
        // on, while 7 rows turns it off. When the final page holds exactly 10 rows, one more empty
        // request is needed before load-more stops.
        if (entity.getData() == null || entity.getData().size() < 10) {
            smartRefresh.setNoMoreData(true);
        }
    }

    @Override
    public void showLoading() {
        dialogLoading();
    }

    @Override
    public void closeLoading() {
        dialogDismiss();
        // smartRefresh is null once the binding is unbound, so a response that arrives after the
        // view is gone skips this block. Both finish calls run because the request may have come
        // from either a refresh or a load-more.
        if (smartRefresh != null) {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
        }
    }


    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The reload needs the views and orderPresenter, which initViews creates. This check
            // skips visibility hints that arrive before the view is built. It starts from the
            // first page, as a pull does, so a later page's rows are not appended again.
            if (mView != null) {
                smartRefresh.autoRefresh();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the detail screen launched with request code 256 reloads the list;
        // any other result leaves it as it is.
        if (resultCode == getActivity().RESULT_OK) {
            switch (requestCode) {
                case 256:
                    smartRefresh.autoRefresh();
                    break;
            }
        }
    }

}
