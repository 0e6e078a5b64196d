package com.ralralia.zaihezhou.ui.video.bean;

/**
 * Video ad kinds keyed by integer codes: 1 is the opening ad and 2 the pause ad. valueOf(int) maps
 * any other code to BEFORE_AD.
 */
public enum  AdType {
    BEFORE_AD(1),   //片头广告
    PAUSE_AD(2);    //暂停广告

    AdType(int value){
        this.value = value;
    }
    private int value;
    public int getValue() { return value; }
    public static AdType valueOf(int value) {
        switch (value) {
            case 1:
                return BEFORE_AD;
            case 2:
                return PAUSE_AD;
            default:
                return BEFORE_AD;
        }
    }
}
