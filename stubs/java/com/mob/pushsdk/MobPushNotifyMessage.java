// Stand-in for MobPush's MobPushNotifyMessage (com.mob.pushsdk), written from this app's calls; not the library.
package com.mob.pushsdk;

import java.util.HashMap;

/**
 * A notification push: title, content and the extras map the sender attached.
 */
public class MobPushNotifyMessage {
    private final String title;
    private final String content;
    private final HashMap<String, String> extrasMap;

    public MobPushNotifyMessage(String title, String content, HashMap<String, String> extrasMap) {
        this.title = title;
        this.content = content;
        this.extrasMap = extrasMap != null ? extrasMap : new HashMap<String, String>();
    }

    public HashMap<String, String> getExtrasMap() {
        return extrasMap;
    }

    @Override
    public String toString() {
        return "MobPushNotifyMessage{title=" + title + ", content=" + content + ", extrasMap=" + extrasMap + "}";
    }
}
