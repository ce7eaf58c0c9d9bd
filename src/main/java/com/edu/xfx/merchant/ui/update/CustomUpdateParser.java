/*
 * Serves as the parse step of the update check: CustomerUpdateChecker passes the server reply as
 * JSON to parseJson through the update proxy, and a non-null result with hasUpdate set leads on to
 * the prompter.
 */
package com.edu.xfx.merchant.ui.update;

import android.content.Context;

import com.edu.xfx.merchant.entity.MUpdateEntity;
import com.edu.xfx.merchant.utils.XfxGsonUtils;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateParser;

/**
 * Turns the MUpdateEntity JSON into an UpdateEntity. There is an update when the server's
 * versionCode is greater than this app's own versionCode.
 */
public class CustomUpdateParser implements IUpdateParser {
    private Context mContext;

    public CustomUpdateParser(Context context) {
        mContext = context;
    }

    @Override
    public UpdateEntity parseJson(String json) throws Exception {
        MUpdateEntity entity = XfxGsonUtils.getBean(json, MUpdateEntity.class);
        // A null bean is returned as null, which the checker treats as no new version.
        if (entity == null) {
            return null;
        }
        // Example: a server versionCode of 12 against an installed 11 gives hasUpdate true; 11 or
        // lower gives false. A failed lookup leaves through throws Exception, and the checker then
        // reports a failed check.
        int currentVersionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        return new UpdateEntity()
                .setHasUpdate(entity.getVersionCode() > currentVersionCode)
                .setVersionName(entity.getVersionName())
                .setUpdateContent(entity.getContent())
                .setDownloadUrl(entity.getDownloadUrl());
    }
}
