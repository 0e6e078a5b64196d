// Stand-in for StarrySky (com.lzx.starrysky, not served here): the settings StarrySky.init takes.
package com.lzx.starrysky;

import com.lzx.starrysky.playback.Playback;

public class StarrySkyConfig {
    private final Playback playback;
    private final boolean openNotification;

    private StarrySkyConfig(Builder builder) {
        playback = builder.playback;
        openNotification = builder.openNotification;
    }

    public Playback getPlayback() { return playback; }

    /**
     * This flag brings no notification in the stub; StarrySky shows a playback notification when
     * it is on.
     */
    public boolean isOpenNotification() { return openNotification; }

    public static class Builder {
        private Playback playback;
        private boolean openNotification;

        public Builder setPlayback(Playback playback) {
            this.playback = playback;
            return this;
        }

        public Builder isOpenNotification(boolean open) {
            this.openNotification = open;
            return this;
        }

        public StarrySkyConfig build() {
            return new StarrySkyConfig(this);
        }
    }
}
