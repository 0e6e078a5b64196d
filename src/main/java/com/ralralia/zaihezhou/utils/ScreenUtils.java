package com.ralralia.zaihezhou.utils;

/**
 * 屏幕工具: the app's name for com.tj.tjbase.utils.ScreenUtils.
 */
public class ScreenUtils extends com.tj.tjbase.utils.ScreenUtils {
}
