// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud, not served here): text to speech. It hands the text to the
// device's own engine (android.speech.tts.TextToSpeech), one sentence at a time, so that pause and
// resume work at sentence boundaries. SPEED and PITCH (0-100, 50 normal) are applied; the other
// parameters are kept. Listener calls come on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpeechSynthesizer {
    private static SpeechSynthesizer synthesizer;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private final TextToSpeech tts;
    private boolean ready;
    private List<String> sentences = new ArrayList<>();
    private int totalLength;
    private int next;
    private boolean speaking;
    private boolean paused;
    private boolean begun;
    private int session;
    private SynthesizerListener listener;

    private SpeechSynthesizer(Context context, InitListener initListener) {
        tts = new TextToSpeech(context, status -> main.post(() -> {
            ready = status == TextToSpeech.SUCCESS;
            if (initListener != null) {
                initListener.onInit(ready ? ErrorCode.SUCCESS : ErrorCode.ERROR_ENGINE_INIT_FAIL);
            }
            if (speaking && !paused) {
                if (ready) {
                    speakFrom(next);
                } else {
                    finish(new SpeechError(ErrorCode.ERROR_ENGINE_INIT_FAIL, "speech engine not available"));
                }
            }
        }));
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                main.post(() -> {
                    if (utteranceId.equals(session + ":" + next) && speaking && !paused) {
                        speakFrom(next + 1);
                    }
                });
            }

            @Override
            public void onError(String utteranceId) {
                main.post(() -> {
                    if (utteranceId.equals(session + ":" + next) && speaking) {
                        finish(new SpeechError(ErrorCode.ERROR_ENGINE_CALL_FAIL, "speech engine error"));
                    }
                });
            }
        });
    }

    /**
     * This stub creates the synthesizer whether or not SpeechUtility.createUtility has run, unlike
     * the SDK, which gives null from createSynthesizer until the utility exists. Here a later call
     * also returns the first instance and ignores its context and listener.
     */
    public static synchronized SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (synthesizer == null) {
            synthesizer = new SpeechSynthesizer(context.getApplicationContext(), listener);
        }
        return synthesizer;
    }

    public static SpeechSynthesizer getSynthesizer() {
        return synthesizer;
    }

    /**
     * SPEED and PITCH are the only keys that change the output. TTS_AUDIO_PATH is stored but no
     * audio file is written, unlike the SDK, which saves the synthesized audio at that path.
     */
    public boolean setParameter(String key, String value) {
        if (key == null) {
            return false;
        }
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        try {
            if (SpeechConstant.SPEED.equals(key)) {
                tts.setSpeechRate(value == null ? 1f : Integer.parseInt(value) / 50f);
            } else if (SpeechConstant.PITCH.equals(key)) {
                tts.setPitch(value == null ? 1f : Integer.parseInt(value) / 50f);
            }
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        stopSpeaking();
        this.listener = listener;
        sentences = split(text == null ? "" : text);
        totalLength = text == null ? 0 : text.length();
        next = 0;
        begun = false;
        speaking = true;
        if (ready) {
            speakFrom(0);
        }
        return ErrorCode.SUCCESS;
    }

    public void pauseSpeaking() {
        if (speaking && !paused) {
            paused = true;
            session++;
            tts.stop();
            if (listener != null) {
                listener.onSpeakPaused();
            }
        }
    }

    public void resumeSpeaking() {
        if (speaking && paused) {
            paused = false;
            if (listener != null) {
                listener.onSpeakResumed();
            }
            if (ready) {
                speakFrom(next);
            }
        }
    }

    public void stopSpeaking() {
        speaking = false;
        paused = false;
        session++;
        tts.stop();
    }

    public boolean isSpeaking() {
        return speaking && !paused;
    }

    public boolean destroy() {
        stopSpeaking();
        tts.shutdown();
        synchronized (SpeechSynthesizer.class) {
            if (synthesizer == this) {
                synthesizer = null;
            }
        }
        return true;
    }

    /**
     * This stub never calls onBufferProgress or onEvent, unlike the SDK, which reports buffering
     * progress while it synthesizes. A listener here only gets begin, per-sentence progress,
     * pause, resume and completion.
     */
    private void speakFrom(int index) {
        next = index;
        if (index >= sentences.size()) {
            finish(null);
            return;
        }
        if (!begun) {
            begun = true;
            if (listener != null) {
                listener.onSpeakBegin();
            }
        }
        if (listener != null && totalLength > 0) {
            int begin = 0;
            for (int i = 0; i < index; i++) {
                begin += sentences.get(i).length();
            }
            int end = begin + sentences.get(index).length();
            listener.onSpeakProgress(begin * 100 / totalLength, begin, end);
        }
        tts.speak(sentences.get(index), TextToSpeech.QUEUE_FLUSH, null, session + ":" + index);
    }

    private void finish(SpeechError error) {
        speaking = false;
        paused = false;
        if (listener != null) {
            listener.onCompleted(error);
        }
    }

    /** Cuts after each sentence end, and wherever a piece would pass the engine's input limit. */
    private static List<String> split(String text) {
        List<String> pieces = new ArrayList<>();
        int max = TextToSpeech.getMaxSpeechInputLength();
        StringBuilder piece = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            piece.append(c);
            if ("。！？!?；;\n".indexOf(c) >= 0 || piece.length() >= max) {
                pieces.add(piece.toString());
                piece.setLength(0);
            }
        }
        if (piece.length() > 0) {
            pieces.add(piece.toString());
        }
        return pieces;
    }
}
