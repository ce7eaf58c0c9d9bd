// Stand-in for MobPush (com.mob.pushsdk), written from this app's calls; not the library.
package com.mob.pushsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A plain push service on this device. It keeps the alias (the server pushes to alias = the
 * login id), the badge settings and the added receivers. Nothing arrives by itself: a test plays
 * the push server with {@link #deliverNotifyMessage} (a notification arrives) and
 * {@link #openNotifyMessage} (the user taps it). Both call the receivers on the calling thread.
 */
public final class MobPush {
    private static String sAlias;
    private static boolean sShowBadge;
    private static int sBadgeCounts;
    private static final List<MobPushReceiver> sReceivers = new ArrayList<>();

    private MobPush() {
    }

    public static void setAlias(String alias) {
        sAlias = alias;
    }

    public static void deleteAlias() {
        sAlias = null;
    }

    public static void setShowBadge(boolean showBadge) {
        sShowBadge = showBadge;
    }

    public static void setBadgeCounts(int badgeCounts) {
        sBadgeCounts = badgeCounts;
    }

    public static void addPushReceiver(MobPushReceiver receiver) {
        synchronized (sReceivers) {
            sReceivers.add(receiver);
        }
    }

    public static void removePushReceiver(MobPushReceiver receiver) {
        synchronized (sReceivers) {
            sReceivers.remove(receiver);
        }
    }

    // ---- test hooks (not in the real SDK) ----

    /**
     * Test hook: the alias now set, or null when none is set or it was deleted.
     */
    public static String getAlias() {
        return sAlias;
    }

    /**
     * Test hook: the last value given to setShowBadge.
     */
    public static boolean isShowBadge() {
        return sShowBadge;
    }

    /**
     * Test hook: the last value given to setBadgeCounts.
     */
    public static int getBadgeCounts() {
        return sBadgeCounts;
    }

    /**
     * Test hook: a notification arrives; every receiver gets onNotifyMessageReceive. Returns the
     * message, which {@link #openNotifyMessage} can then "open".
     */
    public static MobPushNotifyMessage deliverNotifyMessage(Context context, String title, String content,
                                                            HashMap<String, String> extras) {
        MobPushNotifyMessage message = new MobPushNotifyMessage(title, content, extras);
        for (MobPushReceiver receiver : receivers()) {
            receiver.onNotifyMessageReceive(context, message);
        }
        return message;
    }

    /**
     * Test hook: the user taps the notification; every receiver gets onNotifyMessageOpenedReceive.
     */
    public static void openNotifyMessage(Context context, MobPushNotifyMessage message) {
        for (MobPushReceiver receiver : receivers()) {
            receiver.onNotifyMessageOpenedReceive(context, message);
        }
    }

    /**
     * Test hook: forgets the alias, badge settings and receivers (state is static, like the
     * device-wide service it stands in for).
     */
    public static void reset() {
        sAlias = null;
        sShowBadge = false;
        sBadgeCounts = 0;
        synchronized (sReceivers) {
            sReceivers.clear();
        }
    }

    private static List<MobPushReceiver> receivers() {
        synchronized (sReceivers) {
            return new ArrayList<>(sReceivers);
        }
    }
}
