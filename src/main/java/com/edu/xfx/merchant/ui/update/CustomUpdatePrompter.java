/*
 * Shows the version found by the update check in XfxPopCommonDialog; on confirm it hands the
 * download address to whichever app handles ACTION_VIEW for it.
 */
package com.edu.xfx.merchant.ui.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.edu.xfx.merchant.utils.XfxPhoneUtils;
import com.edu.xfx.merchant.views.XfxPopCommonDialog;
import com.hjq.toast.ToastUtils;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdatePrompter;
import com.xuexiang.xupdate.proxy.IUpdateProxy;

/**
 * Shows a found version in the common dialog. "立即更新" opens the download address in the
 * browser; "以后再说" only closes the dialog.
 */
public class CustomUpdatePrompter implements IUpdatePrompter {

    @Override
    public void showPrompt(UpdateEntity updateEntity, IUpdateProxy updateProxy) {
        Context context = updateProxy.getContext();
        String message = "发现新版本 " + updateEntity.getVersionName();
        // The update notes go on a second line only when they are non-empty.
        if (XfxPhoneUtils.checkIsNotNull(updateEntity.getUpdateContent())) {
            message = message + "\n" + updateEntity.getUpdateContent();
        }
        XfxPopCommonDialog dialog = new XfxPopCommonDialog(context, message, "以后再说", "立即更新");
        dialog.setOnItemClicked(new XfxPopCommonDialog.OnItemClicked() {
            @Override
            public void onSureClicked() {
                // A null or empty address only shows a toast and opens nothing.
                if (!XfxPhoneUtils.checkIsNotNull(updateEntity.getDownloadUrl())) {
                    ToastUtils.show("下载地址错误");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(updateEntity.getDownloadUrl()));
                // Started from the proxy's context, the same one the dialog was built with.
                context.startActivity(intent);
            }

            @Override
            public void onCancelClicked() {

            }
        });
        dialog.showPopupWindow();
    }
}
