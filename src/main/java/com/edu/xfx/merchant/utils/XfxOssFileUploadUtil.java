package com.edu.xfx.merchant.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * Describe: 阿里云OSS上传/删除
 * Objects go to the bucket "xfx-merchant"; callers store them as "oss/xfx-merchant/" + objectKey.
 * When the system property "xfx.api.base" is set (e.g. http://127.0.0.1:8765/), that address is
 * the OSS endpoint too, and the bucket goes in the path: PUT/DELETE <base>/xfx-merchant/<objectKey>.
 */
public class XfxOssFileUploadUtil {

    private static final String OSS_ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com";
    private static final String BUCKET_NAME = "xfx-merchant";
    private static final String OSS_PATH = "oss/xfx-merchant/";
    private static final String ACCESS_KEY_ID = "YOUR_OSS_ACCESS_KEY_ID";
    private static final String ACCESS_KEY_SECRET = "YOUR_OSS_ACCESS_KEY_SECRET";

    private static OSSClient ossClient;

    /**
     * 上传目录
     */
    public enum NameSpace {
        MERCHANT("merchant/"),
        GOODS("goods/"),
        FEEDBACK("feedback/");

        private final String dir;

        NameSpace(String dir) {
            this.dir = dir;
        }

        public String getDir() {
            return dir;
        }
    }

    private static synchronized OSSClient getOssClient(Context context) {
        if (ossClient == null) {
            OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET);
            ClientConfiguration conf = new ClientConfiguration();
            conf.setConnectionTimeout(15 * 1000);
            conf.setSocketTimeout(15 * 1000);
            conf.setMaxErrorRetry(2);
            String endpoint = OSS_ENDPOINT;
            String apiBase = System.getProperty("xfx.api.base");
            if (XfxPhoneUtils.checkIsNotNull(apiBase)) {
                endpoint = apiBase.endsWith("/") ? apiBase.substring(0, apiBase.length() - 1) : apiBase;
                // Keeps the bucket in the path for a host name as well as for an IP address.
                conf.setCustomCnameExcludeList(Collections.singletonList(URI.create(endpoint).getHost()));
                conf.setPathStyleAccessEnable(true);
            }
            ossClient = new OSSClient(context.getApplicationContext(), endpoint, credentialProvider, conf);
        }
        return ossClient;
    }

    /**
     * 同步上传; blocks, so call it off the main thread. The returned request carries the object
     * key, e.g. "goods/20240101/<uuid>.jpg".
     */
    public static PutObjectRequest uploadSync(Context context, String localPath, NameSpace nameSpace) throws ClientException, ServiceException {
        String suffix = "";
        int index = localPath.lastIndexOf(".");
        if (index >= 0 && localPath.lastIndexOf("/") < index) {
            suffix = localPath.substring(index);
        }
        String date = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
        String objectKey = nameSpace.getDir() + date + "/" + UUID.randomUUID().toString().replace("-", "") + suffix;
        PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, objectKey, localPath);
        getOssClient(context).putObject(put);
        return put;
    }

    /**
     * 删除文件; runs in the background and ignores the answer. A stored path
     * ("oss/xfx-merchant/...") is accepted as well as a bare object key.
     */
    public static void deleteFile(Context context, String key) {
        if (!XfxPhoneUtils.checkIsNotNull(key)) {
            return;
        }
        DeleteObjectRequest delete = new DeleteObjectRequest(BUCKET_NAME, dealKey(key));
        getOssClient(context).asyncDeleteObject(delete, new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
            @Override
            public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
                XfxLog.d("oss delete success: " + request.getObjectKey());
            }

            @Override
            public void onFailure(DeleteObjectRequest request, ClientException clientException, ServiceException serviceException) {
                XfxLog.d("oss delete fail: " + request.getObjectKey());
            }
        });
    }

    /**
     * Stored path to object key: "oss/xfx-merchant/goods/a.jpg" gives "goods/a.jpg". Text without
     * the prefix comes back unchanged.
     */
    public static String dealKey(String filePath) {
        if (filePath != null && filePath.startsWith(OSS_PATH)) {
            return filePath.substring(OSS_PATH.length());
        }
        return filePath;
    }
}
