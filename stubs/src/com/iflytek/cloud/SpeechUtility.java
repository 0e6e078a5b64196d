// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud, not served here): the SDK's entry point.
// The stand-in's engine (see SpeechSynthesizer) needs no account, so the parameters (such as
// "appid=...") are accepted only.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    private SpeechUtility() { }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }

    public static SpeechUtility getUtility() {
        return utility;
    }
}
