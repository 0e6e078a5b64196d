/*
 * Drives one cloud speech synthesizer through a single toggle method. spreak starts, pauses or
 * resumes reading depending on whether the engine is speaking and on the reading flag. Every
 * synthesizer callback is passed on to the GetSynthesizerLister given to the constructor.
 * onCompleted first clears reading, so the next call starts from the beginning.
 */
package com.ralralia.zaihezhou.ui.seepch;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

/**
 * 文章朗读(讯飞语音合成)：第一次点击开始朗读，朗读中再点暂停，暂停后再点继续
 */
public class MTtsLisenterSpeechUtility {
    private final SpeechSynthesizer mTts;
    private final GetSynthesizerLister lister;
    /** 已开始且未读完(含暂停中) */
    private boolean reading;

    private final SynthesizerListener synthesizerListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            lister.onSpeakBegin();
        }

        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            lister.onBufferProgress(percent, beginPos, endPos, info);
        }

        @Override
        public void onSpeakPaused() {
            lister.onSpeakPaused();
        }

        @Override
        public void onSpeakResumed() {
            lister.onSpeakResumed();
        }

        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {
            lister.onSpeakProgress(percent, beginPos, endPos);
        }

        @Override
        public void onCompleted(SpeechError error) {
            reading = false;
            lister.onCompleted(error);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            lister.onEvent(eventType, arg1, arg2, obj);
        }
    };

    public MTtsLisenterSpeechUtility(Context context, GetSynthesizerLister lister) {
        this.lister = lister;
        // Created with no init listener and set to the cloud engine type.
        mTts = SpeechSynthesizer.createSynthesizer(context, null);
        mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
    }

    public void spreak(String text) {
        if (mTts.isSpeaking()) {
            mTts.pauseSpeaking();
        } else if (reading) {
            mTts.resumeSpeaking();
        } else {
            reading = true;
            mTts.startSpeaking(text, synthesizerListener);
        }
    }

    public void stopSpeaking() {
        // The flag is cleared before stopping, so the next spreak call starts new text rather than
        // resuming.
        reading = false;
        mTts.stopSpeaking();
    }
}
