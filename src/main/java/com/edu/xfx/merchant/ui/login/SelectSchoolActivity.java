/*
 * Lets a merchant pick one or more schools during sign-up and returns the choice to the caller.
 * Schools come either from a nearby list based on device location or from a name search. On start
 * the GPS provider is checked; if it is on, refreshList checks location permission, location gets
 * a fix, and SchoolPresenter is asked for schools near that fix. The presenter answers through
 * schoolList, which flattens the cities' schools into the adapter. The confirm button or the
 * manual selection screen ends the activity with the chosen list under "schoolSelectList".
 */
package com.edu.xfx.merchant.ui.login;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.adapter.SelectSchoolAdapter;
import com.edu.xfx.merchant.api.presenter.SchoolPresenter;
import com.edu.xfx.merchant.api.views.SchoolView;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.SchoolCityEntity;
import com.edu.xfx.merchant.utils.XfxLocationUtils;
import com.edu.xfx.merchant.utils.XfxLog;
import com.edu.xfx.merchant.views.XfxDialogNoButton;
import com.edu.xfx.merchant.views.XfxLinearLayoutManager;
import com.edu.xfx.merchant.views.XfxPopCommonDialog;
import com.edu.xfx.merchant.views.XfxSearchEditText;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SelectSchoolActivity extends BaseActivity implements SchoolView {

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.et_search)
    XfxSearchEditText etSearch;
    @BindView(R.id.rv_school)
    RecyclerView rvSchool;
    @BindView(R.id.ll_sure)
    LinearLayout llSure;

    /**
     * Read from the caller's intent (1 when the extra is absent) and only forwarded to the manual
     * selection screen.
     */
    private int selectedType = 1;
    private XfxLocationUtils locationUtils;
    private SelectSchoolAdapter selectSchoolAdapter;
    private SchoolPresenter schoolPresenter;
    private View emptyView;
    private LocationManager locationManager;
    private boolean isOpenLocation = false;
    private List<SchoolCityEntity> schoolCityEntityList = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_select_school;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // The activity is passed twice; because it implements SchoolView, it receives the
        // schoolList, loading and toast callbacks.
        schoolPresenter = new SchoolPresenter(this, this);
        // Inflated against the list's parent without attaching, so it gets layout params but
        // appears only when the adapter sets it as its empty view.
        emptyView = getLayoutInflater().inflate(R.layout.common_empty_view_go,
                (ViewGroup) rvSchool.getParent(), false);
        locationUtils = XfxLocationUtils.getInstance(this);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        selectedType = getIntent().getIntExtra("selectedType", 1);
        setStatusBar(getResources().getColor(R.color.white));
        titleBar.setTitle("选择学校");
        titleBar.setRightTitle("手动选择");
        titleBar.getRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("selectedType", selectedType);
                // Request code 256 is the one onActivityResult matches, so the manual choice can
                // be passed straight back to this screen's caller.
                gotoActivityForResult(ManualSelectionActivity.class, bundle, 256);
            }
        });
        selectSchoolAdapter = new SelectSchoolAdapter(new ArrayList<>());
        rvSchool.setLayoutManager(new XfxLinearLayoutManager(this));
        rvSchool.setAdapter(selectSchoolAdapter);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When checkIsNotNull rejects the text, as after clearing the box, the screen goes
                // back to the location-based list instead of searching.
                if (!checkIsNotNull(s.toString())) {
                    refreshList();
                }
            }
        });
        etSearch.setOnSearchClickListener(new XfxSearchEditText.OnSearchClickListener() {
            @Override
            public void onSearchClick(View searchIcon) {
                String searchText = "" + etSearch.getText();
                if (!checkIsNotNull(searchText)) {
                    ToastUtils.show("请输入学校名称");
                    return;
                }
                // Unlike the location request, only the name key is sent here, with no coordinates
                // or city.
                LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                params.put("name", searchText);
                schoolPresenter.getSchoolListApi(params);
            }
        });

        //首先判断系统相关服务是否打开
        isOpenLocation = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (isOpenLocation) {
            refreshList();
        } else {
            // Outside touches and back presses cannot close this dialog, so the user must answer
            // it. Confirming opens the system location settings. No school request is made on this
            // path, so the list stays as it is until a search runs or the search text is cleared.
            XfxPopCommonDialog popCommonDialog = new XfxPopCommonDialog(this, "系统定位服务已关闭,请打开定位服务,已方便定位准确的学校？");
            popCommonDialog.setOutSideDismiss(false);
            popCommonDialog.setOutSideTouchable(false);
            popCommonDialog.setBackPressEnable(false);
            popCommonDialog.setOnItemClicked(new XfxPopCommonDialog.OnItemClicked() {
                @Override
                public void onSureClicked() {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                }

                @Override
                public void onCancelClicked() {

                }
            });
            popCommonDialog.showPopupWindow();
        }

    }


    @Override
    public void schoolList(List<SchoolCityEntity> cities) {
        // Null and empty results are handled alike: the adapter gets an empty list and shows the
        // empty view.
        if (cities != null && cities.size() > 0) {
            schoolCityEntityList = cities;
            eduAgencyAppEOListBeanList(cities);
        } else {
            selectSchoolAdapter.setList(new ArrayList<>());
            selectSchoolAdapter.setEmptyView(emptyView);
            selectSchoolAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 刷新列表:已有定位权限则定位,否则在未被拒绝过时申请定位权限
     */
    private void refreshList() {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Permission.ACCESS_FINE_LOCATION);
        permissionList.add(Permission.ACCESS_COARSE_LOCATION);
        // The check is made for both the fine and the coarse location permission in the list.
        if (XXPermissions.isGranted(SelectSchoolActivity.this, permissionList)) {
            location();
        } else {
            // Once the stored denial flag is true, the permission request is no longer shown and
            // only a toast appears, which leaves manual selection as the way forward.
            boolean locationDenied = Hawk.get("SHARED_PREFERENCES_MERCHANT_LOCATION", false);
            if (!locationDenied) {
                getSchoolApi();//申请定位权限
            } else {
                ToastUtils.show("获取定位权限失败");
            }
        }
    }

    private void location() {
        // Without a location client, nothing happens here: no loading dialog is shown and no
        // request is sent.
        if (locationUtils.getLocationClient() != null) {
            locationUtils.startLocation();
            dialogLoading();
            // Each fix delivered to this listener closes the loading dialog and sends a school
            // request with its latitude, longitude and city, with the name left empty.
            locationUtils.setOnLocationInfoListener(new XfxLocationUtils.LocationInfoListener() {
                @Override
                public void onLocationInfoListener(AMapLocation amapLocation) {
                    dialogDismiss();
                    XfxLog.d("yang", "定位成功==" +
                            "经度: " + amapLocation.getLongitude() +
                            "\n纬度: " + amapLocation.getLatitude() + "\ncity==" +
                            amapLocation.getCity());
                    LinkedHashMap<String, Object> params = new LinkedHashMap<>();
                    params.put("latitude", amapLocation.getLatitude());
                    params.put("longitude", amapLocation.getLongitude());
                    params.put("cityName", amapLocation.getCity());
                    params.put("name", "");
                    schoolPresenter.getSchoolListApi(params);
                }
            });
        }
    }

    private void getSchoolApi() {
        // The explanation dialog is shown before the system prompt and cannot be closed by back or
        // outside touch; it stays up until either permission callback dismisses it.
        XfxDialogNoButton xfxDialogNoButton = new XfxDialogNoButton(SelectSchoolActivity.this,
                "请允许校蜂侠商家版使用'位置'权限",
                "用于获取你附近的学校，为您实现正常的注册流程,不授予位置权限，您可以点击页面右上角手动选择学校，不影响您对APP的体验");
        xfxDialogNoButton.setOutSideDismiss(false);
        xfxDialogNoButton.setBackPressEnable(false);
        xfxDialogNoButton.showPopupWindow();
        XXPermissions.with(SelectSchoolActivity.this)
                .permission(Permission.ACCESS_FINE_LOCATION)
                .permission(Permission.ACCESS_COARSE_LOCATION)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        location();
                        xfxDialogNoButton.dismiss();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        // Storing the denial makes every later refreshList skip the request and
                        // show only the toast.
                        Hawk.put("SHARED_PREFERENCES_MERCHANT_LOCATION", true);
                        ToastUtils.show("获取定位权限失败");
                        xfxDialogNoButton.dismiss();
                    }
                });
    }


    /**
     * Flattens each city's schools into one list, keeping city order. For example, two cities with
     * 3 and 0 schools give 3 rows. Cities whose lists are all empty lead to the empty view, just
     * as an empty response does.
     */
    public void eduAgencyAppEOListBeanList(List<SchoolCityEntity> cities) {
        List<SchoolCityEntity.EduAgencyAppEOListBean> list = new ArrayList<>();
        for (int i = 0; i < cities.size(); i++) {
            for (int s = 0; s < cities.get(i).getEduAgencyAppEOList().size(); s++) {
                SchoolCityEntity.EduAgencyAppEOListBean listBean = cities.get(i).getEduAgencyAppEOList().get(s);
                list.add(listBean);
            }
        }
        if (list.size() > 0) {
            selectSchoolAdapter.setList(list);
        } else {
            selectSchoolAdapter.setList(new ArrayList<>());
            selectSchoolAdapter.setEmptyView(emptyView);
            selectSchoolAdapter.notifyDataSetChanged();
        }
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
    public void showToast(String text) {
        ToastUtils.show(text);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 256 is handled; a cancelled manual selection leaves
        // this screen open.
        if (resultCode == RESULT_OK && requestCode == 256) {
            // The manual screen's list is forwarded under the same key, so the caller reads both
            // ways of choosing in the same way.
            List schoolSelectList = (List) data.getSerializableExtra("schoolSelectList");
            Intent intent = new Intent();
            intent.putExtra("schoolSelectList", (Serializable) schoolSelectList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @OnClick(R.id.ll_sure)
    public void onClick() {
        // Both a null and an empty selection are rejected with a toast, and the screen stays open.
        if (selectSchoolAdapter.getSelectedList() == null || selectSchoolAdapter.getSelectedList().size() == 0) {
            ToastUtils.show("请选择学校");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("schoolSelectList", (Serializable) selectSchoolAdapter.getSelectedList());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is destroyed only when it exists, which matches the guard in location().
        if (locationUtils.getLocationClient() != null) {
            locationUtils.destroyLocation();
        }
    }
}
