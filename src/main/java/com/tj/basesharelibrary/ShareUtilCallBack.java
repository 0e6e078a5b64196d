/*
 * Receives a share's outcome: success with the platform used, failure, or cancellation.
 */
package com.tj.basesharelibrary;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface ShareUtilCallBack {

    /**
     * 分享成功
     */
    public void shareSuccess(SHARE_MEDIA temp);

    /**
     * 分享失败
     */
    public void shareFailed();

    /**
     * 分享取消
     */
    public void shareCancel();

}
