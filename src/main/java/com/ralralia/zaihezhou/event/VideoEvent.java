package com.ralralia.zaihezhou.event;

/**
 * 切换融媒页的tab: column非空时按栏目名选中, 否则选中第i页
 */
public class VideoEvent {
    public int i;
    public String column;
}
