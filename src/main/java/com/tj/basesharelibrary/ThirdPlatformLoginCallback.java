/*
 * Receives the result of ThirdPlatformLoginUtil: the user's fields on success, or a message to
 * show on failure, cancel or a missing client.
 */
package com.tj.basesharelibrary;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 第三方授权登录结果
 */
public interface ThirdPlatformLoginCallback {
    /** 授权成功，带回平台用户信息，gender为"男"或"女" */
    void thirdLogin(SHARE_MEDIA thirdType, String id, String nickName, String avatar, String gender);

    void onToastShow(String msg);
}
