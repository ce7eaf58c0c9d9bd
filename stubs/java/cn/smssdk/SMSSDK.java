// Stand-in for Mob's SMSSDK (cn.smssdk), written from this app's calls; not the library.
//
// RULE: the code "sent" to a phone is the phone's last 4 digits (13800138000 -> "8000").
// The app server stand-in accepts exactly that code for that phone.
package cn.smssdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain SMS verification-code service. getVerificationCode "sends" the code (see the rule
 * above), remembers it for tests, and tells every registered handler
 * afterEvent(2 = code sent, -1 = complete, null) on the calling thread. A phone with fewer than
 * 4 characters cannot receive a code: the handlers get afterEvent(2, 0, Throwable).
 */
public final class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> sHandlers = new ArrayList<>();
    private static String sLastPhone;
    private static String sLastCode;

    private SMSSDK() {
    }

    public static void registerEventHandler(EventHandler handler) {
        synchronized (sHandlers) {
            sHandlers.add(handler);
        }
    }

    public static void unregisterEventHandler(EventHandler handler) {
        synchronized (sHandlers) {
            sHandlers.remove(handler);
        }
    }

    /**
     * template (the SMS text template id) and zone ("86") are not used by the stand-in.
     */
    public static void getVerificationCode(String template, String zone, String phone) {
        List<EventHandler> handlers;
        synchronized (sHandlers) {
            handlers = new ArrayList<>(sHandlers);
        }
        if (phone == null || phone.length() < 4) {
            Throwable error = new IllegalArgumentException("无效的手机号码: " + phone);
            for (EventHandler handler : handlers) {
                handler.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_ERROR, error);
            }
            return;
        }
        sLastPhone = phone;
        sLastCode = codeFor(phone);
        for (EventHandler handler : handlers) {
            handler.afterEvent(EVENT_GET_VERIFICATION_CODE, RESULT_COMPLETE, null);
        }
    }

    /**
     * The code this service sends to the given phone: its last 4 digits.
     */
    public static String codeFor(String phone) {
        return phone.substring(phone.length() - 4);
    }

    // ---- test hooks (not in the real SDK) ----

    /**
     * Test hook: the code of the last successful send, or null.
     */
    public static String getLastCode() {
        return sLastCode;
    }

    /**
     * Test hook: the phone of the last successful send, or null.
     */
    public static String getLastPhone() {
        return sLastPhone;
    }

    /**
     * Test hook: forgets the handlers and the last send.
     */
    public static void reset() {
        synchronized (sHandlers) {
            sHandlers.clear();
        }
        sLastPhone = null;
        sLastCode = null;
    }
}
