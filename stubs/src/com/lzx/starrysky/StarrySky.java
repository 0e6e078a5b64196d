// Stand-in for StarrySky (com.lzx.starrysky, not served here): holds the one player control made
// by init(context, config). with() answers null until init has run.
package com.lzx.starrysky;

import android.content.Context;

import com.lzx.starrysky.control.PlayerControl;

public class StarrySky {

    public static final Companion Companion = new Companion();

    private static PlayerControl playerControl;

    public static final class Companion {
        private Companion() { }

        public void init(Context context, StarrySkyConfig config) {
            if (playerControl != null) {
                playerControl.stopMusic();
            }
            playerControl = new PlayerControl(config.getPlayback());
        }

        public PlayerControl with() {
            return playerControl;
        }
    }
}
