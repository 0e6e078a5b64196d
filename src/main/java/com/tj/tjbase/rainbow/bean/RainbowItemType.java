/*
 * Lists the feed item styles, each pairing a code string with a description, and maps incoming
 * codes back to styles. Numbered codes follow the form 1_<group>_<variant>. The group picks the
 * content kind, such as activity, vote, live, news, photo list, special, ad, video, questionnaire,
 * audio or H5, and the variant picks the layout. Named codes such as "recommend_special" stand for
 * composite blocks. typeValueOf turns a code into a constant, and the isContains...ItemType
 * helpers test whether a code belongs to one group, as RainbowLiveBean does when it validates a
 * style.
 */
package com.tj.tjbase.rainbow.bean;

public enum RainbowItemType {
    RECOMMEND_101("1_0_1", "推荐样式1"),
    RECOMMEND_102("1_0_2", "推荐样式2"),

    ACTIVITY_110("1_1_0", "活动信息流单图样式"),
    ACTIVITY_111("1_1_1", "活动信息流大图样式"),

    VOTE_130("1_3_0", "投票信息流单图样式"),
    VOTE_131("1_3_1", "投票信息流大图样式：图片在上标题在下"),
    VOTE_132("1_3_2", "投票信息流大图样式：标题在上图片在下"),

    LIVE_140("1_4_0", "直播信息流单图样式"),
    LIVE_141("1_4_1", "直播信息流大图样式：标题悬浮在图片上"),
    LIVE_142("1_4_2", "直播信息流大图样式：标题图片上下排列"),

    NEWS_150("1_5_0", "图文信息流无图样式"),
    NEWS_151("1_5_1", "图文信息流单图样式"),
    NEWS_152("1_5_2", "图文信息流三图样式"),
    NEWS_153("1_5_3", "图文信息流大图样式"),

    PHOTOLIST_160("1_6_0", "图集信息流三图样式"),
    PHOTOLIST_161("1_6_1", "图集信息流大图样式"),

    SPECIAL_170("1_7_0", "专题信息流单图样式"),
    SPECIAL_171("1_7_1", "专题信息流大图样式"),

    AD_180("1_8_0", "广告信息流大图无标题样式"),
    AD_181("1_8_1", "广告信息流单图样式"),
    AD_182("1_8_2", "广告信息流三图样式"),
    AD_183("1_8_3", "广告信息流大图样式"),
    AD_184("1_8_4", "广告信息流窄图样式"),

    VIDEO_190("1_9_0", "视频信息流单图样式"),
    VIDEO_191("1_9_1", "视频信息流大图样式"),

    QUESTIONNAIRE_1100("1_10_0", "问卷信息流单图样式"),
    QUESTIONNAIRE_1101("1_10_1", "问卷信息流大图样式：图片在上标题在下"),
    QUESTIONNAIRE_1102("1_10_2", "问卷信息流大图样式：标题在上图片在下"),

    AUDIO_1110("1_11_0", "音频信息流单图样式"),
    AUDIO_1111("1_11_1", "音频信息流大图样式"),

    H5_1120("1_12_0", "H5信息流窄图样式"),
    H5_1121("1_12_1", "H5信息流单图样式"),

    /**
     * typeValueOf has no case for "1_13_0", so that code maps to NEWS_150 there and belongs to
     * none of the group checks.
     */
    SERVICE_1130("1_13_0", "政服务的4:1轮播样式"),

    /**
     * From here on the codes are plain names rather than numbered triples, and typeValueOf has no
     * case for any of them.
     */
    MEDIA_RECOMMEND("media_recommend", "综合栏目推荐媒体号"),

    RAINBOW_ITEM_NEWS("rainbow_item_news", "综合栏目的大家都在看"),

    RAINBOW_ITEM_NEWS_HOT("rainbow_item_news_hot", "大湾区 热点新闻"),

    RAINBOW_ITEM_NEWS_HOT_2("rainbow_item_news_hot_2", "要闻"),

    RECOM_BAO_LIAO("recom_bao_liao", "首页推荐爆料"),

    SERVICE_RECOMMEND("service_recommend", "综合栏目推荐服务号"),

    SERVICE_RECOMMEND_2("service_recommend_2", "一行的服务"),

    /**
     * Shares the code "1_10_0" with QUESTIONNAIRE_1100, and typeValueOf matches that code to
     * QUESTIONNAIRE_1100, so it never returns this constant.
     */
    QUESTIONS_1100("1_10_0", "问答信息流单图样式"),

    RECOMMEND_SPECIAL("recommend_special","推荐专题"),

    RECOMMEND_COLUMN("recommend_column","推荐栏目"),

    RECOMMEND_LIVE("recommend_live","慢直播");

    private String label;
    /**
     * The code string that typeValueOf and the group checks compare against; getType exposes it to
     * beans such as RecommendColumnBean.
     */
    private String type;

    public String getType() {
        return type;
    }

    RainbowItemType(String type, String label) {
        this.label = label;
        this.type = type;
    }


    /**
     * Maps a numbered code to its constant by exact string match. Any string without a case,
     * including "1_13_0" and named codes such as "recommend_live", falls to NEWS_150, so the
     * result is never null. For example, "1_7_1" gives SPECIAL_171, while "1_7_2" gives NEWS_150.
     * A null argument throws NullPointerException, because switching on a null String does.
     */
    public static RainbowItemType typeValueOf(String itemType) {
        RainbowItemType itemTypeEnum = null;
        switch (itemType) {
            case "1_0_1":
                itemTypeEnum = RainbowItemType.RECOMMEND_101;
                break;
            case "1_0_2":
                itemTypeEnum = RainbowItemType.RECOMMEND_102;
                break;
            case "1_1_0":
                itemTypeEnum = RainbowItemType.ACTIVITY_110;
                break;
            case "1_1_1":
                itemTypeEnum = RainbowItemType.ACTIVITY_111;
                break;
            case "1_3_0":
                itemTypeEnum = RainbowItemType.VOTE_130;
                break;
            case "1_3_1":
                itemTypeEnum = RainbowItemType.VOTE_131;
                break;
            case "1_3_2":
                itemTypeEnum = RainbowItemType.VOTE_132;
                break;
            case "1_4_0":
                itemTypeEnum = RainbowItemType.LIVE_140;
                break;
            case "1_4_1":
                itemTypeEnum = RainbowItemType.LIVE_141;
                break;
            case "1_4_2":
                itemTypeEnum = RainbowItemType.LIVE_142;
                break;
            case "1_5_0":
                itemTypeEnum = RainbowItemType.NEWS_150;
                break;
            case "1_5_1":
                itemTypeEnum = RainbowItemType.NEWS_151;
                break;
            case "1_5_2":
                itemTypeEnum = RainbowItemType.NEWS_152;
                break;
            case "1_5_3":
                itemTypeEnum = RainbowItemType.NEWS_153;
                break;
            case "1_6_0":
                itemTypeEnum = RainbowItemType.PHOTOLIST_160;
                break;
            case "1_6_1":
                itemTypeEnum = RainbowItemType.PHOTOLIST_161;
                break;
            case "1_7_0":
                itemTypeEnum = RainbowItemType.SPECIAL_170;
                break;
            case "1_7_1":
                itemTypeEnum = RainbowItemType.SPECIAL_171;
                break;
            case "1_8_0":
                itemTypeEnum = RainbowItemType.AD_180;
                break;
            case "1_8_1":
                itemTypeEnum = RainbowItemType.AD_181;
                break;
            case "1_8_2":
                itemTypeEnum = RainbowItemType.AD_182;
                break;
            case "1_8_3":
                itemTypeEnum = RainbowItemType.AD_183;
                break;
            case "1_8_4":
                itemTypeEnum = RainbowItemType.AD_184;
                break;
            case "1_9_0":
                itemTypeEnum = RainbowItemType.VIDEO_190;
                break;
            case "1_9_1":
                itemTypeEnum = RainbowItemType.VIDEO_191;
                break;
            case "1_10_0":
                itemTypeEnum = RainbowItemType.QUESTIONNAIRE_1100;
                break;
            case "1_10_1":
                itemTypeEnum = RainbowItemType.QUESTIONNAIRE_1101;
                break;
            case "1_10_2":
                itemTypeEnum = RainbowItemType.QUESTIONNAIRE_1102;
                break;
            case "1_11_0":
                itemTypeEnum = RainbowItemType.AUDIO_1110;
                break;
            case "1_11_1":
                itemTypeEnum = RainbowItemType.AUDIO_1111;
                break;
            case "1_12_0":
                itemTypeEnum = RainbowItemType.H5_1120;
                break;
            case "1_12_1":
                itemTypeEnum = RainbowItemType.H5_1121;
                break;
            default:
                itemTypeEnum = RainbowItemType.NEWS_150;
                break;
        }

        return itemTypeEnum;
    }

    /**
     * Every group check below has the same shape: a switch over the group's exact codes returns
     * true, and any other string falls through to false. For example, "1_0_2" is a recommend code
     * and "1_0_3" is not. A null argument throws NullPointerException.
     */
    public static boolean isContainsRecommendItemType(String itemType) {
        switch (itemType) {
            case "1_0_1":
            case "1_0_2":
                return true;
        }
        return false;
    }

    public static boolean isContainsActivityItemType(String itemType) {
        switch (itemType) {
            case "1_1_0":
            case "1_1_1":
                return true;
        }
        return false;
    }

    public static boolean isContainsVoteItemType(String itemType) {
        switch (itemType) {
            case "1_3_0":
            case "1_3_1":
            case "1_3_2":
                return true;
        }
        return false;
    }

    public static boolean isContainsLiveItemType(String itemType) {
        switch (itemType) {
            case "1_4_0":
            case "1_4_1":
            case "1_4_2":
                return true;
        }
        return false;
    }

    /**
     * Covers all four news variants, 1_5_0 through 1_5_3, the group that also holds typeValueOf's
     * fallback style.
     */
    public static boolean isContainsNewsItemType(String itemType) {
        switch (itemType) {
            case "1_5_0":
            case "1_5_1":
            case "1_5_2":
            case "1_5_3":
                return true;
        }
        return false;
    }

    public static boolean isContainsPhotoListItemType(String itemType) {
        switch (itemType) {
            case "1_6_0":
            case "1_6_1":
                return true;
        }
        return false;
    }

    public static boolean isContainsSpecialItemType(String itemType) {
        switch (itemType) {
            case "1_7_0":
            case "1_7_1":
                return true;
        }
        return false;
    }

    public static boolean isContainsAdItemType(String itemType) {
        switch (itemType) {
            case "1_8_0":
            case "1_8_1":
            case "1_8_2":
            case "1_8_3":
            case "1_8_4":
                return true;
        }
        return false;
    }

    public static boolean isContainsVideoItemType(String itemType) {
        switch (itemType) {
            case "1_9_0":
            case "1_9_1":
                return true;
        }
        return false;
    }

    /**
     * Accepts "1_10_0", the code shared with QUESTIONS_1100, so that code passes both this check
     * and isContainsQuestionItemType.
     */
    public static boolean isContainsQuestionnaireItemType(String itemType) {
        switch (itemType) {
            case "1_10_0":
            case "1_10_1":
            case "1_10_2":
                return true;
        }
        return false;
    }

    /**
     * Only "1_10_0" counts here, because QUESTIONS_1100 is the sole question style.
     */
    public static boolean isContainsQuestionItemType(String itemType) {
        switch (itemType) {
            case "1_10_0":
                return true;
        }
        return false;
    }

    public static boolean isContainsAudioItemType(String itemType) {
        switch (itemType) {
            case "1_11_0":
            case "1_11_1":
                return true;
        }
        return false;
    }

    /**
     * The last group check; SERVICE_1130 and the named codes belong to no group, so every check
     * returns false for them.
     */
    public static boolean isContainsH5ItemType(String itemType) {
        switch (itemType) {
            case "1_12_0":
            case "1_12_1":
                return true;
        }
        return false;
    }

}
