// Stand-in for the Mob platform's MobSDK (com.mob), written from this app's calls; not the library.
package com.mob;

/**
 * Keeps the user's answer to the privacy policy, which the app reports before using the Mob
 * services (SMS, push, sign-in).
 */
public final class MobSDK {
    private static boolean sPolicyGranted;

    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted) {
        sPolicyGranted = granted;
    }

    /**
     * The app always passes null as the callback, so any reference type fits; none is called.
     */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        sPolicyGranted = granted;
    }

    /**
     * Test hook: the last answer reported.
     */
    public static boolean isPolicyGranted() {
        return sPolicyGranted;
    }
}
