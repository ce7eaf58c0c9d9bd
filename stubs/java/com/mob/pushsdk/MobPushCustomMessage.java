// Stand-in for MobPush's MobPushCustomMessage (com.mob.pushsdk), written from this app's calls; not the library.
package com.mob.pushsdk;

import java.util.HashMap;

/**
 * A custom (silent) push message; the app only logs it.
 */
public class MobPushCustomMessage {
    private final String content;
    private final HashMap<String, String> extrasMap;

    public MobPushCustomMessage(String content, HashMap<String, String> extrasMap) {
        this.content = content;
        this.extrasMap = extrasMap != null ? extrasMap : new HashMap<String, String>();
    }

    @Override
    public String toString() {
        return "MobPushCustomMessage{content=" + content + ", extrasMap=" + extrasMap + "}";
    }
}
