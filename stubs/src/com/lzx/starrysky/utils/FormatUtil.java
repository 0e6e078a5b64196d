// Stand-in for StarrySky (com.lzx.starrysky, not served here): formats a time in milliseconds as
// mm:ss, or HH:mm:ss from one hour on.
package com.lzx.starrysky.utils;

import java.util.Locale;

public final class FormatUtil {
    public static final FormatUtil INSTANCE = new FormatUtil();

    private FormatUtil() { }

    public String formatTime(long time) {
        long totalSeconds = Math.max(0, time) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }
}
