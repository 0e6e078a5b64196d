// Stand-in for JVerification (cn.jiguang.verifysdk, not served here): the SDK entry points. Initialisation succeeds
// (8000), but no carrier gateway is reachable here, so one-key login is never available:
// loginAuth always answers 2016 ("the network does not support authentication") and the screen
// falls back to its other ways of signing in.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class JVerificationInterface {
    public static final int CODE_INIT_SUCCESS = 8000;
    public static final int CODE_NETWORK_NOT_SUPPORTED = 2016;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean initSuccess;

    public static void init(Context context) {
        initSuccess = true;
    }

    public static void init(Context context, int timeout, RequestCallback<String> callback) {
        init(context);
        if (callback != null) {
            MAIN.post(() -> callback.onResult(CODE_INIT_SUCCESS, "init success"));
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, LoginSettings settings, VerifyListener listener) {
        MAIN.post(() -> listener.onResult(CODE_NETWORK_NOT_SUPPORTED,
                "network type not supported", "", new JSONObject()));
    }
}
