package com.ralralia.zaihezhou.ui.liveroom.bean;

import java.io.Serializable;

/**
 * A page of live comments, bound by Gson.
 */
public class LiveCommentResponse implements Serializable {
}
