/*
 * Static helpers for dp conversion, connectivity checks, phone-number validation, a click
 * throttle, the storage path, and count and date formatting. Date parsing uses the yyyy-MM-dd
 * HH:mm:ss pattern in the China locale. getHumanizationTimeBL reuses formatData and cutDate to
 * turn a time string or epoch milliseconds into a relative label.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 常用工具
 */
public class Utils {

    private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Shared by every caller of isFastClick, so one allowed click anywhere in the app starts a
     * one-second block for all of them.
     */
    private static long lastClickTime;

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 是否已联网
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static NetworkType getNetworkType(Context context) {
        // Returns NONE for a null context or when there is no connected active network, before the
        // type is examined.
        if (!isNetworkConnected(context)) {
            return NetworkType.NONE;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Only Wi-Fi and mobile are told apart here; ethernet, VPN and other types map to OTHER.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkType.WIFI;
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NetworkType.MOBILE;
        }
        return NetworkType.OTHER;
    }

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isAllMobileNumber(String phone) {
        // matches requires the whole string to fit. For example, 12345678901 passes, while a
        // 10-digit or 12-digit string fails.
        return !TextUtils.isEmpty(phone) && Pattern.matches("^1\\d{10}$", phone);
    }

    /**
     * 两次点击间隔超过1秒时返回true
     */
    public static boolean isFastClick() {
        // A true result means the click is allowed. For example, clicks at 0, 500 and 1200 ms
        // after the first allowed one return true, false and true. Only allowed clicks reset the
        // timer, so blocked clicks do not extend the wait.
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    public static String getSDPath() {
        // Returns the external storage root, or an empty string when none is reported.
        File dir = Environment.getExternalStorageDirectory();
        return dir == null ? "" : dir.toString();
    }

    public static int string2int(String str) {
        return StringUtil.string2int(str);
    }

    /**
     * 数量显示，一万及以上显示为"x.x万"
     */
    public static String format(int count) {
        // For example, 12345 becomes 1.2万 and 9999 stays 9999. DecimalFormat rounds half-even, so
        // 12500 (1.25) also gives 1.2万.
        if (count >= 10000) {
            return new DecimalFormat("0.0").format(count / 10000f) + "万";
        }
        return String.valueOf(count);
    }

    public static String formatData(long time) {
        return formatData(time, DATE_TIME_PATTERN);
    }

    public static String formatData(long time, String pattern) {
        // A new formatter is built on each call, so no SimpleDateFormat is shared across threads.
        // time is in milliseconds since the epoch.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 只保留到日期
     */
    public static String cutDate(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // Keeps the first ten characters, the yyyy-MM-dd part. Shorter strings are returned as
        // they are.
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为 "yyyy.MM.dd HH:mm"
     */
    public static String strDate2Str(String time) throws ParseException {
        // Throws ParseException if the text does not start with the full pattern. parse ignores
        // any trailing text after the seconds.
        Date date = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA).parse(time);
        return new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA).format(date);
    }

    public static Calendar str2Calendar(String time) throws ParseException {
        Date date = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA).parse(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * 人性化时间：刚刚、N分钟前、N小时前、N天前，超过一周显示日期
     */
    public static String getHumanizationTimeBL(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date;
        try {
            // An all-digit string is taken as epoch milliseconds. It is rewritten as formatted
            // text so that cutDate can trim it later.
            if (time.matches("\\d+")) {
                date = new Date(Long.parseLong(time));
                time = formatData(date.getTime());
            } else {
                date = new SimpleDateFormat(DATE_TIME_PATTERN, Locale.CHINA).parse(time);
            }
        } catch (ParseException | NumberFormatException e) {
            // Unparsable input is returned unchanged.
            return time;
        }
        // Elapsed seconds. A future time gives a negative diff, which lands in 刚刚.
        long diff = (System.currentTimeMillis() - date.getTime()) / 1000;
        if (diff < 60) {
            return "刚刚";
        } else if (diff < 60 * 60) {
            return diff / 60 + "分钟前";
        } else if (diff < 24 * 60 * 60) {
            // Integer division floors, so 7199 seconds shows 1小时前.
            return diff / 3600 + "小时前";
        } else if (diff < 7 * 24 * 60 * 60) {
            return diff / 86400 + "天前";
        }
        // Times of 604800 seconds or more fall through to the yyyy-MM-dd prefix.
        return cutDate(time);
    }
}
