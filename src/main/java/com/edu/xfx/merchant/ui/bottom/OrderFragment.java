package com.edu.xfx.merchant.ui.bottom;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.base.BaseFragment;
import com.edu.xfx.merchant.ui.order.OrderBaseFragment;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders tab. It hosts one OrderBaseFragment per order group ("type" 0 new orders, 1 arrived,
 * 2 refunds) in a ViewPager, with three tab labels above it.
 */
public class OrderFragment extends BaseFragment {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.tv_tab3)
    TextView tvTab3;
    @BindView(R.id.view_page)
    ViewPager viewPage;

    private List<BaseFragment> mFragments;
    private List<TextView> views;
    private int oldIndex = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle("订单管理");
        // Bottom-tab page, so there is nothing to go back to.
        titleBar.getLeftView().setVisibility(View.GONE);
        views = new ArrayList<>();
        views.add(tvTab1);
        views.add(tvTab2);
        views.add(tvTab3);
        tvTab1.setSelected(true);
        // The list position is the "type" each page gets: 0 newOrders, 1 arrived, 2 refund.
        mFragments = new ArrayList<>();
        for (int i = 0; i < views.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            mFragments.add(OrderBaseFragment.getInstance(bundle));
        }
        // The one-argument adapter keeps the setUserVisibleHint calls, which OrderBaseFragment
        // uses to load pages 1 and 2 when they are shown.
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        viewPage.setAdapter(mAdapter);
        viewPage.setOffscreenPageLimit(mFragments.size());
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewPage.setCurrentItem(0);
    }

    @Override
    protected void layLoadData() {

    }

    @OnClick({R.id.tv_tab1, R.id.tv_tab2, R.id.tv_tab3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_tab1:
                viewPage.setCurrentItem(0);
                break;
            case R.id.tv_tab2:
                viewPage.setCurrentItem(1);
                break;
            case R.id.tv_tab3:
                viewPage.setCurrentItem(2);
                break;
        }
    }

    /**
     * Moves the selected state from the old label to the new one; the page itself is changed by
     * the caller.
     */
    private void selectTab(int currentIndex) {
        if (currentIndex != oldIndex) {
            views.get(oldIndex).setSelected(false);
            views.get(currentIndex).setSelected(true);
            oldIndex = currentIndex;
        }
    }
}
