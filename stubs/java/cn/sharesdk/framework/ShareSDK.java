// Stand-in for ShareSDK's ShareSDK (cn.sharesdk.framework), written from this app's calls; not the library.
package cn.sharesdk.framework;

import android.app.Activity;

import cn.sharesdk.douyin.Douyin;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.Map;

/**
 * Entry point of the sign-in service stand-in: hands out one {@link Platform} per name
 * ("Wechat", "QQ", "Douyin"); an unknown name gives null.
 */
public final class ShareSDK {
    private static final Map<String, Platform> sPlatforms = new HashMap<>();
    private static Activity sActivity;

    private ShareSDK() {
    }

    public static synchronized Platform getPlatform(String name) {
        Platform platform = sPlatforms.get(name);
        if (platform == null) {
            if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else if (Douyin.NAME.equals(name)) {
                platform = new Douyin();
            } else {
                return null;
            }
            sPlatforms.put(name, platform);
        }
        return platform;
    }

    /**
     * The activity the sign-in would run over; kept only.
     */
    public static void setActivity(Activity activity) {
        sActivity = activity;
    }
}
