package com.edu.xfx.merchant.ui.update;

import android.content.Context;

import com.edu.xfx.merchant.api.ApiService;
import com.edu.xfx.merchant.api.CustomRequest;
import com.edu.xfx.merchant.utils.XfxLog;
import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateChecker;
import com.xuexiang.xupdate.proxy.IUpdateProxy;

import java.util.LinkedHashMap;

/**
 * Fetches the latest version from common/pc/appVersion/unverify/latest and hands it, as JSON, to
 * the update parser. isShowTip is for a check the user started: then "已是最新版本" (or the
 * failure) is shown as a toast; the automatic check at start-up passes false and stays silent.
 */
public class CustomerUpdateChecker implements IUpdateChecker {
    private Context mContext;
    private boolean mIsShowTip;
    private CustomRequest request = new CustomRequest().build();
    private ApiService apiService = request.create(ApiService.class);

    public CustomerUpdateChecker(Context context, boolean isShowTip) {
        mContext = context;
        mIsShowTip = isShowTip;
    }

    @Override
    public void onBeforeCheck() {
        XfxLog.d("update", "开始检查版本");
    }

    @Override
    public void checkVersion(final IUpdateProxy updateProxy) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("platform", "android");
        map.put("appType", "merchant");
        // The endpoint needs no token. A failed request only ends the check; it never logs out.
        request.apiCall(apiService.updateApp(map))
                .subscribe(entity -> {
                    updateProxy.onAfterCheck();
                    processCheckResult(new Gson().toJson(entity), updateProxy);
                }, throwable -> {
                    updateProxy.onAfterCheck();
                    updateProxy.noNewVersion(throwable);
                });
    }

    @Override
    public void processCheckResult(String result, IUpdateProxy updateProxy) {
        try {
            UpdateEntity updateEntity = updateProxy.parseJson(result);
            if (updateEntity != null && updateEntity.isHasUpdate()) {
                updateProxy.findNewVersion(updateEntity);
            } else {
                updateProxy.noNewVersion(null);
            }
        } catch (Exception e) {
            updateProxy.noNewVersion(e);
        }
    }

    @Override
    public void onAfterCheck() {
        XfxLog.d("update", "检查版本结束");
    }

    @Override
    public void noNewVersion(Throwable throwable) {
        if (mIsShowTip) {
            if (throwable == null) {
                ToastUtils.show("已是最新版本");
            } else {
                ToastUtils.show("检查更新失败");
            }
        }
    }
}
