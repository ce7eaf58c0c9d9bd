// Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework), written from this app's calls; not the library.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * The signed-in user's data on one platform, filled by {@link Platform#showUser} and cleared by
 * {@link Platform#removeAccount}.
 */
public class PlatformDb {
    private final Map<String, String> values = new HashMap<>();

    public String getUserId() {
        return values.get("userID");
    }

    public String getUserName() {
        return values.get("nickname");
    }

    public String getUserIcon() {
        return values.get("icon");
    }

    public String getUserGender() {
        return values.get("gender");
    }

    public String get(String key) {
        return values.get(key);
    }

    void put(String key, String value) {
        values.put(key, value);
    }

    void clear() {
        values.clear();
    }
}
