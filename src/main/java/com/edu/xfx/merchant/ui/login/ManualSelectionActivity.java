/*
 * Lets the user pick one or more schools, either by browsing cities or by searching, and returns
 * the choice to the caller. initViews sets up the title bar, three lists, the letter index bar,
 * the scroll listener and the search box. initData then asks SchoolPresenter for all cities, and
 * the answer arrives in schoolList, which fills the city list and the index bar and shows the
 * first city's schools. Tapping a city swaps the school list on the right; a search collects
 * matching schools from every city into a separate list. The isSearch flag records which list is
 * on screen, and the title's right button sends that list's selection back.
 */
package com.edu.xfx.merchant.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.adapter.SchoolCityAdapter;
import com.edu.xfx.merchant.adapter.SchoolNameSubAdapter;
import com.edu.xfx.merchant.api.presenter.SchoolPresenter;
import com.edu.xfx.merchant.api.views.SchoolView;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.SchoolCityEntity;
import com.edu.xfx.merchant.utils.XfxLog;
import com.edu.xfx.merchant.views.XfxSearchEditText;
import com.edu.xfx.merchant.views.xfxindex.HeaderRecyclerAndFooterWrapperAdapter;
import com.edu.xfx.merchant.views.xfxindex.IndexBar;
import com.github.promeg.pinyinhelper.Pinyin;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 功能：学校手动搜索
 */
public class ManualSelectionActivity extends BaseActivity  implements SchoolView {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_search)
    XfxSearchEditText etSearch;
    @BindView(R.id.rv_category_list)
    RecyclerView rvSchoolCity;
    @BindView(R.id.rv_school_list)
    RecyclerView rvSchoolNameSub;
    @BindView(R.id.rv_search_school_list)
    RecyclerView rvSearchSchoolList;
    @BindView(R.id.index_bar)
    IndexBar indexBar;
    @BindView(R.id.tv_side_bar_hint)
    TextView tvSideBarHint;
    @BindView(R.id.rel_empty)
    RelativeLayout relEmpty;
    @BindView(R.id.ll_manual_school)
    LinearLayout llManualSchool;
    //全部学校
    private SchoolCityAdapter schoolCityAdapter;
    //某个市区下面的学校列表
    private SchoolNameSubAdapter schoolNameSubAdapter;
    //搜索学校列表
    private SchoolNameSubAdapter searchSchoolNameSubAdapter;
    /**
     * Shared by the city list and the index bar, so the bar works against the same layout as that
     * list.
     */
    private LinearLayoutManager mManager;
    /**
     * Wraps the city adapter; only its header view count is read, in schoolList, where it is
     * passed to the index bar.
     */
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    /**
     * Read from the launching intent, falling back to 1 when the extra is absent.
     */
    private int selectedType = 1;
    /**
     * Replaced wholesale by schoolList. Positions in it match the city adapter's positions because
     * the same list is handed to both.
     */
    private List<SchoolCityEntity> schoolCityEntityList = new ArrayList<>();
    //是否在搜索
    private boolean isSearch = false;
    /**
     * Created in initData, so it is null until then.
     */
    private SchoolPresenter schoolPresenter;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_manual_selection;
    }

    @Override
    protected void initViews() {
        // The empty-result panel starts hidden; only a search that finds nothing shows it.
        relEmpty.setVisibility(View.GONE);
        selectedType = getIntent().getIntExtra("selectedType", 1);

        setStatusBar(getResources().getColor(R.color.white));
        titleBar.setTitle("手动选择");
        titleBar.setRightTitle("确定");
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(View v) {

            }

            @Override
            public void onTitleClick(View v) {

            }

            // Returns the selection of whichever list is on screen: the search results when
            // isSearch is set, otherwise the current city's schools. With nothing selected it only
            // shows a toast and the screen stays open.
            @Override
            public void onRightClick(View v) {
                if (isSearch) {
                    if (searchSchoolNameSubAdapter.getSelectedList() == null || searchSchoolNameSubAdapter.getSelectedList().size() == 0) {
                        ToastUtils.show("请选择学校");
                    } else {
                        // Each pass stores the whole selected list under schoolSelectList and sets
                        // RESULT_OK, so the caller receives the full list. The cast requires
                        // getSelectedList to return a Serializable list at runtime.
                        for (int index = 0; index < searchSchoolNameSubAdapter.getSelectedList().size(); index++) {
                            Intent intent = new Intent();
                            intent.putExtra("schoolSelectList", (Serializable) searchSchoolNameSubAdapter.getSelectedList());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                } else {
                    if (schoolNameSubAdapter.getSelectedList() == null || schoolNameSubAdapter.getSelectedList().size() == 0) {
                        ToastUtils.show("请选择学校");
                    } else {
                        for (int index = 0; index < schoolNameSubAdapter.getSelectedList().size(); index++) {
                            Intent intent = new Intent();
                            intent.putExtra("schoolSelectList", (Serializable) schoolNameSubAdapter.getSelectedList());
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                }
            }
        });

        schoolCityAdapter = new SchoolCityAdapter(new ArrayList<>());
        mManager = new LinearLayoutManager(this);
        rvSchoolCity.setLayoutManager(mManager);
        // Header rows bind their item object, cast to String, into tv_school_name.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(schoolCityAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, Object o) {
                holder.setText(R.id.tv_school_name, (String) o);
            }
        };
        rvSchoolCity.setAdapter(schoolCityAdapter);


        // Real indexing is turned on and the bar gets the city list's layout manager; the bar's
        // data only arrive later, in schoolList.
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(true)//设置需要真实的索引
                .setmLayoutManager(mManager);//设置RecyclerView的LayoutManager
        indexBar.setOnShowTextListener(new IndexBar.OnShowTextListener() {
            @Override
            public void showText(String text) {
                //滚动的时候回调
            }
        });

        schoolCityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes schoolCityEntityList directly, which relies on it being the
                // same list the adapter shows.
                schoolCityAdapter.setCheckPosition(position);
                if (schoolCityEntityList != null && schoolCityEntityList.size() > 0) {
                    // A city with a null or empty school list clears the right-hand list instead
                    // of leaving the previous city's schools on screen.
                    if (schoolCityEntityList.get(position).getEduAgencyAppEOList() != null && schoolCityEntityList.get(position).getEduAgencyAppEOList().size() > 0) {
                        schoolNameSubAdapter.setList(schoolCityEntityList.get(position).getEduAgencyAppEOList());

                    } else {
                        schoolNameSubAdapter.setList(new ArrayList<>());
                    }
                    // Takes the pinyin of the city name's first character and upper-cases it. An
                    // empty name would throw here, since charAt(0) has no character to read.
                    checkIsNotNull(Pinyin.toPinyin(schoolCityEntityList.get(position).getName().charAt(0)).toUpperCase());
                    schoolNameSubAdapter.notifyDataSetChanged();
                }
            }
        });

        schoolNameSubAdapter = new SchoolNameSubAdapter(new ArrayList<>());
        rvSchoolNameSub.setLayoutManager(new LinearLayoutManager(this));
        rvSchoolNameSub.setAdapter(schoolNameSubAdapter);


        searchSchoolNameSubAdapter = new SchoolNameSubAdapter(new ArrayList<>());
        rvSearchSchoolList.setLayoutManager(new LinearLayoutManager(this));
        rvSearchSchoolList.setAdapter(searchSchoolNameSubAdapter);
        //监听RecyclerView的滚动状态
        rvSchoolCity.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the idle and dragging states are handled, so the settling phase of a fling
                // is skipped.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    RecyclerView.LayoutManager layoutManager = rvSchoolCity.getLayoutManager();
                    //判断是当前layoutManager是否为LinearLayoutManager
                    // 只有LinearLayoutManager才有查找第一个和最后一个可见view位置的方法
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        //获取第一个可见view的位置
                        int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        try {
                            String first=schoolCityEntityList.get(firstItemPosition).getName();
                            //获取最后一个可见view的位置
                            linearLayoutManager.findLastVisibleItemPosition();
                            checkIsNotNull(Pinyin.toPinyin(first.charAt(0)).toUpperCase());
                        } catch (Exception e) {
                            XfxLog.d("yang","e=="+e.toString());
                        }
                    }
                }
            }
        });


        //搜索框监听 isSearch=false正常显示  isSearch=true搜索显示
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing never starts a search. This only leaves search mode when checkIsNotNull
                // rejects the text, restoring the browsing views and hiding both the search
                // results and the empty panel.
                if (!checkIsNotNull(s.toString())) {
                    isSearch = false;
                    //llManualSchool显示，索引显示，搜索列表隐藏  数据显示为空隐藏
                    llManualSchool.setVisibility(View.VISIBLE);
                    indexBar.setVisibility(View.VISIBLE);
                    rvSearchSchoolList.setVisibility(View.GONE);
                    relEmpty.setVisibility(View.GONE);
                }
            }
        });

        //搜索框点击监听
        etSearch.setOnSearchClickListener(new XfxSearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View v) {
                // Concatenating with "" turns the Editable into a String.
                String etContent = etSearch.getText() + "";
                if (!checkIsNotNull(etContent)) {
                    ToastUtils.show("请输入学校名称");
                } else {
                    // Collects every school of every city whose name contains the query, in city
                    // order. String.contains is case-sensitive, so the query "a" matches "xa" but
                    // not "XA".
                    List<SchoolCityEntity.EduAgencyAppEOListBean> schoolList = new ArrayList<>();
                    // When the city list has no data nothing happens at all: isSearch and the
                    // visible views stay as they were.
                    if (schoolCityAdapter != null && schoolCityAdapter.getData().size() > 0) {
                        for (int index = 0; index < schoolCityAdapter.getData().size(); index++) {
                            // A city may come without a school list, as schoolList() allows.
                            if (schoolCityAdapter.getData().get(index).getEduAgencyAppEOList() == null) {
                                continue;
                            }
                            for (int i = 0; i < schoolCityAdapter.getData().get(index).getEduAgencyAppEOList().size(); i++) {
                                if (schoolCityAdapter.getData().get(index).getEduAgencyAppEOList().get(i).getName().contains(etContent)) {
                                    schoolList.add(schoolCityAdapter.getData().get(index).getEduAgencyAppEOList().get(i));
                                }
                            }
                        }
                        // Search mode is entered whether or not anything matched, so the confirm
                        // button then reads the search adapter.
                        isSearch = true;
                        //llManualSchool隐藏，索引隐藏，搜索列表显示
                        llManualSchool.setVisibility(View.GONE);
                        indexBar.setVisibility(View.GONE);
                        //判断数据是否为空，为空显示数据为空界面
                        if (schoolList.size() > 0) {
                            rvSearchSchoolList.setVisibility(View.VISIBLE);
                            searchSchoolNameSubAdapter.setList(schoolList);
                            relEmpty.setVisibility(View.GONE);
                        } else {
                            rvSearchSchoolList.setVisibility(View.GONE);
                            relEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        schoolPresenter = new SchoolPresenter(this, this);
        // The request carries an empty parameter map, and its result comes back through
        // schoolList.
        schoolPresenter.getSchoolListApi(new LinkedHashMap<>());
    }

    @Override
    public void schoolList(List<SchoolCityEntity> schoolCityEntityList) {
        // The index bar, the city adapter and this field all receive the same list instance.
        this.schoolCityEntityList = schoolCityEntityList;
        indexBar.setmSourceDatas(this.schoolCityEntityList)//设置数据
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount())
                .invalidate();

        schoolCityAdapter.setList(this.schoolCityEntityList);
        // When the list is null or empty, the school list keeps whatever it showed before.
        if (schoolCityEntityList != null && schoolCityEntityList.size() > 0) {
            // Only the first city's schools are shown at start, and no city is marked as checked
            // here.
            if (schoolCityEntityList.get(0).getEduAgencyAppEOList() != null && schoolCityEntityList.get(0).getEduAgencyAppEOList().size() > 0) {
                checkIsNotNull(Pinyin.toPinyin(schoolCityEntityList.get(0).getName().charAt(0)).toUpperCase());
                schoolNameSubAdapter.setList(schoolCityEntityList.get(0).getEduAgencyAppEOList());
            } else {
                schoolNameSubAdapter.setList(new ArrayList<>());
            }
        }
    }

    /**
     * The presenter's loading and message callbacks map straight onto the base activity's dialog
     * and the toast utility.
     */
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
