// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud, not served here): the engine is ready (ErrorCode.SUCCESS) or failed.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
