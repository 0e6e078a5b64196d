package com.ralralia.zaihezhou.ui.huodong.bean;

import java.io.Serializable;

/**
 * The ids the server gives an uploaded picture or video (bound by Gson).
 */
public class UploadPicBean implements Serializable {
    private int pictureId;
    private int streamId;

    public int getPictureId() {
        return pictureId;
    }

    public void setPictureId(int pictureId) {
        this.pictureId = pictureId;
    }

    public int getStreamId() {
        return streamId;
    }

    public void setStreamId(int streamId) {
        this.streamId = streamId;
    }
}
