// Stand-in for ShareSDK's Platform (cn.sharesdk.framework), written from this app's calls; not the library.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Locale;

/**
 * One third-party sign-in platform. The stand-in's "client" is always installed and the user
 * always agrees: showUser signs in at once and hands the listener a fixed user made from the
 * platform name, e.g. for "Wechat":
 * user id "wechat-openid-1", name "wechat-user-1", icon "wechat-icon-1.png", gender "m".
 * The id is stored under "unionid" (Wechat, QQ) or "union_id" (Douyin) too, the keys the app reads.
 * The listener is called on the calling thread.
 */
public abstract class Platform {
    /**
     * The action code passed to the listener for showUser.
     */
    private static final int ACTION_USER_INFOR = 8;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean authValid;
    private boolean ssoDisabled;

    public abstract String getName();

    /**
     * Name of the key under which the platform keeps the user's union id.
     */
    protected abstract String unionIdKey();

    public boolean isClientValid() {
        return true;
    }

    public boolean isAuthValid() {
        return authValid;
    }

    public void removeAccount(boolean removeCookie) {
        authValid = false;
        db.clear();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
        ssoDisabled = disable;
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * Signs in (account is ignored) and reports the user through onComplete.
     */
    public void showUser(String account) {
        String prefix = getName().toLowerCase(Locale.ROOT);
        String userId = prefix + "-openid-1";
        db.clear();
        db.put("userID", userId);
        db.put("nickname", prefix + "-user-1");
        db.put("icon", prefix + "-icon-1.png");
        db.put("gender", "m");
        db.put(unionIdKey(), userId);
        authValid = true;
        if (listener != null) {
            HashMap<String, Object> res = new HashMap<>();
            res.put("id", userId);
            res.put("nickname", db.getUserName());
            res.put("icon", db.getUserIcon());
            res.put("gender", db.getUserGender());
            listener.onComplete(this, ACTION_USER_INFOR, res);
        }
    }
}
