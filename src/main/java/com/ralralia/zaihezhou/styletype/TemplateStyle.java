package com.ralralia.zaihezhou.styletype;

/**
 * The app's name for {@link com.tj.tjbase.bean.TemplateStyle}.
 */
public class TemplateStyle extends com.tj.tjbase.bean.TemplateStyle {
}
