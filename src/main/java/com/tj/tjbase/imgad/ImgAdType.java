/*
 * Lists the two image-ad kinds, AUDIO_FINISH and JUMP_TYPE.
 */
package com.tj.tjbase.imgad;

/**
 *
 * 图片广告
 */

public enum  ImgAdType {
    AUDIO_FINISH,
    JUMP_TYPE
}
