// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud, not served here): result codes.
package com.iflytek.cloud;

public final class ErrorCode {
    public static final int SUCCESS = 0;
    public static final int ERROR_ENGINE_INIT_FAIL = 21001;
    public static final int ERROR_ENGINE_CALL_FAIL = 21002;

    private ErrorCode() { }
}
