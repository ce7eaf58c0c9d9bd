/*
 * Shows the printer settings screen with Bluetooth and Wi-Fi connection status and routes the user
 * to the setup screen for each. Bluetooth status combines the printer address stored in Hawk with
 * the live connect flag on the ConnectUtils singleton. Wi-Fi status comes from the server printer
 * record that PrinterPresenter fetches and hands back through printerInfo. The Bluetooth and Wi-Fi
 * rows open their setup screens for a result, using request codes 256 and 257, and
 * onActivityResult refreshes the matching label when a screen returns RESULT_OK.
 */
package com.edu.xfx.merchant.ui.printer;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.api.presenter.PrinterPresenter;
import com.edu.xfx.merchant.api.views.PrinterView;
import com.edu.xfx.merchant.base.BaseActivity;
import com.edu.xfx.merchant.entity.PrinterInfoEntity;
import com.edu.xfx.merchant.entity.PrinterTypeEntity;
import com.edu.xfx.merchant.ui.login.WebViewActivity;
import com.edu.xfx.merchant.ui.printer.utils.ConnectUtils;
import com.hjq.bar.TitleBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.LinkedHashMap;
import java.util.List;

public class PrinterActivity extends BaseActivity implements PrinterView {
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.tv_bluetooth_status)
    TextView tvBluetoothStatus;
    @BindView(R.id.tv_wifi_status)
    TextView tvWiFiStatus;

    private PrinterPresenter printerPresenter;

    /**
     * Bluetooth printer address read from Hawk, with an empty string as the default when nothing
     * is stored.
     */
    private String printerAddress;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_printer;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle("打印机设置");
        // The label is changed only when checkIsNotNull accepts the stored address, so with no
        // saved printer it keeps the text from the layout.
        printerAddress = Hawk.get("SHARED_PREFERENCES_KEY_PRINTER_ADDRESS", "");
        if (checkIsNotNull(printerAddress)){
            // A saved address alone does not mean a live link; the ConnectUtils flag decides
            // between showing the address and showing the disconnected text.
            if (ConnectUtils.getInstance().ISCONNECT) {
                tvBluetoothStatus.setText("已连接:"+printerAddress);
            } else {
                tvBluetoothStatus.setText("未连接");
            }
        }
    }

    @Override
    protected void initData() {
        // The activity is passed both as context and as the PrinterView, so the presenter's
        // results come back to printerInfo, showLoading, closeLoading and showToast here.
        printerPresenter = new PrinterPresenter(this, this);
        printerPresenter.printerInfoApi(this, new LinkedHashMap<>());
    }

    /**
     * Left empty because no code in this class asks the presenter for the type list.
     */
    @Override
    public void printerType(List<PrinterTypeEntity> printerTypeEntityList) {

    }

    @Override
    public void printerInfo(PrinterInfoEntity printerInfoEntity) {
        // Wi-Fi is shown as connected only when a record comes back with a non-empty id; a null
        // record or a record without an id leaves the label unchanged.
        if (printerInfoEntity != null) {
            if (checkIsNotNull(printerInfoEntity.getId())){
                tvWiFiStatus.setText("已连接");
            }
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
    public void showToast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Left empty because this screen never submits a Wi-Fi printer; WiFiPrinterActivity does that.
     */
    @Override
    public void printerAddWiFi(String msg) {

    }

    @OnClick({R.id.ll_bluetooth, R.id.ll_wifi, R.id.ll_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_bluetooth:
                // From API level 31 (S), Bluetooth scanning and connecting need the runtime
                // permissions BLUETOOTH_SCAN, BLUETOOTH_CONNECT and BLUETOOTH_ADVERTISE. Below
                // that level, Bluetooth discovery depends on location permission, so the else
                // branch asks for coarse and fine location instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    XXPermissions.with(this)
                            .permission("android.permission.BLUETOOTH_CONNECT")
                            .permission("android.permission.BLUETOOTH_SCAN")
                            .permission("android.permission.BLUETOOTH_ADVERTISE")
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    //跳转连接蓝牙打印机界面
                                    Bundle bundle = new Bundle();
                                    // Request code 256 sends the result to the Bluetooth case of
                                    // onActivityResult.
                                    gotoActivityForResult(BluetoothPrinterActivity.class, bundle, 256);
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean neverAskAgain) {
                                    // With neverAskAgain the system will not show the prompt
                                    // again, so the user is sent to the app's permission settings
                                    // page to grant it by hand.
                                    if (neverAskAgain) {
                                        ToastUtils.show("被永久拒绝授权，请手动授予权限");
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(PrinterActivity.this, permissions);
                                    } else {
                                        ToastUtils.show("获取权限失败");
                                    }
                                    // Closes the loading dialog after either kind of denial.
                                    dialogDismiss();
                                }
                            });
                } else {
                    XXPermissions.with(this)
                            .permission("android.permission.ACCESS_COARSE_LOCATION")
                            .permission("android.permission.ACCESS_FINE_LOCATION")
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    //跳转连接蓝牙打印机界面
                                    Bundle bundle = new Bundle();
                                    gotoActivityForResult(BluetoothPrinterActivity.class, bundle, 256);
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean neverAskAgain) {
                                    if (neverAskAgain) {
                                        ToastUtils.show("被永久拒绝授权，请手动授予权限");
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(PrinterActivity.this, permissions);
                                    } else {
                                        ToastUtils.show("获取权限失败");
                                    }
                                    dialogDismiss();
                                }
                            });
                }
                break;
            case R.id.ll_wifi:
                //跳转连接WIFI打印机界面
                Bundle bundle = new Bundle();
                // Request code 257 sends the result to the Wi-Fi case of onActivityResult.
                gotoActivityForResult(WiFiPrinterActivity.class, bundle, 257);
                break;
            case R.id.ll_setting:
                //打印机设置帮助
                Bundle bundleHelp = new Bundle();
                bundleHelp.putString("title", "打印机设置帮助");
                bundleHelp.putString("url", "https://mp.weixin.qq.com/s/D__nA_o19Ss60q-ybSAJEg");
                gotoActivity(WebViewActivity.class, false, bundleHelp);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed child screen leaves both labels as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 256:
                    //蓝牙打印机
                    printerAddress = Hawk.get("SHARED_PREFERENCES_KEY_PRINTER_ADDRESS", "");
                    if (checkIsNotNull(printerAddress)) {
                        tvBluetoothStatus.setText("已连接:"+printerAddress);
                    }
                    break;
                // The Wi-Fi label is set from RESULT_OK alone; WiFiPrinterActivity returns
                // RESULT_OK only from printerAddWiFi, after the add or update call succeeds.
                case 257:
                    //WIFI打印机
                    tvWiFiStatus.setText("已连接");

                    break;
            }
        }
    }
}
