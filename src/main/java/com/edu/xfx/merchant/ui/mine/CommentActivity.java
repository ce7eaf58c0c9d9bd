/*
 * Shows a merchant's paged list of customer reviews, with three popup filters and a box for
 * replying to a review. initViews sets up the list, pull-to-refresh, load-more and reply taps, and
 * initData creates the presenter that refresh needs before it makes the first request. refresh
 * builds a request from pageIndex and the three filter fields, and the presenter answers through
 * the OrderCommentView callbacks shopCommentList, orderReply and the loading hooks. Picking a
 * filter or pulling to refresh sets pageIndex back to 1 and allows loading more again, while
 * load-more increments it. A sent reply goes through the presenter, and on success the text is
 * written into the row at replyPosition.
 */
package com.edu.xfx.merchant.ui.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.adapter.ShopCommentAdapter;
import com.edu.xfx.merchant.api.presenter.OrderCommentPresenter;
import com.edu.xfx.merchant.api.views.OrderCommentView;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.CommentFilterEntity;
import com.edu.xfx.merchant.entity.DataUtils;
import com.edu.xfx.merchant.entity.ShopCommentEntity;
import com.edu.xfx.merchant.views.XfxInputTextMsgDialog;
import com.edu.xfx.merchant.views.XfxPopHomeFilter;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import razerdp.basepopup.BasePopupWindow;

/**
 * desc   : 我的-顾客评价页
 */
public class CommentActivity extends BaseActivity implements OrderCommentView {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.iv_reply)
    ImageView ivReply;
    @BindView(R.id.ll_reply)
    LinearLayout llReply;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.iv_rating)
    ImageView ivRating;
    @BindView(R.id.ll_rating)
    LinearLayout llRating;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    @BindView(R.id.iv_des)
    ImageView ivDes;
    @BindView(R.id.ll_des)
    LinearLayout llDes;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Holds every page loaded so far, in order, so an adapter position also indexes getData() for
     * orderReply.
     */
    private ShopCommentAdapter shopCommentAdapter;
    /**
     * Built once and shown by the adapter only when the first page comes back empty.
     */
    private View emptyView;
    private OrderCommentPresenter orderCommentPresenter;
    /**
     * Each popup is created on its first tap and then reused: 1 belongs to ll_reply, 2 to
     * ll_rating and 3 to ll_des.
     */
    private XfxPopHomeFilter popHomeFilter1 = null;
    private XfxPopHomeFilter popHomeFilter2 = null;
    private XfxPopHomeFilter popHomeFilter3 = null;
    /**
     * Non-null only while a reply box is in use, because dismissInputDialog clears it after each
     * send or close.
     */
    private XfxInputTextMsgDialog inputTextMsgDialog;
    /**
     * Adapter position of the review being answered, set on the reply tap and read when orderReply
     * reports success.
     */
    private int replyPosition;

    //data
    private int pageIndex = 1;
    /**
     * Each filter starts empty and takes the value of the entry picked in its popup; refresh adds
     * it to the request only when checkIsNotNull accepts it.
     */
    private String hadContent = "";//是否有内容
    private String isReply = "";//是否回复
    private String totalStar = "";//星级

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_comment;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle("顾客评价");
        // Starts with an empty list; the first page replaces it through setList.
        shopCommentAdapter = new ShopCommentAdapter(new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(shopCommentAdapter);
        // Inflated with attachToRoot false, so the adapter decides where and when it is shown.
        emptyView = getLayoutInflater().inflate(R.layout.common_empty_view, (ViewGroup) rv.getParent(), false);
        // The arrow icons start disabled; each is enabled while its popup is showing and disabled
        // again by that popup's dismiss listener.
        ivReply.setEnabled(false);
        ivRating.setEnabled(false);
        ivDes.setEnabled(false);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // After pages 1 and 2 are loaded, pageIndex becomes 3 and shopCommentList appends
                // that page.
                pageIndex += 1;
                refresh();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the no-more flag lets load-more work again after an earlier short page
                // switched it off.
                pageIndex = 1;
                smartRefresh.setNoMoreData(false);
                refresh();
            }
        });

        shopCommentAdapter.setOnReplyClickListener(new ShopCommentAdapter.OnReplyClickListener() {
            @Override
            public void replyClickListener(int position, ShopCommentEntity.DataBean bean) {
                // Kept so that orderReply can update the same row once the server accepts the
                // reply.
                replyPosition = position;
                // The review id goes into the reply request and the reviewer's name into the box's
                // hint.
                sendMsgDialog(bean.getId(), bean.getReviewer());
            }
        });
    }

    @Override
    protected void initData() {
        orderCommentPresenter = new OrderCommentPresenter(this, this);
        // First load: page 1 with all three filters still empty.
        refresh();
    }

    private void refresh() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // The page size of 10 matches the check in shopCommentList that decides whether more pages
        // exist.
        params.put("pageSize", 10);
        params.put("pageIndex", pageIndex);
        if (checkIsNotNull(hadContent)) {
            params.put("hadContent", hadContent);
        }
        if (checkIsNotNull(isReply)) {
            params.put("isReply", isReply);
        }
        if (checkIsNotNull(totalStar)) {
            params.put("totalStar", totalStar);
        }
        // The result comes back through shopCommentList, and the loading dialog through
        // showLoading and closeLoading.
        orderCommentPresenter.getOrderCommentApi(this, params);
    }

    @Override
    public void shopCommentList(ShopCommentEntity shopCommentEntity) {
        // Page 1 replaces the whole list; an empty page 1 sets the empty view and an empty list,
        // so rows left from an earlier filter are removed.
        if (pageIndex == 1) {
            if (shopCommentEntity.getData() != null && shopCommentEntity.getData().size() > 0) {
                shopCommentAdapter.setList(shopCommentEntity.getData());
            } else {
                shopCommentAdapter.setEmptyView(emptyView);
                shopCommentAdapter.setList(new ArrayList<>());
            }
        } else if (shopCommentEntity.getData() != null) {
            shopCommentAdapter.addData(shopCommentEntity.getData());
        }

        // A page shorter than 10 is taken as the last one: 7 rows on page 3 are appended and
        // load-more stops. A full page of 10 keeps load-more on, so one more request may return
        // nothing and stop it then.
        if (shopCommentEntity.getData() == null || shopCommentEntity.getData().size() < 10) {
            smartRefresh.setNoMoreData(true);
        }
    }

    @Override
    public void orderReply(String reply) {
        ToastUtils.show("回复成功");
        // Only the changed row is updated and redrawn, with no reload; this relies on
        // replyPosition still pointing at the row that was tapped.
        shopCommentAdapter.getData().get(replyPosition).setShopReply(reply);
        shopCommentAdapter.notifyItemChanged(replyPosition);
    }

    @Override
    public void showLoading() {
        dialogLoading();
    }

    @Override
    public void closeLoading() {
        // Ends whichever animation is running, refresh or load-more; the null check covers a
        // callback that arrives after the bound views were cleared.
        dialogDismiss();
        if (smartRefresh != null) {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * 发送评论
     */
    private void sendMsgDialog(String id, String reviewer) {
        // A new box is built for each reply because the field is nulled after every send or close,
        // so the listener captures the id of the review that was tapped.
        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new XfxInputTextMsgDialog(this, R.style.dialog_center);
            inputTextMsgDialog.setHint("回复:" + reviewer);
            inputTextMsgDialog.setmOnTextSendListener(new XfxInputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    // The box is closed before the request goes out; msg is passed to the
                    // presenter both in the map and on its own.
                    dismissInputDialog();
                    LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
                    linkedHashMap.put("id", id);
                    linkedHashMap.put("shopReply", msg);
                    orderCommentPresenter.getOrderReplyApi(CommentActivity.this, linkedHashMap, msg);
                }

                @Override
                public void dismiss() {
                    // A box closed without sending is released too, so it keeps no review.
                    dismissInputDialog();
                }
            });
        }
        showInputTextMsgDialog();
    }

    /**
     * dismiss
     */
    private void dismissInputDialog() {
        if (inputTextMsgDialog != null) {
            // Released first: dismiss and cancel call back here through the dialog's listener.
            XfxInputTextMsgDialog dialog = inputTextMsgDialog;
            // Clearing the field first means the nested call from the dialog's own dismiss finds
            // null and returns, so dismiss and cancel run once.
            inputTextMsgDialog = null;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog.cancel();
        }
    }

    /**
     * 显示回复输入框
     */
    private void showInputTextMsgDialog() {
        // Called only from sendMsgDialog, right after it ensures the dialog exists.
        inputTextMsgDialog.show();
    }

    @OnClick({R.id.ll_des, R.id.ll_rating, R.id.ll_reply})
    public void onClick(View view) {
        // Each branch works the same way: create the popup once, bind its item listener, load its
        // entries, show it under the tab, match the arrow to its showing state and turn the arrow
        // off when it closes.
        switch (view.getId()) {
            case R.id.ll_des:
                if (popHomeFilter3 == null) {
                    popHomeFilter3 = new XfxPopHomeFilter(this);
                }
                // The item listener is set again on every tap; it reads the popup through the
                // field, which is non-null from here on.
                popHomeFilter3.getHomeFilterAdapter().setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Picking an entry marks it selected, closes the popup, shows its name in
                        // the tab in the theme color, stores its value as isReply and reloads from
                        // page 1.
                        CommentFilterEntity entity = popHomeFilter3.getHomeFilterAdapter().getData().get(position);
                        popHomeFilter3.getHomeFilterAdapter().setHomeFilterEntity(entity);
                        popHomeFilter3.getHomeFilterAdapter().notifyDataSetChanged();
                        popHomeFilter3.dismiss();
                        tvTab3.setText(entity.getName());
                        tvTab3.setTextColor(getResources().getColor(R.color.appThemeColor));
                        isReply = entity.getValue();
                        pageIndex = 1;
                        smartRefresh.setNoMoreData(false);
                        refresh();
                    }
                });

                // The entries are loaded again from DataUtils every time the popup opens.
                popHomeFilter3.getHomeFilterAdapter().setList(DataUtils.homeFilterList3());
                popHomeFilter3.showPopupWindow(llDes);
                // The arrow is enabled only if the popup reports showing right after
                // showPopupWindow.
                if (popHomeFilter3 != null && popHomeFilter3.isShowing()) {
                    ivDes.setEnabled(true);
                } else {
                    ivDes.setEnabled(false);
                }
                popHomeFilter3.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ivDes.setEnabled(false);
                    }
                });


                break;
            case R.id.ll_rating:
                if (popHomeFilter2 == null) {
                    popHomeFilter2 = new XfxPopHomeFilter(this);
                }
                popHomeFilter2.getHomeFilterAdapter().setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Same flow as the ll_des branch, but the picked value becomes totalStar.
                        CommentFilterEntity entity = popHomeFilter2.getHomeFilterAdapter().getData().get(position);
                        popHomeFilter2.getHomeFilterAdapter().setHomeFilterEntity(entity);
                        popHomeFilter2.getHomeFilterAdapter().notifyDataSetChanged();
                        popHomeFilter2.dismiss();
                        tvTab2.setText(entity.getName());
                        tvTab2.setTextColor(getResources().getColor(R.color.appThemeColor));
                        totalStar = entity.getValue();
                        pageIndex = 1;
                        smartRefresh.setNoMoreData(false);
                        refresh();
                    }
                });


                popHomeFilter2.getHomeFilterAdapter().setList(DataUtils.homeFilterList2());
                popHomeFilter2.showPopupWindow(llRating);
                if (popHomeFilter2 != null && popHomeFilter2.isShowing()) {
                    ivRating.setEnabled(true);
                } else {
                    ivRating.setEnabled(false);
                }
                popHomeFilter2.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ivRating.setEnabled(false);
                    }
                });
                break;
            case R.id.ll_reply:
                if (popHomeFilter1 == null) {
                    popHomeFilter1 = new XfxPopHomeFilter(this);
                }
                popHomeFilter1.getHomeFilterAdapter().setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Same flow again, with the value from the ll_reply popup stored as
                        // hadContent.
                        CommentFilterEntity entity = popHomeFilter1.getHomeFilterAdapter().getData().get(position);
                        popHomeFilter1.getHomeFilterAdapter().setHomeFilterEntity(entity);
                        popHomeFilter1.getHomeFilterAdapter().notifyDataSetChanged();
                        popHomeFilter1.dismiss();
                        tvTab1.setText(entity.getName());
                        tvTab1.setTextColor(getResources().getColor(R.color.appThemeColor));
                        hadContent = entity.getValue();
                        pageIndex = 1;
                        smartRefresh.setNoMoreData(false);
                        refresh();
                    }
                });

                popHomeFilter1.getHomeFilterAdapter().setList(DataUtils.homeFilterList1());
                popHomeFilter1.showPopupWindow(llReply);
                if (popHomeFilter1 != null && popHomeFilter1.isShowing()) {
                    ivReply.setEnabled(true);
                } else {
                    ivReply.setEnabled(false);
                }
                popHomeFilter1.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        ivReply.setEnabled(false);
                    }
                });

                break;
        }
    }
}
