/*
 * Callback for a tap on a related-audio grid cell; it receives the cell's bean.
 */
package com.tj.tjaudio.binder;

import com.tj.tjaudio.bean.AudioDetailRelatedBean;

public interface AudioDetailRelatedListener {
    void onClickAudioDetailRelatedListener(AudioDetailRelatedBean bean);
}
