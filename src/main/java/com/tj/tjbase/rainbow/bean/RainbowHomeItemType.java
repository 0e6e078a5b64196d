/*
 * Maps each home page column style code to a constant with a Chinese display label. typeValueOf
 * turns a code received from the server into its constant by scanning all values in declaration
 * order.
 */
package com.tj.tjbase.rainbow.bean;

/**
 * Column styles of the home page, codes of the form 0_<group>_<style> as the column's
 * templateStyle.style gives them, and the column title row.
 */
public enum RainbowHomeItemType {
    COMMON_021("0_2_1", "通用样式1"),
    COMMON_022("0_2_2", "通用样式2"),
    COMMON_023("0_2_3", "通用样式3"),
    COMMON_024("0_2_4", "通用样式4"),
    COMMON_025("0_2_5", "通用样式5"),
    VIDEO_030("0_3_0", "视频样式1"),
    VIDEO_031("0_3_1", "视频样式2"),
    AUDIO_040("0_4_0", "音频样式1"),
    AUDIO_041("0_4_1", "音频样式2"),
    SPECIAL_050("0_5_0", "专题样式1"),
    SPECIAL_051("0_5_1", "专题样式2"),
    AD_060("0_6_0", "广告样式1"),
    AD_061("0_6_1", "广告样式2"),
    AD_062("0_6_2", "广告样式3"),
    AD_063("0_6_3", "广告样式4"),
    AD_064("0_6_4", "广告样式5"),
    ACTIVITY_070("0_7_0", "活动样式1"),
    ACTIVITY_071("0_7_1", "活动样式2"),
    LIVE_080("0_8_0", "直播样式1"),
    LIVE_081("0_8_1", "直播样式2"),
    LIVE_082("0_8_2", "直播样式3"),
    VOTE_090("0_9_0", "投票样式1"),
    VOTE_091("0_9_1", "投票样式2"),
    VOTE_092("0_9_2", "投票样式3"),
    QUESTIONNAIRE_0100("0_10_0", "问卷样式1"),
    QUESTIONNAIRE_0101("0_10_1", "问卷样式2"),
    QUESTIONNAIRE_0102("0_10_2", "问卷样式3"),
    COLUMN_ITEM("column_item", "栏目标题");

    /**
     * The code that typeValueOf matches exactly, including case.
     */
    private String type;
    private String label;

    RainbowHomeItemType(String type, String label) {
        this.type = type;
        this.label = label;
    }

    public String getType() {
        return type;
    }

    /**
     * Null for a null or unknown code.
     */
    public static RainbowHomeItemType typeValueOf(String itemType) {
        // value.type is the receiver of equals, so a null argument is never dereferenced and
        // simply matches nothing. For example, "0_10_1" gives QUESTIONNAIRE_0101, while "0_10"
        // returns null.
        for (RainbowHomeItemType value : values()) {
            if (value.type.equals(itemType)) {
                return value;
            }
        }
        return null;
    }
}
