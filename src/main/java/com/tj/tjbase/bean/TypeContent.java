/*
 * Enumerates the content kinds a list item can open. Each constant has a numeric code, a Chinese
 * label, a flag read by isUseRealId, and icon and color resource ids. valueOf(int) turns a code
 * back into a constant, and BaseContent relies on it in its constructor. Codes run 1 to 12 and 16
 * to 21; 13 to 15 have no constant.
 */
package com.tj.tjbase.bean;

import com.tj.tjbase.R;

import java.io.Serializable;

/**
 * 内容跳转类型
 */
public enum TypeContent implements Serializable {
    /**
     * 活动
     **/
    ACTIVITY(1, "活动", true, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    /**
     * 抽奖
     **/
    LOTTERY(2, "抽奖", true, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    /**
     * 投票
     **/
    VOTE(3, "投票", true, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    /**
     * 直播
     **/
    LIVEROOM(4, "直播", true, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    /**
     * 新闻
     **/
    NEWS(5, "新闻", false, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    /**
     * 图集
     **/
    GALLERY(6, "图集", false, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    /**
     * 专题
     **/
    SPECIAL(7, "专题", false, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    /**
     * 广告
     **/
    AD(8, "广告", true, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    /**
     * 视频
     **/
    VIDEO(9, "视频", false, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),

    /**
     * 问卷
     */
    SURVEY(10, "问卷", true, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),

    /**
     * 音频
     */
    AUDIO(11, "音频", false, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    /**
     * 外链
     */
    EXPLICIKLINK(12, "外链", true, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),

    /**
     * 爆料
     */
    BAOLIAO(16, "爆料", false, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),

    /**
     * 电视
     */
    TV(17, "电视", false, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    /**
     * 广播
     */
    BROADCAST(18, "广播", false, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    /**
     * 服务
     */
    SERVICES(19, "服务", false, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),

    /**
     * 问答
     */
    QUESTION(20, "问答", true, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    /**
     * 祭扫
     */
    JISAO(21, "祭扫", true, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type);

    /**
     * The numeric code passed to valueOf(int) and returned by value().
     */
    private int value;
    private String label;
    /**
     * The false initializer is always overwritten by the constructor. Nine of the eighteen
     * constants pass true: ACTIVITY, LOTTERY, VOTE, LIVEROOM, AD, SURVEY, EXPLICIKLINK, QUESTION
     * and JISAO.
     */
    private boolean isUseRealId =false;//判断此类型的模块是否需要传用户相关信息使用
    /**
     * Every constant passes the same drawable and the same color, so getIconResId and
     * getColorResId return one pair for all types.
     */
    private int iconResId;
    private int colorResId;

    TypeContent(int value, String label, boolean isUseRealId, int iconResId, int colorResId) {
        this.value = value;
        this.label = label;
        this.isUseRealId = isUseRealId;
        this.iconResId = iconResId;
        this.colorResId = colorResId;
    }

    public int value() {
        // For a listed code this is the inverse of valueOf(int). For an unlisted code such as 14,
        // valueOf gives NEWS and value() then returns 5, so the round trip changes the code.
        return this.value;
    }

    public String label() {
        return this.label;
    }

    public boolean isUseRealId() {
        return isUseRealId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getColorResId() {
        return colorResId;
    }

    /**
     * Overrides Enum.toString, so NEWS prints Type{value=5, label='新闻'}; use name() to get the
     * constant name.
     */
    @Override
    public String toString() {
        return "Type{" +
                "value=" + value +
                ", label='" + label + '\'' +
                '}';
    }

    /**
     * Overloads the built-in valueOf(String), which looks up by constant name and throws on an
     * unknown name. This int version never throws.
     */
    public static TypeContent valueOf(int value) {
        // The switch lists each code by hand, so a new constant also needs a case added here, or
        // its code will fall through to NEWS.
        switch (value) {
            case 1:
                return ACTIVITY;
            case 2:
                return LOTTERY;
            case 3:
                return VOTE;
            case 4:
                return LIVEROOM;
            case 5:
                return NEWS;
            case 6:
                return GALLERY;
            case 7:
                return SPECIAL;
            case 8:
                return AD;
            case 9:
                return VIDEO;
            case 10:
                return SURVEY;
            case 11:
                return AUDIO;
            case 12:
                return EXPLICIKLINK;
            case 16:
                return BAOLIAO;
            case 17:
                return TV;
            case 18:
                return BROADCAST;
            case 19:
                return SERVICES;
            case 20:
                return QUESTION;
            case 21:
                return JISAO;
            // Any unlisted code, including 0, negatives and 13 to 15, maps to NEWS.
            default:
                return NEWS;
        }
    }
}
