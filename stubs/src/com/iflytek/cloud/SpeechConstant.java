// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud, not served here): parameter names for SpeechUtility and
// SpeechSynthesizer.setParameter.
package com.iflytek.cloud;

public final class SpeechConstant {
    public static final String APPID = "appid";
    public static final String PARAMS = "params";
    public static final String ENGINE_TYPE = "engine_type";
    public static final String TYPE_CLOUD = "cloud";
    public static final String TYPE_LOCAL = "local";
    public static final String VOICE_NAME = "voice_name";
    /** 0 to 100, 50 is normal. */
    public static final String SPEED = "speed";
    /** 0 to 100, 50 is normal. */
    public static final String PITCH = "pitch";
    public static final String VOLUME = "volume";
    public static final String STREAM_TYPE = "stream_type";
    public static final String KEY_REQUEST_FOCUS = "request_audio_focus";
    public static final String AUDIO_FORMAT = "audio_format";
    public static final String TTS_AUDIO_PATH = "tts_audio_path";

    private SpeechConstant() { }
}
