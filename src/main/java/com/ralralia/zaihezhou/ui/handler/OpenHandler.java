/*
 * Static navigation helpers. openContent switches on the item's content type and either builds an
 * Intent with extras for one of the app's own activities or converts the item to a BaseContent and
 * hands it to a module's provider wrapper. toBaseContent and toContent copy nearly the same fields
 * in opposite directions, so a field added to one usually needs adding to the other. Comment
 * publishing and the vote, like and lottery gate check the login state first and send the user to
 * the login page when nobody is logged in. The share and text-size helpers wrap library callbacks
 * and turn them into toasts or the app's own listener.
 */
package com.ralralia.zaihezhou.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.ColumnBean;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.ui.comment.CommentEditTextActivity;
import com.ralralia.zaihezhou.ui.comment.HtmlCommentActivity;
import com.ralralia.zaihezhou.ui.composite.MultipleColumnListActivity;
import com.ralralia.zaihezhou.ui.composite.MultipleContentListActivity;
import com.ralralia.zaihezhou.ui.find.utils.OpenServiceUtils;
import com.ralralia.zaihezhou.ui.gallery.activity.GalleryDetailActivity;
import com.ralralia.zaihezhou.ui.gallery.activity.ImagesActivity;
import com.ralralia.zaihezhou.ui.liveroom.LiveRoomImageActivity;
import com.ralralia.zaihezhou.ui.liveroom.LiveRoomImageTextActivity;
import com.ralralia.zaihezhou.ui.liveroom.LiveRoomTemplate2Activity;
import com.ralralia.zaihezhou.ui.liveroom.LiveRoomVerticalActivity;
import com.ralralia.zaihezhou.ui.news.NewsDetailTemplateActivity;
import com.ralralia.zaihezhou.ui.setting.TextSizeSetupDialog;
import com.ralralia.zaihezhou.ui.special.SpecialVideoActivity;
import com.ralralia.zaihezhou.ui.special.newtemplate.SpecialTemplateActivity;
import com.ralralia.zaihezhou.ui.video.activity.TemplateVideoDetailActivity;
import com.ralralia.zaihezhou.utils.ToastTools;
import com.tj.baoliao.activity.BaoliaoDetailActivity;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.handler.TextSizeSetupHandler;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjaudio.wrap.TJAudioProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjquestions.TJQuestionsProviderImplWrap;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjbase.route.tjsurvey.wrap.TJSurveyProviderImplWrap;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.route.tjvote.wrap.TJVoteProviderImplWrap;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjvideo.detail.VideoVerticalDetail;
import com.tj.tjvideo.play.PlayGSYVideoActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

/**
 * 打开各类页面: 稿件按内容类型进入对应的详情页, 模块内容经模块路由打开
 */
public class OpenHandler {
    /**
     * 评论发布页的请求码, 发布成功(RESULT_OK)后评论列表刷新
     */
    public static final int REQUEST_CODE_COMMENT = 10001;

    /**
     * 打开稿件. content.getId() 是业务id(按类型取原id或内容id), 另一个id作为统计id(countID)传给详情页
     */
    public static void openContent(Context context, Content content) {
        // A null item or an item with no known type opens nothing.
        if (content == null || content.getTypeContent() == null) {
            return;
        }
        TypeContent type = content.getTypeContent();
        int id = content.getId();
        // With isUseRealId true the count id is contentId, otherwise realId. For example, realId
        // 12, contentId 345 and isUseRealId true give countId 345.
        int countId = type.isUseRealId() ? content.getContentId() : content.getRealId();
        int fromFlag = content.getFromFlag();
        // Types not listed here fall through to default and open nothing.
        switch (type) {
            case NEWS: {
                Intent intent = new Intent(context, NewsDetailTemplateActivity.class);
                intent.putExtra(NewsDetailTemplateActivity.EXTRA_CID, id);
                intent.putExtra(NewsDetailTemplateActivity.EXTRA_COUNTID, countId);
                intent.putExtra(NewsDetailTemplateActivity.EXTRA_FROMFLAG, fromFlag);
                intent.putExtra(NewsDetailTemplateActivity.EXTRA_CONTENT, content);
                context.startActivity(intent);
                break;
            }
            case GALLERY: {
                Intent intent = new Intent(context, GalleryDetailActivity.class);
                intent.putExtra(GalleryDetailActivity.EXTRA_CONTENTID, id);
                intent.putExtra(GalleryDetailActivity.EXTRA_COUNTID, countId);
                intent.putExtra(GalleryDetailActivity.EXTRA_FROMFLAG, fromFlag);
                intent.putExtra(GalleryDetailActivity.EXTRA_CONTENT_DATA, content);
                context.startActivity(intent);
                break;
            }
            case VIDEO:
                // The vertical player takes a BaseContent, while the regular video detail takes
                // the full Content.
                if (content.isVerticalVideo()) {
                    VideoVerticalDetail.launchActivity(context, toBaseContent(content));
                } else {
                    TemplateVideoDetailActivity.launchActivity(context, content);
                }
                break;
            case SPECIAL:
                // Only the exact value 1 selects the video special page; every other value uses
                // the template page.
                if (content.getIsVideoSpecial() == 1) {
                    SpecialVideoActivity.launchSpecialVideoActivity(context, id, fromFlag, content);
                } else {
                    Intent intent = new Intent(context, SpecialTemplateActivity.class);
                    intent.putExtra(SpecialTemplateActivity.KEY_ACTIVITY_SPECIAL_ID, id);
                    // 样式 1/2/3 对应模板 Style001/002/003
                    intent.putExtra(SpecialTemplateActivity.KEY_ACTIVITY_SPECIAL_TYPE, content.getStyleType() - 1);
                    intent.putExtra(SpecialTemplateActivity.KEY_FROM_FLAG_SPECIAL_TYPE, fromFlag);
                    intent.putExtra(SpecialTemplateActivity.KEY_CONTENT_DATA, content);
                    context.startActivity(intent);
                }
                break;
            case LIVEROOM:
                // The item's id is used as the live room id.
                openLiveRoom(context, content, id, countId);
                break;
            case ACTIVITY:
                TJHuodongProviderImplWrap.getInstance().launchHuodongDetailActivity(context, id, countId, toBaseContent(content));
                break;
            case LOTTERY:
                // Lottery needs the raw contentId next to the business id, plus the raffle form
                // and lottery type.
                TJShakeProviderImplWrap.getInstance().launchShakeDetialActivity(context, content.getRaffleForm(), id,
                        content.getContentId(), content.getTitle(), content.getLottery_type());
                break;
            case VOTE:
                // Passes raffle id 0, whereas openBindVoteDetailActivity forwards a real one.
                openVoteDetailActivity(context, id, 0);
                break;
            case SURVEY:
                TJSurveyProviderImplWrap.getInstance().launchSurveyDetailActivity(context, id, toBaseContent(content));
                break;
            case AUDIO:
                TJAudioProviderImplWrap.getInstance().launchAudioStandDetail(context, toBaseContent(content));
                break;
            case AD:
                // The id is passed as text; openAd parses it back to an int.
                openAd(context, String.valueOf(id), content);
                break;
            case EXPLICIKLINK:
                // The argument order here is count id, from flag, then id. openAd passes the ad id
                // in both id positions with from flag 0.
                TJWebProviderImplWrap.getInstance().launchWebLink(context, countId, fromFlag, id, toBaseContent(content));
                break;
            case BAOLIAO: {
                // Baoliao detail receives only the id and title, with no count id or content
                // object.
                Intent intent = new Intent(context, BaoliaoDetailActivity.class);
                intent.putExtra(BaoliaoDetailActivity.EXTRA_BAO_LIAO_ID, id);
                intent.putExtra(BaoliaoDetailActivity.EXTRA_BAO_LIAO_TITLE, content.getTitle());
                context.startActivity(intent);
                break;
            }
            case SERVICES:
                // A service item without detail data opens nothing. toContent fills that detail
                // only for RainbowBean input.
                if (content.getServiceDetail() != null) {
                    OpenServiceUtils.getInstance().openDetail(context, content.getServiceDetail());
                }
                break;
            case QUESTION:
                // Opens the question module's home page whatever the item's id is.
                TJQuestionsProviderImplWrap.getInstance().launchQuestionHome(context);
                break;
            case JISAO:
                // Opens the fixed Config URL and passes along the item's id and title.
                TJWebProviderImplWrap.getInstance().launchWebJiSao(context, Config.JI_SAO_URL, id, content.getTitle());
                break;
            default:
                break;
        }
    }

    /**
     * 直播间: 带播放地址的进竖屏直播, 图片直播(liveRoomType 3)进图集直播, 图文直播(styleType 1)进图文直播, 其余进视频直播间
     */
    private static void openLiveRoom(Context context, Content content, int roomId, int countId) {
        // Checks run in order, so a room with both a play URL and liveRoomType 3 opens the
        // vertical page.
        if (!TextUtils.isEmpty(content.getLiveRoomUrl())) {
            LiveRoomVerticalActivity.jumpTo(context, roomId, countId, content.getLiveRoomUrl(), content);
        } else if (content.getLiveRoomType() == 3) {
            LiveRoomImageActivity.jumpTo(context, roomId, countId, content.getTitle(), content);
        } else if (content.getStyleType() == 1) {
            LiveRoomImageTextActivity.jumpTo(context, roomId, countId, content.getTitle(), content);
        } else {
            Intent intent = new Intent(context, LiveRoomTemplate2Activity.class);
            // These keys are literal strings rather than constants, so they must match the names
            // the activity reads.
            intent.putExtra("roomId", roomId);
            intent.putExtra(LiveRoomTemplate2Activity.EXTRA_COUNTID, countId);
            intent.putExtra("title", content.getTitle());
            intent.putExtra("theme_style", content.getStyleType());
            intent.putExtra(LiveRoomTemplate2Activity.EXTRA_CONTENT_DATA, content);
            context.startActivity(intent);
        }
    }

    /**
     * 模块页面读取的基础数据
     */
    public static BaseContent toBaseContent(Content content) {
        // The constructor receives realId rather than getId(). The service detail is not carried
        // over.
        BaseContent baseContent = new BaseContent(content.getRealId(), content.getContentId(),
                content.getContentType(), content.getFromFlag());
        baseContent.setTitle(content.getTitle());
        baseContent.setShareUrl(content.getShareUrl());
        baseContent.setColumnName(content.getColumnName());
        baseContent.setContent_type(content.getContent_type());
        baseContent.setKeyword(content.getKeyword());
        baseContent.setIs_original(content.getIs_original());
        baseContent.setVerticalVideo(content.isVerticalVideo());
        baseContent.setIsSpecialVideo(content.getIsVideoSpecial());
        baseContent.setLiveRoomType(content.getLiveRoomType());
        baseContent.setLiveRoomUrl(content.getLiveRoomUrl());
        baseContent.setStyleType(content.getStyleType());
        return baseContent;
    }

    /**
     * 其他模块传来的稿件基础数据转为稿件
     */
    public static Content toContent(BaseContent baseContent) {
        Content content = new Content();
        content.setId(baseContent.getId());
        content.setContentId(baseContent.getContentId());
        content.setTypeContent(baseContent.getTypeContent());
        // A missing type flag gives from flag 0.
        content.setFromFlag(baseContent.getTypeFlag() != null ? baseContent.getTypeFlag().getmFromFlag() : 0);
        content.setTitle(baseContent.getTitle());
        content.setShareUrl(baseContent.getShareUrl());
        content.setColumnName(baseContent.getColumnName());
        content.setContent_type(baseContent.getContent_type());
        content.setKeyword(baseContent.getKeyword());
        content.setIs_original(baseContent.getIs_original());
        content.setVerticalVideo(baseContent.isVerticalVideo());
        content.setIsVideoSpecial(baseContent.getIsSpecialVideo());
        content.setLiveRoomType(baseContent.getLiveRoomType());
        content.setLiveRoomUrl(baseContent.getLiveRoomUrl());
        content.setStyleType(baseContent.getStyleType());
        // Only RainbowBean input carries service detail. For other input it stays unset, and
        // openContent's SERVICES case then opens nothing.
        if (baseContent instanceof RainbowBean) {
            content.setServiceDetail(((RainbowBean) baseContent).getServiceDetail());
        }
        return content;
    }

    /**
     * 广告: 按广告链接id打开外链页
     */
    public static void openAd(Context context, String adId, Content content) {
        // A null or empty id returns quietly. A non-numeric id makes parseInt throw
        // NumberFormatException.
        if (TextUtils.isEmpty(adId)) {
            return;
        }
        int id = Integer.parseInt(adId);
        // Without a content item, a minimal AD-typed BaseContent is built that uses the ad id for
        // both ids, with from flag 0.
        BaseContent baseContent = content != null ? toBaseContent(content)
                : new BaseContent(id, id, TypeContent.AD.value(), 0);
        TJWebProviderImplWrap.getInstance().launchWebLink(context, id, 0, id, baseContent);
    }

    public static void openWeb(Context context, String url) {
        TJWebProviderImplWrap.getInstance().launchWeb(context, url);
    }

    /**
     * 大图浏览, 从第index张开始
     */
    public static void openImagesActivity(Context context, ArrayList<String> images, int index) {
        // A null or empty list opens nothing. The start index is passed through unchecked.
        if (images == null || images.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ImagesActivity.class);
        intent.putStringArrayListExtra(ImagesActivity.EXTRA_IMAGES, images);
        intent.putExtra(ImagesActivity.EXTRA_INDEX, index);
        context.startActivity(intent);
    }

    public static void openVideoPlayer(Context context, String title, String url) {
        // A null or empty URL opens no player.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        PlayGSYVideoActivity.launchActivity(context, title, url, "", 0, 0);
    }

    /**
     * 系列栏目页
     */
    public static void openMultipleColumn(Context context, ColumnBean column) {
        Intent intent = new Intent(context, MultipleColumnListActivity.class);
        intent.putExtra(MultipleColumnListActivity.EXTRA_COTLUMN, column);
        context.startActivity(intent);
    }

    /**
     * 子栏目内容列表
     */
    public static void openMultipleContent(Context context, ColumnBean column) {
        Intent intent = new Intent(context, MultipleContentListActivity.class);
        intent.putExtra(MultipleContentListActivity.EXTRA_COTLUMN, column);
        context.startActivity(intent);
    }

    public static void openShareDialog(Activity activity, Content content, int type) {
        if (content == null) {
            return;
        }
        final Context context = activity.getApplicationContext();
        // Title, subtitle, image and link for the share dialog all come from the content item's
        // share fields.
        new DialogShare(activity, new ShareUtilCallBack() {
            @Override
            public void shareSuccess(SHARE_MEDIA temp) {
                ToastTools.showToast(context, context.getString(R.string.share_success));
            }

            @Override
            public void shareFailed() {
                ToastTools.showToast(context, context.getString(R.string.share_failed));
            }

            @Override
            public void shareCancel() {
                ToastTools.showToast(context, context.getString(R.string.share_cancel));
            }
        }).showDialog(content.getShareTitle(), content.getShareSubTitle(), content.getShareImg(), content.getShareUrl());
    }

    /**
     * 正文字号设置, 用基础库的字号弹框
     */
    public static void openTextSizeSetupDialog(FragmentActivity activity, final TextSizeSetupDialog.onTextSizeSetupChangeListener listener) {
        // Adapts the base library's listener to the app's dialog listener and forwards the size
        // type unchanged. The listener is called without a null check, so it must be non-null.
        new TextSizeSetupHandler(activity, activity.getSupportFragmentManager(), new TextSizeSetupHandler.onTextSizeSetupChangeListener() {
            @Override
            public void onTextSizeSetupChange(int textSizeType) {
                listener.onTextSizeSetupChange(textSizeType);
            }
        }).openTextSizeSetupDialog();
    }

    /**
     * 评论列表页
     */
    public static void openCommentActivity(Context context, CommentBean commentBean) {
        Intent intent = new Intent(context, HtmlCommentActivity.class);
        intent.putExtra(HtmlCommentActivity.EXTRA_COMMENT, commentBean);
        context.startActivity(intent);
    }

    /**
     * 评论发布页, 需登录; 从页面打开时按REQUEST_CODE_COMMENT返回结果
     */
    public static void openCommentPublish(Context context, CommentBean commentBean) {
        if (commentBean == null) {
            return;
        }
        // The user is sent to login and the request is dropped. Nothing here resumes publishing
        // after login.
        if (!User.isAlreadyLogined()) {
            openUserLoginActivity(context);
            return;
        }
        Intent intent = new Intent(context, CommentEditTextActivity.class);
        // The bean goes under the literal key "content".
        intent.putExtra("content", commentBean);
        // Only an Activity can receive the result. Other contexts start the page plainly and get
        // no result back.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE_COMMENT);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 回复评论(parentId为被回复的评论id)或直播嘉宾发言下评论(guestSpeechId)
     */
    public static void openCommentPublish(Context context, CommentBean commentBean, String parentId, int types, int guestSpeechId) {
        if (commentBean == null) {
            return;
        }
        // The caller's bean is changed in place before the login check, so it keeps these values
        // even when nothing opens.
        commentBean.setParentId(parentId);
        commentBean.setTypes(types);
        commentBean.setGuestSpeechId(guestSpeechId);
        openCommentPublish(context, commentBean);
    }

    public static void openUserLoginActivity(Context context) {
        TJUserProviderImplWrap.getInstance().launchUserLogin(context);
    }

    /**
     * 投票、点赞、抽奖前的登录检查: 未登录时打开登录页并返回false
     */
    public static boolean openUserVoteZan(Context context) {
        // A logged-in user passes straight through with no UI shown.
        if (User.isAlreadyLogined()) {
            return true;
        }
        ToastTools.showToast(context, context.getString(R.string.please_login));
        openUserLoginActivity(context);
        return false;
    }

    public static void openVoteDetailActivity(Context context, int voteId, int raffleId) {
        TJVoteProviderImplWrap.getInstance().launchVoteDetail(context, voteId, raffleId, false);
    }

    /**
     * 直播间绑定的投票
     */
    public static void openBindVoteDetailActivity(Context context, int voteId, int raffleId) {
        // Same page as openVoteDetailActivity, but the given raffle id is forwarded instead of 0.
        openVoteDetailActivity(context, voteId, raffleId);
    }

    /**
     * 便民服务中的第三方服务(030109/030107/030108): 没有接入, 提示不支持
     */
    public static void openCCB(Context context) {
        // All three service entry points show the same unsupported-service toast and open nothing.
        ToastTools.showToast(context, context.getString(R.string.service_not_supported));
    }

    public static void openDZSW(Context context) {
        ToastTools.showToast(context, context.getString(R.string.service_not_supported));
    }

    public static void openQJMZ(Context context) {
        ToastTools.showToast(context, context.getString(R.string.service_not_supported));
    }
}
