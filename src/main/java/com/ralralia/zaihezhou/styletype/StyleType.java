package com.ralralia.zaihezhou.styletype;

/**
 * The app's name for {@link com.tj.tjbase.bean.StyleType}.
 */
public class StyleType extends com.tj.tjbase.bean.StyleType {
}
