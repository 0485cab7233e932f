// Stand-in for the JVerification one-click sign-in SDK (cn.jiguang.verifysdk), which is not served.
// One-click login is unavailable unless a test calls setAvailableForTest(true). It opens no page:
// it keeps the config and listeners it is given, so a test can click the custom views and deliver
// page events and results itself.
package cn.jiguang.verifysdk.api;

import android.content.Context;

public class JVerificationInterface {
    private static boolean available;
    private static JVerifyUIConfig uiConfig;
    private static VerifyListener verifyListener;
    private static AuthPageEventListener authPageEventListener;

    /** Test hook: makes isInitSuccess and checkVerifyEnable answer the given value. */
    public static void setAvailableForTest(boolean value) {
        available = value;
    }

    /** Test hook: back to the start state (unavailable, nothing kept). */
    public static void resetForTest() {
        available = false;
        uiConfig = null;
        verifyListener = null;
        authPageEventListener = null;
    }

    public static boolean isInitSuccess() {
        return available;
    }

    public static boolean checkVerifyEnable(Context context) {
        return available;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener, AuthPageEventListener eventListener) {
        verifyListener = listener;
        authPageEventListener = eventListener;
    }

    /** There is no real page to close. */
    public static void dismissLoginAuthActivity() {
    }

    public static JVerifyUIConfig getCustomUIConfig() {
        return uiConfig;
    }

    public static VerifyListener getVerifyListener() {
        return verifyListener;
    }

    public static AuthPageEventListener getAuthPageEventListener() {
        return authPageEventListener;
    }
}
