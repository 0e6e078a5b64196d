/*
 * Lists the share targets reported in share events; each carries a fixed int code from 0 to 5,
 * which getPlatFormType returns as the event's platform value.
 */
package com.tj.tjbase.ctsdk;

public enum SensorsSharePlatFormType {

    /**
     * 未知平台
     */
    Default(0),

    /**
     * SHARE_MEDIA.WEIXIN
     */
    WX(1),

    /**
     * SHARE_MEDIA.WEIXIN_CIRCLE
     */
    PengYouQuan(2),

    /**
     * SHARE_MEDIA.QQ
     */
    QQ(3),

    /**
     * SHARE_MEDIA.SINA
     */
    SinaWeibo(4),

    /**
     * 其他
     */
    Other(5);
    private int platFormType;

    SensorsSharePlatFormType(int platFormType) {
        this.platFormType = platFormType;
    }


    public int getPlatFormType() {
        return platFormType;
    }
}
