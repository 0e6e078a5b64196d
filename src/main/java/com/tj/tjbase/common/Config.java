package com.tj.tjbase.common;

import com.tj.tjbase.TJBase;

/**
 * 固定页面地址，均位于接口服务器之下
 */
public class Config {
    /** 隐私政策 */
    public static final String URL_PRIVACY = TJBase.getInstance().getHost() + "h5/privacy.html";
    /** 用户协议 */
    public static final String URL_USER_AGREEMENT = TJBase.getInstance().getHost() + "h5/agreement.html";
    /** 极扫服务页 */
    public static final String JI_SAO_URL = TJBase.getInstance().getHost() + "h5/jisao.html";
}
