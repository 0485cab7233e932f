// Stand-in for the JVerification one-click sign-in SDK (cn.jiguang.verifysdk), which is not served:
// the listener of the auth page's events (cmd, message).
package cn.jiguang.verifysdk.api;

public interface AuthPageEventListener {
    void onEvent(int cmd, String msg);
}
