package com.edu.xfx.merchant.ui.setting;

import android.content.pm.PackageManager;
import android.widget.TextView;

import butterknife.BindView;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.base.BaseActivity;
import com.hjq.bar.TitleBar;

/**
 * About screen: the app icon and name from the layout, plus the installed version name.
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle("关于我们");
        try {
            String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvVersion.setText("版本号: V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The label keeps its layout text.
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {

    }
}
