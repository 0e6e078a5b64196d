/*
 * Callback for a tap on a related-audio list row; it receives the row's bean.
 */
package com.tj.tjaudio.binder;

import com.tj.tjaudio.bean.AudioDetailRelatedBean;

public interface RelatedAudioListener {
    void onClickRelatedAudioListener(AudioDetailRelatedBean item);
}
