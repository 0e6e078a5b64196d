/*
 * Maps a rainbow item's content type and style string to the view holder that renders it, and maps
 * a type code to the bean that holds its data. getViewHolder checks the style first, so either
 * recommend style overrides the content type; it then switches on TypeContent and falls back to
 * news. The text-image, big-image and three-image methods take no style and choose a fixed
 * RainbowItemType per content type. Three-image falls back to text-image, and the other two fall
 * back to generic holders inflated here. getRainbowBean converts the int code with
 * TypeContent.valueOf and builds the matching bean subclass, with news as the default.
 */
package com.tj.tjbase.rainbow.factory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.rainbow.bean.RainbowActivityBean;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowAudioBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowH5Bean;
import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.rainbow.bean.RainbowNewsBean;
import com.tj.tjbase.rainbow.bean.RainbowPhotoBean;
import com.tj.tjbase.rainbow.bean.RainbowQueationnaireBean;
import com.tj.tjbase.rainbow.bean.RainbowServicesBean;
import com.tj.tjbase.rainbow.bean.RainbowSpecialBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowBigImgViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowLeftTextRightImgViewHolder;

public class RainbowContentTypeFactory {
    /**
     * Each string is the default style code for one content type, written as three numbers joined
     * by underscores.
     */
    public static String RECOMMEND_DEFAULT_STYLE = "1_0_1";
    public static String VOTE_DEFAULT_STYLE = "1_3_0";
    public static String NEWS_DEFAULT_STYLE = "1_5_1";
    public static String ACTIVITY_DEFAULT_STYLE = "1_1_0";
    public static String PHOTOLIST_DEFAULT_STYLE = "1_6_0";
    public static String SPECIAL_DEFAULT_STYLE = "1_7_0";
    public static String QUESTIONNAIRE_DEFAULT_STYLE = "1_10_0";
    public static String LIVE_DEFAULT_STYLE = "1_4_0";
    public static String H5_DEFAULT_STYLE = "1_12_0";
    public static String AD_DEFAULT_STYLE = "1_8_0";
    public static String VIDEO_DEFAULT_STYLE = "1_9_0";
    /**
     * Holds the same value as QUESTIONNAIRE_DEFAULT_STYLE, so both survey-like types default to
     * one style.
     */
    public static String QUESTION_DEFAULT_STYLE = "1_10_0";
    public static String AUDIO_DEFAULT_STYLE = "1_11_0";
    public static String SERVICES_DEFAULT_STYLE = "1_13_0";

    /**
     * 获取
     * @param parent
     * @param contentType
     * @param style
     * @param newsViewType
     * @return
     */

    public static BaseRainbowViewHolder getFocusViewHolder(ViewGroup parent,
                                                           TypeContent contentType,
                                                           String style,
                                                           int newsViewType,
                                                           String categoryId) {

        // Passes the whole choice to the focus news factory, which receives the style, the view
        // type and the category id.
        return RainbowFocusNewsViewHolderFactory.getViewHolder(parent, style, newsViewType, categoryId);

    }

    /**
     * 根据配置信息获取对应的viewholder
     * @param parent
     * @param contentType
     * @param style
     * @return
     */
    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent,
                                                      TypeContent contentType,
                                                      String style) {

        // The style is tested before the content type, so a VOTE or VIDEO item whose style
        // resolves to RECOMMEND_101 or RECOMMEND_102 still gets a recommend holder.
        if (RainbowItemType.typeValueOf(style) == RainbowItemType.RECOMMEND_101 ||
                RainbowItemType.typeValueOf(style) == RainbowItemType.RECOMMEND_102) {
            return RainbowRecommendViewHolderFactory.getViewHolder(parent, style);
        }
        // contentType must be non-null here, because a Java switch on a null enum throws
        // NullPointerException.
        switch (contentType) {
            case VOTE:
                //投票
                return RainbowVoteViewHolderFactory.getViewHolder(parent, style);
            case ACTIVITY://活动
                return RainbowActivityViewHolderFactory.getViewHolder(parent, style);
            case GALLERY://图集
                return RainbowPhotoViewHolderFactory.getViewHolder(parent, style);
            case SPECIAL://专题
                return RainbowSpecialViewHolderFactory.getViewHolder(parent, style);
            case LIVEROOM://直播
                return RainbowLiveViewHolderFactory.getViewHolder(parent, style);
            // Explicit links are rendered by the H5 factory.
            case EXPLICIKLINK:
                return RainbowH5ViewHolderFactory.getViewHolder(parent, style);
            case AD:
                //广告
                return RainbowADViewHolderFactory.getViewHolder(parent, style);
            case VIDEO:
                //视频
                return RainbowVideoViewHolderFactory.getViewHolder(parent, style);
            case SURVEY:
            case QUESTION:
                //问卷及投票
                return RainbowQuestionnaireViewHolderFactory.getViewHolder(parent, style);
            case AUDIO:
                return RainbowAudioViewHolderFactory.getViewHolder(parent, style);
            case SERVICES:
                return RainbowServicesViewHolderFactory.getViewHolder(parent, style);
        }

        // NEWS, and any constant with no case above, reaches this line. For example, a NEWS item
        // with style "1_5_1" is built by the news factory.
        return RainbowNewsViewHolderFactory.getViewHolder(parent, style);
    }

    /**
     * @param parent
     * @param contentType
     * @return
     * @Desc 左文右图
     */
    public static BaseRainbowViewHolder getTextImgViewHolder(ViewGroup parent,
                                                             TypeContent contentType) {
        // The style is fixed per content type in this family. For example, an ACTIVITY item always
        // gets ACTIVITY_110, whatever style its configuration names.
        switch (contentType) {
            case VOTE:
                //投票
                return RainbowVoteViewHolderFactory.getViewHolder(parent, RainbowItemType.VOTE_130.getType());
            case ACTIVITY://活动
                return RainbowActivityViewHolderFactory.getViewHolder(parent, RainbowItemType.ACTIVITY_110.getType());
            case SPECIAL://专题
                return RainbowSpecialViewHolderFactory.getViewHolder(parent, RainbowItemType.SPECIAL_170.getType());
            case LIVEROOM://直播
                return RainbowLiveViewHolderFactory.getViewHolder(parent, RainbowItemType.LIVE_140.getType());

            // AD uses variant 181 in this family, 183 in the big-image family and 182 in the
            // three-image family.
            case AD:
                //广告
                return RainbowADViewHolderFactory.getViewHolder(parent, RainbowItemType.AD_181.getType());
            case VIDEO:
                // VIDEO and AUDIO get the same item types (190 and 1110) here as in
                // getBigImgViewHolder, so both families render them alike.
                return RainbowVideoViewHolderFactory.getViewHolder(parent, RainbowItemType.VIDEO_190.getType());
            case AUDIO:
                return RainbowAudioViewHolderFactory.getViewHolder(parent, RainbowItemType.AUDIO_1110.getType());
            case SURVEY:
            case QUESTION:
                //问卷及投票
                return RainbowQuestionnaireViewHolderFactory.getViewHolder(parent, RainbowItemType.QUESTIONNAIRE_1100.getType());
            case EXPLICIKLINK:
                return RainbowH5ViewHolderFactory.getViewHolder(parent, RainbowItemType.H5_1121.getType());
            // NEWS gets NEWS_151 in this family, the same type that getBigImgViewHolder uses.
            case NEWS:
                return RainbowNewsViewHolderFactory.getViewHolder(parent, RainbowItemType.NEWS_151.getType());
        }
        // GALLERY, SERVICES and any other type without a case get a generic left-text, right-image
        // holder instead of a sub-factory's holder.
        return new RainbowLeftTextRightImgViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    /**
     * 大图
     * @param parent
     * @param contentType
     * @return
     */
    public static BaseRainbowViewHolder getBigImgViewHolder(ViewGroup parent,
                                                            TypeContent contentType) {
        // Only six content types have a big-image variant of their own.
        switch (contentType) {
            case AD:
                //广告
                return RainbowADViewHolderFactory.getViewHolder(parent, RainbowItemType.AD_183.getType());
            case VIDEO:
                return RainbowVideoViewHolderFactory.getViewHolder(parent, RainbowItemType.VIDEO_190.getType());
            case AUDIO:
                return RainbowAudioViewHolderFactory.getViewHolder(parent, RainbowItemType.AUDIO_1110.getType());
            case GALLERY:
                return RainbowPhotoViewHolderFactory.getViewHolder(parent, RainbowItemType.PHOTOLIST_161.getType());
            case SPECIAL://专题
                return RainbowSpecialViewHolderFactory.getViewHolder(parent, RainbowItemType.SPECIAL_171.getType());
            case NEWS:
                return RainbowNewsViewHolderFactory.getViewHolder(parent, RainbowItemType.NEWS_151.getType());
        }

        // Types with no case here, such as VOTE or LIVEROOM, get the generic big-image holder.
        return new RainbowBigImgViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    /**
     * 三图
     * @param parent
     * @param contentType
     * @return
     */
    public static BaseRainbowViewHolder getThreeImgViewHolder(ViewGroup parent,
                                                              TypeContent contentType) {
        // AD, GALLERY and NEWS have a three-image variant of their own.
        switch (contentType) {
            case AD:
                //广告
                return RainbowADViewHolderFactory.getViewHolder(parent, RainbowItemType.AD_182.getType());
            case GALLERY:
                return RainbowPhotoViewHolderFactory.getViewHolder(parent, RainbowItemType.PHOTOLIST_160.getType());
            case NEWS:
                return RainbowNewsViewHolderFactory.getViewHolder(parent, RainbowItemType.NEWS_152.getType());
        }
        // Every other type is passed to the text-image family. For example, a VIDEO item asked for
        // here ends up with the VIDEO_190 holder from getTextImgViewHolder.
        return getTextImgViewHolder(parent, contentType);
    }

    /**
     * 根据类型创建对应的bean
     * @param id
     * @param channelId
     * @param typeContent
     * @param index
     * @param style
     * @return
     */
    public static RainbowBean getRainbowBean(int id, int channelId, int typeContent, int index, String style) {
        // The int code is converted with TypeContent.valueOf before the switch. NEWS, and any
        // constant without its own case, is handled by the default branch.
        switch (TypeContent.valueOf(typeContent)) {
            case AD:
                //广告
                return new RainbowAdBean(id, channelId, typeContent, index,style);
            case VOTE:
                //投票
                return new RainbowVoteBean(id, channelId, typeContent, index,style);
            case ACTIVITY://活动
                return new RainbowActivityBean(id, channelId, typeContent, index,style);
            case GALLERY://图集
                return new RainbowPhotoBean(id, channelId, typeContent, index,style);
            case SPECIAL://专题
                return new RainbowSpecialBean(id, channelId, typeContent, index,style);
            case LIVEROOM://直播
                return new RainbowLiveBean(id, channelId, typeContent, index,style);
            case VIDEO:
                //视频
                return new RainbowVideoBean(id, channelId, typeContent, index,style);
            case AUDIO:
                //音频
                return new RainbowAudioBean(id, channelId, typeContent, index,style);
            // SURVEY and QUESTION share the questionnaire bean, matching their shared holder in
            // getViewHolder.
            case SURVEY:
            case QUESTION:
                return new RainbowQueationnaireBean(id, channelId, typeContent, index,style);
            case EXPLICIKLINK:
                return new RainbowH5Bean(id, channelId, typeContent, index,style);
            case SERVICES:
                return new RainbowServicesBean(id, channelId, typeContent, index, style);
            // The default shares the NEWS branch, so any unlisted type still gets a usable
            // RainbowNewsBean rather than null.
            case NEWS:
            default:
                //新闻
                return new RainbowNewsBean(id, channelId, typeContent, index,style);

        }
    }
}
