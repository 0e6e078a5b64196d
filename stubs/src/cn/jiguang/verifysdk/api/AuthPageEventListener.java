// Stand-in for JVerification (cn.jiguang.verifysdk, not served here): events of the authorization page.
package cn.jiguang.verifysdk.api;

public interface AuthPageEventListener {
    void onEvent(int cmd, String msg);
}
