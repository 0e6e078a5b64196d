// Stand-in for StarrySky (com.lzx.starrysky, not served here): one change of the player's stage,
// with the song it concerns and, for ERROR, the error code and message.
package com.lzx.starrysky.common;

import com.lzx.starrysky.provider.SongInfo;

public class PlaybackStage {
    public static final String START = "START";
    public static final String PAUSE = "PAUSE";
    public static final String STOP = "STOP";
    public static final String COMPLETION = "COMPLETION";
    public static final String ERROR = "ERROR";

    private final String stage;
    private final SongInfo songInfo;
    private final int errorCode;
    private final String errorMessage;

    public PlaybackStage(String stage, SongInfo songInfo) {
        this(stage, songInfo, 0, "");
    }

    public PlaybackStage(String stage, SongInfo songInfo, int errorCode, String errorMessage) {
        this.stage = stage;
        this.songInfo = songInfo;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getStage() { return stage; }
    public SongInfo getSongInfo() { return songInfo; }
    public int getErrorCode() { return errorCode; }
    public String getErrorMessage() { return errorMessage; }
}
