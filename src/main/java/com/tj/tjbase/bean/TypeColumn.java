/*
 * Ten column kinds with no attached data; their declared order sets each ordinal.
 */
package com.tj.tjbase.bean;

/**
 * 栏目类型
 */
public enum TypeColumn {
    NEWS,
    GALLERY,
    VIDEO,
    AUDIO,
    LIVE,
    LIVEROOM,
    RADIO,
    BAO_ZHI,
    BAO_LIAO,
    HUO_DONG
}
