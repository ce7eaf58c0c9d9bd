/*
 * Searches a remote image service by keyword and shows the hits as a four-column grid. Tapping an
 * image returns its thumbnail URL and the search text to the caller as an OK result. Refresh,
 * load-more, the keyboard search action and the search button each set the shared page counter pn
 * and then call refresh. refresh builds the request, shows a loading dialog and stops the refresh
 * indicators when the call ends. Page 1 replaces the grid's data, later pages append to it, and
 * loading more stops after page 4; if the caller passes a productName extra, the field is filled
 * with it and a first search runs at once.
 */
package com.edu.xfx.merchant.ui.product;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.coorchice.library.SuperTextView;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.adapter.SearchImageGridAdapter;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.SearchImageEntity;
import com.edu.xfx.merchant.utils.XfxGsonUtils;
import com.edu.xfx.merchant.utils.XfxJsonUtil;
import com.edu.xfx.merchant.utils.XfxPhoneUtils;
import com.edu.xfx.merchant.views.XfxEditText;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.CallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

public class SearchImageActivity extends BaseActivity {
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.header)
    ClassicsHeader header;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_search)
    XfxEditText etSearch;
    @BindView(R.id.tv_search)
    SuperTextView tvSearch;
    /**
     * Page counter shared by refresh, load-more and search. Every search starts at page 1,
     * including the automatic one in initViews.
     */
    private int pn = 1;
    /**
     * Results per request; it is sent as rn and is also the step between page offsets.
     */
    private int rn = 50;
    /**
     * Search text handed in by the caller; when present it fills the field and starts the first
     * search in initViews.
     */
    private String productName;
    /**
     * Shown by the adapter whenever page 1 ends up with no usable images.
     */
    private View emptyView;
    private SearchImageGridAdapter searchImageGridAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activiy_search_img;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle("推荐图库");
        // Passing rv's parent with false gives the empty view matching layout params without
        // adding it to the tree; the adapter hosts it instead.
        emptyView = getLayoutInflater().inflate(R.layout.common_empty_view, (ViewGroup) rv.getParent(), false);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page before fetching; onError steps pn back if the request
                // fails.
                pn++;
                refresh();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down restarts at page 1 and clears the no-more-data flag set after page
                // 4, so load-more works again.
                pn = 1;
                smartRefresh.setNoMoreData(false);
                refresh();
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action starts a search; returning false leaves every
            // other action to default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                pn = 1;
                smartRefresh.setNoMoreData(false);
                refresh();
                return true;
            }
            return false;
        });

        // The 4 passed to the adapter matches the four-column span of the grid set on the next
        // line.
        searchImageGridAdapter = new SearchImageGridAdapter(new ArrayList<>(), 4);
        rv.setLayoutManager(new GridLayoutManager(this, 4));
        rv.setAdapter(searchImageGridAdapter);
        searchImageGridAdapter.setEmptyView(emptyView);
        searchImageGridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes the adapter's data, which holds only entries that kept a
                // thumbnail URL after filtering.
                SearchImageEntity searchImageEntity = searchImageGridAdapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("imgUrl", searchImageEntity.getThumbURL());
                // Sends back the field's current text rather than the incoming productName, so an
                // edited keyword reaches the caller.
                intent.putExtra("productName", etSearch.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
            }
        });


        productName = getIntent().getStringExtra("productName");
        if (checkIsNotNull(productName)) {
            etSearch.setText(productName);
            refresh();
        }
    }

    @Override
    protected void initData() {
    }


    @OnClick(R.id.tv_search)
    public void onClick() {
        // Same reset as a pull-down refresh: back to page 1 with load-more enabled again.
        pn = 1;
        smartRefresh.setNoMoreData(false);
        refresh();
    }


    /**
     * Fetches page pn for the current text of the search field; every caller sets pn first, so
     * this method only reads it.
     */
    private void refresh() {
        String searchKey = etSearch.getText().toString();
        // With an empty field nothing is sent, so the dialog and both refresh indicators are
        // closed here because no request callback will do it.
        if (!checkIsNotNull(searchKey)) {
            ToastUtils.show("请输入搜索内容");
            dialogDismiss();
            if (smartRefresh != null) {
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
            }
            return;
        }
        XfxPhoneUtils.hideSoftKeyBoard(SearchImageActivity.this, etSearch);
        // The offset is the pages before this one times rn, except page 1 sends 1. For example,
        // page 2 gives 50 and page 3 gives 100. The search text is URI-encoded so spaces and
        // non-ASCII characters survive in the query.
        EasyHttp.get("https://image.baidu.com/search/acjson?charset=UTF-8&tn=resultjson_com&ipn=rj&pn=" + (pn == 1 ? 1 : (pn - 1) * rn) + "&rn=" + rn + "&word=" + Uri.encode(searchKey))
                .execute(new CallBack<String>() {
                    @Override
                    public void onStart() {
                        // The loading dialog opened here is closed by onCompleted or onError.
                        dialogLoading();
                    }

                    @Override
                    public void onCompleted() {
                        dialogDismiss();
                        if (smartRefresh != null) {
                            smartRefresh.finishRefresh();
                            smartRefresh.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // A failed page is asked for again on the next pull-up.
                        if (pn > 1) {
                            pn--;
                        }
                        ToastUtils.show(e.getMessage());
                        dialogDismiss();
                        if (smartRefresh != null) {
                            smartRefresh.finishRefresh();
                            smartRefresh.finishLoadMore();
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        // Only the data member of the JSON reply is parsed into entities.
                        List<SearchImageEntity> searchImageEntityList = XfxGsonUtils.fromJsonList(XfxJsonUtil.getJsonValuesString(response, "data"), SearchImageEntity.class);
                        // A null or empty first page empties the grid; a later one leaves the grid
                        // and the no-more-data flag unchanged. onCompleted still stops the refresh
                        // indicators.
                        if (searchImageEntityList == null || searchImageEntityList.size() <= 0) {
                            if (pn == 1) {
                                searchImageGridAdapter.setList(new ArrayList<>());
                            }
                            return;
                        }
                        // Drops entries without a thumbnail URL; i is stepped back after each
                        // removal so the entry that slides into slot i is checked too. For [a, x,
                        // y, b] with x and y lacking URLs, i=1 removes x, then i=1 again removes
                        // y, leaving [a, b].
                        for (int i = 0; i < searchImageEntityList.size(); i++) {
                            if (!checkIsNotNull(searchImageEntityList.get(i).getThumbURL())) {
                                searchImageEntityList.remove(i);
                                i--;
                            }
                        }
                        if (pn == 1) {
                            // Filtering can empty a page that had entries, so page 1 then falls
                            // back to the empty view and an empty list.
                            if (searchImageEntityList != null && searchImageEntityList.size() > 0) {
                                searchImageGridAdapter.setList(searchImageEntityList);
                            } else {
                                searchImageGridAdapter.setEmptyView(emptyView);
                                searchImageGridAdapter.setList(new ArrayList<>());
                            }
                        } else {
                            // Later pages append to what is already shown instead of replacing it.
                            searchImageGridAdapter.addData(searchImageEntityList);
                        }
                        // Load-more stops after page 4, which is an offset of 150 with rn = 50.
                        if (pn >= 4) {
                            smartRefresh.setNoMoreData(true);
                        }
                    }
                });

    }
}
