/*
 * Keeps one shared AMap location client set up for a single high-accuracy fix with address data,
 * and forwards each non-null result to one registered listener. Callers get the shared object
 * through getInstance, set a listener, then call startLocation; destroyLocation stops and frees
 * the client and clears the shared object, so the next getInstance builds a new one. If building
 * the client throws, the client stays null, startLocation does nothing, and the next getInstance
 * tries again.
 */
package com.edu.xfx.merchant.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * Describe: 高德定位
 * One location fix with address (city) per startLocation(). getLocationClient() is null when the
 * client could not be built (for example before the privacy agreement was accepted).
 */
public class XfxLocationUtils {

    private static XfxLocationUtils instance;

    private AMapLocationClient locationClient;

    private LocationInfoListener locationInfoListener;

    public interface LocationInfoListener {
        void onLocationInfoListener(AMapLocation amapLocation);
    }

    private XfxLocationUtils(Context context) {
        try {
            // The application context lets the long-lived shared client avoid holding on to an
            // activity.
            locationClient = new AMapLocationClient(context.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            option.setNeedAddress(true);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // The listener is read when the result arrives, so one set after startLocation
                    // still receives it.
                    if (locationInfoListener != null && aMapLocation != null) {
                        locationInfoListener.onLocationInfoListener(aMapLocation);
                    }
                }
            });
        } catch (Exception e) {
            locationClient = null;
            XfxLog.d("XfxLocationUtils", "e==" + e.toString());
        }
    }

    public static XfxLocationUtils getInstance(Context context) {
        // A client that failed to build is rebuilt here instead of staying null for good.
        if (instance == null || instance.locationClient == null) {
            instance = new XfxLocationUtils(context);
        }
        return instance;
    }

    public AMapLocationClient getLocationClient() {
        return locationClient;
    }

    public void setOnLocationInfoListener(LocationInfoListener locationInfoListener) {
        this.locationInfoListener = locationInfoListener;
    }

    public void startLocation() {
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }

    /**
     * Frees the client; the next getInstance() builds a new one.
     */
    public void destroyLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        locationInfoListener = null;
        instance = null;
    }
}
