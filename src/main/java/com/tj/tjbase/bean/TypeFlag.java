/*
 * Maps each content source to its integer fromFlag and back; valueOf(int) scans values() for the
 * first matching flag.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * 内容来源: fromFlag 0 普通栏目, 1 专题, 2 媒体号.
 */
public enum TypeFlag implements Serializable {
    NORMAL(0),
    SPECIAL(1),
    MEDIA(2);

    private final int mFromFlag;

    TypeFlag(int fromFlag) {
        this.mFromFlag = fromFlag;
    }

    public int getmFromFlag() {
        return mFromFlag;
    }

    /**
     * Any unknown flag is NORMAL.
     */
    public static TypeFlag valueOf(int fromFlag) {
        // For example 2 gives MEDIA and 7 gives NORMAL. This overloads Enum.valueOf(String), which
        // still exists and throws on an unknown name.
        for (TypeFlag flag : values()) {
            if (flag.mFromFlag == fromFlag) {
                return flag;
            }
        }
        return NORMAL;
    }
}
