package cn.gx.city

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeFormat {
    /**
     * A publish time in ms as "刚刚", "N分钟前", "N小时前", or its date.
     */
    fun format(timeMs: Long): String {
        val passed = System.currentTimeMillis() - timeMs
        return when {
            passed < 60_000L -> "刚刚"
            passed < 3_600_000L -> "${passed / 60_000L}分钟前"
            passed < 86_400_000L -> "${passed / 3_600_000L}小时前"
            else -> SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(timeMs))
        }
    }

    /**
     * A duration in seconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    fun format(seconds: Int): String {
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s)
        else String.format(Locale.CHINA, "%02d:%02d", m, s)
    }
}
