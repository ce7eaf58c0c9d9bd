/*
 * Full-screen QR code scanner that runs the back camera while the screen is visible. It hands the
 * first decoded text back to the caller under the extra "result" with RESULT_OK.
 * WiFiPrinterActivity uses it to fill in the printer serial number.
 */
package com.edu.xfx.merchant.ui.printer;

import android.content.Intent;
import android.hardware.Camera;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.edu.xfx.merchant.R;
import com.edu.xfx.merchant.base.BaseActivity;
import com.hjq.bar.TitleBar;
import com.hjq.toast.ToastUtils;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {
    @BindView(R.id.zbar_view)
    QRCodeView qrCodeView;
    @BindView(R.id.title_bar)
    TitleBar titleBar;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initViews() {
        titleBar.setTitle("扫描");
        // The delegate is set before onStart starts scanning, so decode and camera-error callbacks
        // reach this activity.
        qrCodeView.setDelegate(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The camera starts in onStart and stops in onStop, so it is released whenever the screen
        // is hidden and reopened when the screen returns.
        qrCodeView.startCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
        qrCodeView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        qrCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        qrCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        ToastUtils.show(result);
        Intent intent=new Intent();
        intent.putExtra("result",result);
        setResult(RESULT_OK,intent);
        qrCodeView.startSpot();
        // The screen closes after the first successful decode.
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // The screen stays open after a camera error. Leaving with back sets no result, so the
        // caller receives RESULT_CANCELED.
        ToastUtils.show("打开相机出错");
    }
}
