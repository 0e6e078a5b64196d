package com.ralralia.zaihezhou.ui.seepch;

import com.iflytek.cloud.SynthesizerListener;

/**
 * 朗读进度回调：开始、暂停、继续、完成
 */
public interface GetSynthesizerLister extends SynthesizerListener {
}
