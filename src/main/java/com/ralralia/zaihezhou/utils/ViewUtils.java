package com.ralralia.zaihezhou.utils;

/**
 * 视图工具: the app's name for com.tj.tjbase.utils.ViewUtils.
 */
public class ViewUtils extends com.tj.tjbase.utils.ViewUtils {
}
