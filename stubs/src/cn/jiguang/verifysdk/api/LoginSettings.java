// Stand-in for JVerification (cn.jiguang.verifysdk, not served here): options of one loginAuth
// call (the stand-in shows no authorization page, so they are accepted only).
package cn.jiguang.verifysdk.api;

public class LoginSettings {

    public void setAutoFinish(boolean autoFinish) { }

    public void setTimeout(int timeout) { }

    public void setAuthPageEventListener(AuthPageEventListener listener) { }
}
