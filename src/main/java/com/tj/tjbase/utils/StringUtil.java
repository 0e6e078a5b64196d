/*
 * Null-tolerant string checks and integer parsing.
 */
package com.tj.tjbase.utils;

public class StringUtil {

    /**
     * null、空串、空白及"null"都视为空
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equalsIgnoreCase(str.trim());
    }

    /**
     * 转换失败返回0
     */
    public static int string2int(String str) {
        if (isEmpty(str)) {
            return 0;
        }
        try {
            // The text is trimmed before parsing, so " 42 " gives 42. An overflowing value such as
            // "99999999999" also falls to 0.
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
