/*
 * Runs a three-step shop-opening flow: a pager holds the three step fragments, and the rows ll1 to
 * ll3 both switch pages and show progress. The static shopReqEntity and accountAppEOBean collect
 * the request across steps, and fragments write into them directly. initViews builds the pager,
 * copies optional third-party account extras from the launching Intent into accountAppEOBean, and
 * disables steps two and three. showCurrentFragment changes the page and repaints the indicators,
 * and fragments call it too; step one calls it with 1 once its SMS check returns.
 */
package com.edu.xfx.merchant.ui.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.base.BaseFragment;
import com.edu.xfx.merchant.entity.ShopReqEntity;
import com.edu.xfx.merchant.views.XfxCustomViewPager;
import com.hjq.bar.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class OpenShopActivity extends BaseActivity {

    @BindView(R.id.ll1)
    public LinearLayout ll1;
    @BindView(R.id.ll2)
    public LinearLayout ll2;
    @BindView(R.id.ll3)
    public LinearLayout ll3;


    @BindView(R.id.title_bar)
    public TitleBar titleBar;

    @BindView(R.id.tv_step1)
    public TextView tvStep1;
    @BindView(R.id.tv_title1)
    public TextView tvTitle1;
    @BindView(R.id.view_line1)
    public View viewLine1;
    @BindView(R.id.tv_step2)
    public TextView tvStep2;
    @BindView(R.id.tv_title2)
    public TextView tvTitle2;
    @BindView(R.id.view_line2)
    public View viewLine2;
    @BindView(R.id.tv_step3)
    public TextView tvStep3;
    @BindView(R.id.tv_title3)
    public TextView tvTitle3;

    @BindView(R.id.view_page)
    public XfxCustomViewPager viewPage;
    private List<BaseFragment> mFragments;
    private OpenShopOneFragment openShopOneFragment;
    private OpenShopTwoFragment openShopTwoFragment;
    private OpenShopThreeFragment openShopThreeFragment;
    /**
     * Static, so fragments reach it without a reference to the activity, and a new instance of
     * this activity in the same process starts with whatever an earlier one left.
     */
    public static ShopReqEntity shopReqEntity = new ShopReqEntity();
    public static ShopReqEntity.AccountAppEOBean accountAppEOBean = new ShopReqEntity.AccountAppEOBean();
    // Step one's password, held in memory only and handed to the login screen after registration.
    public static String password;
    /**
     * Page last shown through showCurrentFragment. It starts at 0 to match the initial page, and a
     * request for this same index is ignored.
     */
    private int oldIndex = 0;

    /**
     * Optional third-party account details, read from the launching Intent's extras.
     */
    private String thirdId;
    private String thirdName;
    private String thirdImg;
    private String thirdType;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_open_shop;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        titleBar.setTitle("开店");
        setStatusBar(getResources().getColor(R.color.white));

        initFragments();
        thirdId = getIntent().getStringExtra("thirdId");
        thirdName = getIntent().getStringExtra("thirdName");
        thirdImg = getIntent().getStringExtra("thirdImg");
        thirdType = getIntent().getStringExtra("thirdType");
        // A ThirdBean is attached only when both thirdId and thirdType are present. thirdName and
        // thirdImg may be null and are copied as they are.
        if (checkIsNotNull(thirdId) && checkIsNotNull(thirdType)) {
            ShopReqEntity.AccountAppEOBean.ThirdBean thirdBean = new ShopReqEntity.AccountAppEOBean.ThirdBean();
            thirdBean.setThirdId(thirdId);
            thirdBean.setThirdImg(thirdImg);
            thirdBean.setThirdName(thirdName);
            thirdBean.setThirdType(thirdType);
            accountAppEOBean.setThird(thirdBean);
        }

        // A disabled row does not fire its click listener, so onBindClick cannot jump ahead. ll1
        // stays enabled, and step one's fragment enables ll2 when Next passes validation.
        ll2.setEnabled(false);
        ll3.setEnabled(false);

    }


    @OnClick({R.id.ll1, R.id.ll2, R.id.ll3})
    public void onBindClick(View v) {
        // Each row maps to its page index: ll1 to 0, ll2 to 1, ll3 to 2.
        switch (v.getId()) {
            case R.id.ll1:
                showCurrentFragment(0);
                break;
            case R.id.ll2:
                showCurrentFragment(1);
                break;
            case R.id.ll3:
                showCurrentFragment(2);
                break;
        }
    }

    /**
     * Moves the pager to index and repaints the lines and the indicators of steps two and three.
     * Steps up to index take the theme color and later ones turn grey; step one's indicator is
     * never repainted. Only indices 0 to 2 repaint, and a call with the current oldIndex does
     * nothing at all.
     */
    public void showCurrentFragment(int index) {
        if (index != oldIndex) {
            oldIndex = index;
            //设置选中页
            viewPage.setCurrentItem(index);
            // Example: index 1 colors line one and step two, and greys line two and step three.
            // Index 2 colors everything, and index 0 greys everything.
            switch (index) {
                case 1:
                    viewLine1.setBackgroundColor(getResources().getColor(R.color.appThemeColor));
                    viewLine2.setBackgroundColor(getResources().getColor(R.color.appThemeBackgroundColor));
                    tvStep2.setBackgroundResource(R.drawable.pet_indicator_selected);
                    tvTitle2.setTextColor(getResources().getColor(R.color.appThemeColor));

                    tvStep3.setBackgroundResource(R.drawable.pet_indicator_normal);
                    tvTitle3.setTextColor(getResources().getColor(R.color.colorD5D5D5));
                    break;
                case 0:
                    viewLine1.setBackgroundColor(getResources().getColor(R.color.appThemeBackgroundColor));
                    viewLine2.setBackgroundColor(getResources().getColor(R.color.appThemeBackgroundColor));
                    tvStep2.setBackgroundResource(R.drawable.pet_indicator_normal);
                    tvTitle2.setTextColor(getResources().getColor(R.color.colorD5D5D5));

                    tvStep3.setBackgroundResource(R.drawable.pet_indicator_normal);
                    tvTitle3.setTextColor(getResources().getColor(R.color.colorD5D5D5));
                    break;
                case 2:
                    viewLine1.setBackgroundColor(getResources().getColor(R.color.appThemeColor));
                    viewLine2.setBackgroundColor(getResources().getColor(R.color.appThemeColor));
                    tvStep2.setBackgroundResource(R.drawable.pet_indicator_selected);
                    tvTitle2.setTextColor(getResources().getColor(R.color.appThemeColor));

                    tvStep3.setBackgroundResource(R.drawable.pet_indicator_selected);
                    tvTitle3.setTextColor(getResources().getColor(R.color.appThemeColor));
                    break;
            }


        }
    }

    /**
     * The list is built once, and the adapter serves page n from mFragments.get(n), so list order
     * is page order.
     */
    private void initFragments() {
        mFragments = new ArrayList<>();
        openShopOneFragment = new OpenShopOneFragment();
        openShopTwoFragment = new OpenShopTwoFragment();
        openShopThreeFragment = new OpenShopThreeFragment();
        mFragments.add(openShopOneFragment);
        mFragments.add(openShopTwoFragment);
        mFragments.add(openShopThreeFragment);

        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        };
        viewPage.setAdapter(fragmentPagerAdapter);
        // A limit equal to the page count keeps all three fragments' views alive, so input entered
        // in one step survives moving to another.
        viewPage.setOffscreenPageLimit(mFragments.size());
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Page 0 matches the initial oldIndex, so the first request for page 0 is correctly
        // treated as a no-op.
        viewPage.setCurrentItem(0);

    }


}
