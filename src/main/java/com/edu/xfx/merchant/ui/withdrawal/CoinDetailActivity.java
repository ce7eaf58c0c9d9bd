/*
 * Shows balance records in a list that supports pull-to-refresh and load-more, with an optional
 * start and end date filter. initViews reads the intent extras once and wires the list. refresh()
 * turns the current filter and pageIndex into one request through CoinPresenter, and the rows come
 * back through coinDetailList. Pull-to-refresh and every accepted date choice reset pageIndex to 1
 * and clear the no-more-data flag before reloading. Load-more advances pageIndex by one.
 * coinDetailList replaces the rows on page 1, appends them on later pages, and marks the end when
 * fewer than ten rows arrive.
 */
package com.edu.xfx.merchant.ui.withdrawal;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.api.presenter.CoinPresenter;
import com.edu.xfx.merchant.api.views.CoinView;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.CoinInfoDetailEntity;
import com.edu.xfx.merchant.utils.XfxTimeUtils;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Paged balance records (getSelfPageList). Extras: "title", "tradeTypeList" (e.g. ["income"]),
 * "isShowTime" (shows the date filter) and an optional "startDate"/"endDate" ("yyyy-MM-dd").
 */
public class CoinDetailActivity extends BaseActivity implements CoinView {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_start_date)
    TextView tvStartDate;
    @BindView(R.id.tv_end_date)
    TextView tvEndDate;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    /**
     * The refresh layout sends both refresh and load-more gestures to the listener set in
     * initViews, and closeLoading stops both animations.
     */
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private CoinDetailAdapter coinDetailAdapter;
    private CoinPresenter coinPresenter;
    /**
     * Inflated once and passed to the adapter only when page 1 comes back empty.
     */
    private View emptyView;
    /**
     * Rebuilt on every selectTime() call. It is kept in a field so the picker's own buttons and
     * the select callback can close it.
     */
    private TimePickerView pvCustomTime;
    /**
     * 1 while picking the start date, 2 while picking the end date.
     */
    private int selectTimeType = 1;

    //data
    private int pageIndex = 1;
    /**
     * Filter values sent by refresh(). The dates also decide whether the end-date picker may open
     * at all.
     */
    private List<String> tradeTypeList;
    private String startDate;
    private String endDate;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_coin_detail;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle(getIntent().getStringExtra("title"));
        // Unchecked cast: the extra is expected to be a serializable list of strings. When it is
        // absent the field stays null and refresh() leaves the type filter out.
        tradeTypeList = (List<String>) getIntent().getSerializableExtra("tradeTypeList");
        Boolean isShowTime = (Boolean) getIntent().getSerializableExtra("isShowTime");
        startDate = getIntent().getStringExtra("startDate");
        endDate = getIntent().getStringExtra("endDate");
        // A missing isShowTime extra counts as false, which hides the date row.
        llTime.setVisibility(isShowTime != null && isShowTime ? View.VISIBLE : View.GONE);
        coinDetailAdapter = new CoinDetailAdapter(new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(coinDetailAdapter);
        // The list's parent is passed only to supply layout params. With attachToRoot false the
        // view is not added until the adapter shows it.
        emptyView = getLayoutInflater().inflate(R.layout.common_empty_view, (ViewGroup) rv.getParent(), false);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is asked for with the same filter. coinDetailList appends its rows
                // because pageIndex is no longer 1.
                pageIndex += 1;
                refresh();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageIndex = 1;
                // Clears a last-page flag left by an earlier load, so load-more works again once
                // page 1 is reloaded.
                smartRefresh.setNoMoreData(false);
                refresh();
            }
        });
    }

    @Override
    protected void initData() {
        // The presenter must exist before the first refresh(), because every request goes through
        // it.
        coinPresenter = new CoinPresenter(this, this);
        refresh();
    }

    /**
     * The page size is fixed at 10, the same number coinDetailList uses to find the last page. The
     * type list and dates are sent only when present.
     */
    private void refresh() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        if (tradeTypeList != null && tradeTypeList.size() > 0) {
            params.put("tradeTypeList", tradeTypeList);
        }
        // A date given by an extra takes part from the first load, even though the date TextViews
        // are filled only after a pick.
        if (checkIsNotNull(startDate)) {
            params.put("startDate", startDate);
        }
        if (checkIsNotNull(endDate)) {
            params.put("endDate", endDate);
        }
        params.put("pageSize", 10);
        // pageIndex starts at 1. With a page size of 10, page 3 covers records 21 to 30.
        params.put("pageIndex", pageIndex);
        coinPresenter.getCoinDetailListApi(this, params);
    }

    @OnClick({R.id.tv_start_date, R.id.tv_end_date})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_date:
                selectTimeType = 1;
                selectTime();
                break;
            case R.id.tv_end_date:
                // The end date is compared with the start date, so it cannot be picked before a
                // start date exists. The click shows a toast and nothing else happens.
                if (!checkIsNotNull(startDate)) {
                    ToastUtils.show("请先选择开始时间");
                    return;
                }
                selectTimeType = 2;
                selectTime();
                break;
        }
    }

    /**
     * Date picker from 2020-01-01 to today. Choosing a date reloads from page 1.
     */
    private void selectTime() {
        // The initial selection is always today, not the date picked last time.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startCalendar = Calendar.getInstance();
        // Only the date is set, so this lower bound keeps the current time of day. The upper bound
        // is "now".
        startCalendar.set(2020, Calendar.JANUARY, 1);
        Calendar endCalendar = Calendar.getInstance();

        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The picker returns a Date, which is formatted into the same yyyy-MM-dd text the
                // request and XfxTimeUtils use.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                String selectDate = sdf.format(date);
                if (selectTimeType == 1) {
                    startDate = selectDate;
                    tvStartDate.setText(selectDate);
                } else {
                    // Both dates are turned into timestamps with the same pattern. An end date
                    // equal to the start date passes, because only a smaller end value is
                    // rejected.
                    long endStamp = XfxTimeUtils.getTimeStamp(selectDate, "yyyy-MM-dd");
                    long startStamp = XfxTimeUtils.getTimeStamp(startDate, "yyyy-MM-dd");
                    // On rejection the picker stays open for another choice.
                    if (endStamp < startStamp) {
                        ToastUtils.show("结束时间要大于开始时间");
                        return;
                    }
                    endDate = selectDate;
                    tvEndDate.setText(selectDate);
                }
                // The picker is dismissed only after a date is accepted. Any accepted pick starts
                // the list again from page 1.
                pvCustomTime.dismiss();
                pageIndex = 1;
                smartRefresh.setNoMoreData(false);
                refresh();
            }
        })
                .setDate(selectedDate)
                .setRangDate(startCalendar, endCalendar)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // customLayout runs while build() is running, so the title reflects the
                        // selectTimeType set just before selectTime() was called.
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        TextView tvTitle = v.findViewById(R.id.tv_title);
                        if (selectTimeType == 1) {
                            tvTitle.setText("请选择开始时间");
                        } else {
                            tvTitle.setText("请选择结束时间");
                        }
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData sends the wheel's current date to onTimeSelect. That
                                // callback decides whether to dismiss the picker.
                                pvCustomTime.returnData();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .setLineSpacingMultiplier((float) 2)
                .build();

        // Each call builds a new picker and shows it over the activity's content view, which
        // setDecorView chose.
        pvCustomTime.show();
    }

    /**
     * Example: with 25 matching records, pages 1 and 2 bring 10 rows each and page 3 brings 5, so
     * the third response sets no-more-data. With exactly 20 records, page 3 comes back empty and
     * sets the flag then.
     */
    @Override
    public void coinDetailList(CoinInfoDetailEntity entity) {
        // Page 1 replaces the list, showing the empty view when it has no rows; later pages append.
        if (pageIndex == 1) {
            if (entity.getData() != null && entity.getData().size() > 0) {
                coinDetailAdapter.setList(entity.getData());
            } else {
                // The empty view is set before the list is cleared, so the adapter shows it in
                // place of the removed rows.
                coinDetailAdapter.setEmptyView(emptyView);
                coinDetailAdapter.setList(new ArrayList<>());
            }
        } else if (entity.getData() != null) {
            coinDetailAdapter.addData(entity.getData());
        }
        // A page shorter than the page size is the last one.
        if (entity.getData() == null || entity.getData().size() < 10) {
            smartRefresh.setNoMoreData(true);
        }
    }

    /**
     * Part of CoinView but not needed here, so it is left empty. selfInCome is the same.
     */
    @Override
    public void selfCoin(String coin) {

    }

    @Override
    public void selfInCome(String inCome) {

    }

    @Override
    public void showLoading() {
        dialogLoading();
    }

    @Override
    public void closeLoading() {
        dialogDismiss();
        // The views may already be unbound when a late response closes the loading state.
        // Finishing both animations covers whichever gesture started the request.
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
     * One record: its remarks, its time and the amount.
     */
    public class CoinDetailAdapter extends BaseQuickAdapter<CoinInfoDetailEntity.DataBean, BaseViewHolder> {

        public CoinDetailAdapter(List<CoinInfoDetailEntity.DataBean> data) {
            super(R.layout.item_coin_detail, data);
        }

        /**
         * Fills one row from a record. The amount always shows two decimals, so 12.5 appears as
         * 12.50.
         */
        @Override
        protected void convert(BaseViewHolder helper, CoinInfoDetailEntity.DataBean item) {
            TextView tvName = helper.getView(R.id.tv_name);
            TextView tvTime = helper.getView(R.id.tv_time);
            TextView tvAmount = helper.getView(R.id.tv_amount);
            tvName.setText(item.getRemarks());
            tvTime.setText(item.getCreateDate());
            tvAmount.setText(String.format("%.2f", item.getCoin()));
        }
    }
}
