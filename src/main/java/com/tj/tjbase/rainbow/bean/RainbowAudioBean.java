/*
 * Feed item for audio. The five-argument constructor keeps a style only if RainbowItemType lists
 * it as an audio style and otherwise uses AUDIO_DEFAULT_STYLE. The four-argument constructor
 * always uses that default.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

/**
 * Audio feed item.
 */
public class RainbowAudioBean extends RainbowBean {
    /**
     * Length as the server's text; it is not parsed here.
     */
    private String duration;

    public RainbowAudioBean(int columnId, int contentId, int contentType, int status) {
        super(columnId, contentId, contentType, status, RainbowContentTypeFactory.AUDIO_DEFAULT_STYLE);
    }

    public RainbowAudioBean(int columnId, int contentId, int contentType, int status, String itemViewType) {
        super(columnId, contentId, contentType, status, TextUtils.isEmpty(itemViewType) || !RainbowItemType.isContainsAudioItemType(itemViewType) ? RainbowContentTypeFactory.AUDIO_DEFAULT_STYLE : itemViewType);
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
