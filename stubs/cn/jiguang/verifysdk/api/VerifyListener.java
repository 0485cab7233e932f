// Stand-in for the JVerification one-click sign-in SDK (cn.jiguang.verifysdk), which is not served:
// the result listener of loginAuth.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
