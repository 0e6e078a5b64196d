package com.tj.tjbase.bean;

import android.text.TextUtils;

/**
 * Turns a template style or theme code into a number: "1_4_1" gives 141, "2" gives 2.
 */
public class StyleType {

    /**
     * 0 for a null, empty or numberless code.
     */
    public static int typeTheme(String style) {
        if (TextUtils.isEmpty(style)) {
            return 0;
        }
        String digits = style.replaceAll("\\D", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
