package com.ralralia.zaihezhou.ui.video.bean;

/**
 * Resource kinds keyed by integer codes: 1 is an image and 2 a video. valueOf(int) maps any other
 * code to IMG.
 */
public enum  ResourceType {
    IMG(1),   //图片
    VIDEO(2);    //视频

    ResourceType(int value){
        this.value = value;
    }
    private int value;
    public int getValue() { return value; }
    public static ResourceType valueOf(int value) {
        switch (value) {
            case 1:
                return IMG;
            case 2:
                return VIDEO;
            default:
                return IMG;
        }
    }
}
