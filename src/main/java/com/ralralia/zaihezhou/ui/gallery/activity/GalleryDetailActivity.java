/*
 * Shows one image gallery in a swipeable pager, with like, share, report, collection, comment,
 * browsing history and page-view tracking around it. onCreate and onNewIntent follow the same
 * path: init builds a fresh adapter, initIntent reads the ids and optional extras, and requestData
 * loads the gallery and fills the views from the parsed result. The field content stays null until
 * that request succeeds, and the click handler does nothing while it is null. The page listener
 * shows credits only on the last image, and a drag past the end opens GalleryRelatedActivity;
 * canJumpPage allows one launch until onResume clears it.
 */
package com.ralralia.zaihezhou.ui.gallery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.api.JsonParser;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.bean.Image;
import com.ralralia.zaihezhou.listener.SimplePageChangeListener;
import com.ralralia.zaihezhou.ui.base.BaseActivity;
import com.ralralia.zaihezhou.ui.gallery.adapter.GalleryDetailViewPagerAdapter;
import com.ralralia.zaihezhou.utils.ToastTools;
import com.ralralia.zaihezhou.utils.ViewUtils;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.ctsdk.SensorsDataAPP;
import com.tj.tjbase.ctsdk.SensorsDataBean;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.function.collection.CollectionListener;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.comment.CommentLayout;
import com.tj.tjbase.function.comment.CommentNumLayout;
import com.tj.tjbase.function.comment.CommentNumListener;
import com.tj.tjbase.function.history.HistoryDao;
import com.tj.tjbase.function.history.UserHistory;
import com.tj.tjbase.function.top.TopCallbackInterface;
import com.tj.tjbase.function.top.TopHandler;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.utils.ShareAddScore;
import com.tj.tjbase.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import uk.co.senab.photoview.PhotoViewAttacher;

@ContentView(R.layout.activity_gallery_detail)
public class GalleryDetailActivity extends BaseActivity {
    private static final String TAG = "GalleryDetailActivity";

    /**
     * Extra key for the gallery id; a missing extra gives 0, and requestData then loads nothing.
     */
    public final static String EXTRA_CONTENTID = "contentId";
    public final static String EXTRA_COUNTID = "countID";
    public final static String EXTRA_FROMFLAG = "fromFlag";
    /**
     * Optional serialized Content; its column name, type, share URL, keyword, original flag and
     * title are copied for comments and tracking before the detail request returns.
     */
    public static final String EXTRA_CONTENT_DATA = "EXTRA_CONTENT_DATA";//内容实体类基础数据

    @ViewInject(R.id.gallery_detail_viewpager)
    private ViewPager viewPager;
    @ViewInject(R.id.gallery_detail_img_detail_title)
    private TextView titleTextView;
    @ViewInject(R.id.gallery_detail_img_nums)
    private TextView picAllNumText;
    @ViewInject(R.id.gallery_detail_img_index)
    private TextView picIndexText;
    @ViewInject(R.id.gallery_detail_img_description)
    private TextView introduceView;

    @ViewInject(R.id.gallery_detail_zan_btn)
    private ImageView likeBtn;
    @ViewInject(R.id.zan_count)
    private TextView zanNumText;
    @ViewInject(R.id.gallery_detail_share_more)
    private ImageView shareBtn;
    @ViewInject(R.id.cl_gallery)
    private CollectionLayout clGallery;
    @ViewInject(R.id.cnl_comment)
    private CommentNumLayout cnlComment;
    @ViewInject(R.id.ll_publish_comment)
    private CommentLayout ll_publish_comment;
    @ViewInject(R.id.gallery_detail_back_btn)
    private ImageView backBtn;

    @ViewInject(R.id.gallery_detail_bottom_layout)
    private LinearLayout bottomlayout;
    @ViewInject(R.id.gallery_detail_imag_content_layout)
    private LinearLayout contentLayout;
    @ViewInject(R.id.gallery_detail_source)
    private TextView tv_source;
    @ViewInject(R.id.gallery_detail_author)
    private TextView tv_author;
    @ViewInject(R.id.gallery_detail_edit)
    private TextView tv_edit;
    @ViewInject(R.id.gallery_detail_audit)
    private TextView tv_audit;

    @ViewInject(R.id.tv_report)
    private TextView tv_report;

    private DialogShare dialogShare;
    private boolean isSupportRelative = true; // 图集是否支持相关推荐, 默认是支持的

    private GalleryDetailViewPagerAdapter adapter;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading;

    /**
     * Null until requestData parses a response; the click handler and the page listener both read
     * it.
     */
    private Content content;
    /**
     * Sent with the detail request and used as the article id in the onResume and onPause tracking
     * calls.
     */
    private int countId;
    private int id;
    private int fromFlag;

    /**
     * Set in onPageSelected and combined with isDragPage in onPageScrolled to detect a pull past
     * the final image.
     */
    private boolean isLastPage = false;
    private boolean isDragPage = false;
    /**
     * Cleared when the related screen is launched and set again in onResume, so one drag cannot
     * start that screen repeatedly.
     */
    private boolean canJumpPage = true;
    private OnPageChangeListeners pageChangeListener;

    private String columnName;
    private String content_type;
    private String shareUrl;
    private String keyWord;
    private String isOriginal;
    private String endKey; //神策埋点
    private String draftTitle; //神策埋点
    /**
     * Set only in onSuccess and read in onFinished for the points toast; it stays null until some
     * request has succeeded.
     */
    private String json; //详情接口返回, 读取积分

    @Override
    protected void initStatusBar() {
        // Black status bar; fitsSystemWindows keeps the layout out from under it.
        ImmersionBar.with(this).statusBarColor(R.color.tjbase_black).fitsSystemWindows(true).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run first: it creates the adapter that the onSuccess callback started by
        // requestData fills, and initIntent must set id before requestData checks it.
        init();
        initIntent(getIntent());
        requestData();
    }

    private void initIntent(Intent intent) {
        id = intent.getIntExtra(EXTRA_CONTENTID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        fromFlag = intent.getIntExtra(EXTRA_FROMFLAG, 0);
        // Without this extra, fields such as columnName keep their values from any earlier intent,
        // or stay null on first launch.
        if(intent.hasExtra(EXTRA_CONTENT_DATA)){
            Content mContent =(Content) intent.getSerializableExtra(EXTRA_CONTENT_DATA);
            columnName = mContent.getColumnName();
            content_type = mContent.getContent_type();
            shareUrl = mContent.getShareUrl();
            keyWord=mContent.getKeyword();
            isOriginal=mContent.getIs_original();
            draftTitle=mContent.getTitle();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reruns the whole setup, so the pager gets a new empty adapter before the
        // new gallery loads.
        init();
        initIntent(intent);
        requestData();
    }

    public void init() {
        ViewUtils.setDrawableThemeColor(context, zanNumText, 2, 0);

        // Lets a long image description scroll inside its text view.
        introduceView.setMovementMethod(ScrollingMovementMethod.getInstance());

        // The listener is added only once, because init also runs from onNewIntent and a second
        // registration would repeat each page callback.
        if (pageChangeListener == null) {
            pageChangeListener = new OnPageChangeListeners();
            viewPager.addOnPageChangeListener(pageChangeListener);
        }

        // Each call replaces the adapter with an empty one; images arrive later through
        // setContentList in onSuccess.
        adapter = new GalleryDetailViewPagerAdapter(context, new OnViewPagerListener());
        viewPager.setAdapter(adapter);
    }

    //---------------------------------------事件处理----------------------------------------
    @Event(R.id.gallery_detail_back_btn)
    private void onClickBack(View view) {
        finish();
    }

    @Event(value = {R.id.gallery_detail_share_btn, R.id.gallery_detail_share_more, R.id.gallery_detail_zan_btn, R.id.tv_report},
            type = View.OnClickListener.class)
    private void onClick(View view) {
        // Nothing has loaded yet, so sharing, liking and reporting are ignored.
        if (content == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.gallery_detail_share_more:
            case R.id.gallery_detail_share_btn://分享
                showShareDialog();
                break;
            case R.id.gallery_detail_zan_btn://赞
                // Only a true result changes the screen: the local count goes up by one (12 shows
                // as 13) and initZanState redraws the icon.
                TopHandler.handleTop(content.toTop(), new TopCallbackInterface() {
                    @Override
                    public void onComplete(boolean isTop) {
                        if (isTop) {
                            content.setTopCount(content.getTopCount() + 1);
                            zanNumText.setText(String.valueOf(content.getTopCount()));
                            initZanState(content);
                        }
                    }
                });
                break;
            case R.id.tv_report:
                TJReportProviderImplWrap.getInstance().launchReportActivity(context, content.getTitle(), content.getRealId(), content.getContentType());
                break;
            default:
                break;
        }
    }

    /**
     * 显示分享框
     */
    private void showShareDialog() {
        // The dialog is built once and reused; its callbacks read the content field when they
        // fire, so they see the latest loaded gallery.
        if (dialogShare == null) {
            dialogShare = new DialogShare(this, new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum mShareEnum) {
                    switch (mShareEnum) {
                        case NEWS_CARD:
                            TJShareProviderImplWrap.getInstance().launchNewsCardActivity(
                                    GalleryDetailActivity.this, new ShareCardBean(content.getShareTitle(), content.getShareSubTitle(), content.getPublishTime(), content.getShareImg(), content.getShareUrl()));
                            break;
                    }
                }

                @Override
                public void shareSuccess(SHARE_MEDIA media) {
                    ToastTools.showToast(context, "分享成功");
                    // The analytics and score calls below dereference content.
                    if (content != null) {
                        //神策统计
                        SensorsUtilDataAPP.addAppShareLib(SensorsUtilDataAPP.convertArticleId(TypeContent.GALLERY,content.getRealId()),content.getTitle(), SensorsUtilDataAPP.covertSortName(content.getColumnName(),content.getContent_type()),
                                content.getShareUrl(),media);
                        //分享添加积分
                        ShareAddScore.addShareScore(content.getContentId(), content.getTitle(),content.getContentType());
                    }
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(context, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(context, "分享取消");
                }
            });
        }
        // The share title, subtitle, image and URL are passed again on every show, so a reused
        // dialog gets the current gallery's values.
        dialogShare.showDialog(
                content.getShareTitle(),
                content.getShareSubTitle(),
                content.getShareImg(),
                content.getShareUrl());
    }

    //-----------------------------------------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != dialogShare) {
            // Hands activity results to the dialog so a share flow that went through another
            // activity can finish.
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    /**
     * 初始化点赞状态
     */
    private void initZanState(Content mContent) {
        // If the lookup throws DbException, exist stays false and the unselected icon is shown.
        boolean exist = false;
        try {
            exist = TopHandler.exist(mContent.toTop());
        } catch (DbException e) {
            e.printStackTrace();
        }
        if (exist) {
            // The selected icon is looked up by name through the theme, while the unselected one
            // is a fixed resource.
            likeBtn.setImageResource(ViewUtils.getThemeImgResId(context, "gallery_detail_zan_btn_selected_icon"));
        } else {
            likeBtn.setImageResource(R.mipmap.gallery_detail_zan_btn_icon);
        }
    }

    private void requestData() {
        try {
            // A missing or non-positive id returns before the loading view is shown, so no loading
            // view is left visible.
            if (id <= 0) {
                return;
            }
            // Shown here and hidden in onFinished, which runs after either success or error.
            loading.setVisibility(View.VISIBLE);
            Api.getAtlasContentById(id, countId,fromFlag, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Stored before the empty check so onFinished can read points from whatever
                    // came back.
                    json = result;
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            content = JsonParser.getAtlasContentById(result);
                            if (content != null) {
                                // These overwrite the parsed values with the values from the
                                // intent; with no content extra, content type and column name
                                // become null.
                                content.setFromFlag(fromFlag);
                                content.setContent_type(content_type);
                                content.setColumnName(columnName);
                                titleTextView.setText(content.getTitle());
                                zanNumText.setText(String.valueOf(content.getTopCount()));

                                // For five images this shows the first description with "1" and
                                // "/5"; an empty or missing list only raises a toast.
                                if (content.getImages() != null && content.getImages().size() > 0) {
                                    introduceView.setText(Html.fromHtml(content.getImages().get(0).getDesc()));
                                    picIndexText.setText("1");
                                    picAllNumText.setText("/" + content.getImages().size());
                                } else {
                                    showToast("该图集内没有图片");
                                }

                                // These helpers read the content field, so they must run after it
                                // is assigned.
                                addHistory(content);
                                initZanState(content);
                                initCollection();
                                initComment();

                                //神策统计
                                SensorsDataBean sensorsDataBean = new SensorsDataBean();
                                sensorsDataBean.setArticle_id(SensorsUtilDataAPP.convertArticleId(TypeContent.GALLERY,content.getRealId()));
                                sensorsDataBean.setTitle(content.getTitle());
                                sensorsDataBean.setColumnName(content.getSortName());
                                sensorsDataBean.setContent_type(content.getContent_type());
                                sensorsDataBean.setKeyword(keyWord);
                                sensorsDataBean.setIs_original(isOriginal);
                                sensorsDataBean.setPublish_date(content.getPublishTime());
                                sensorsDataBean.setThumbnail(content.getImgUrl());
                                SensorsDataAPP.readArticleAPP(sensorsDataBean);
                            }

                            // This sits outside the null check: if parsing returned null,
                            // getImages throws, the catch below prints it, and the adapter stays
                            // empty.
                            adapter.setContentList(content.getImages());
                            adapter.notifyDataSetChanged();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    loading.setVisibility(View.GONE);
                    // Runs after success or failure; points are read from the last successful
                    // response body.
                    ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 初始化评论
     */
    private void initComment() {
        // Comment bean fields come partly from content and partly from the intent extras (column
        // name, type and share URL).
        ll_publish_comment.setReference(this);
        final CommentBean commentBean = new CommentBean(
                content.getContentId(),
                content.getRealId(),
                TypeContent.GALLERY.value(),
                content.getFromFlag(),
                0,
                content.getTitle(),
                "");
        commentBean.setColumnName(columnName);
        commentBean.setContent_type(content_type);
        commentBean.setShareUrl(shareUrl);
        ll_publish_comment.setCommentBean(commentBean);
        cnlComment.setCommentNumListener(new CommentNumListener() {
            @Override
            public void onClickCommentNumListener() {
                // The comment-count click opens the comment screen with the same bean used for
                // publishing.
                TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(GalleryDetailActivity.this, commentBean);
            }
        });
        cnlComment.setCommentNum(content.getCommentCount());
    }

    /**
     * 初始化收藏
     */
    private void initCollection() {
        // The starting collected state comes from the server response through isCollect.
        CollectionBean collectionBean = new CollectionBean(
                content.getRealId(),
                content.getContentId(),
                TypeContent.GALLERY.value(),
                content.getFromFlag(),
                content.isCollect());
        collectionBean.setTitle(content.getTitle());
        collectionBean.setImageUrl(content.getImgUrl());
        collectionBean.setSource(content.getSource());
        collectionBean.setPublishTime(content.getPublishTime());
        collectionBean.setShareUrl(content.getShareUrl());
        collectionBean.setColumnName(content.getColumnName());
        collectionBean.setContent_type(content.getContent_type());
        clGallery.setCollectionBean(collectionBean);
        clGallery.setCollectionListener(new CollectionListener() {
            @Override
            public void collectionStatus(boolean isCollection) {

            }
        });
    }

    /**
     * 添加浏览历史
     */
    private void addHistory(Content mContent) {
        // Exceptions below are printed and swallowed, so a failed history save does not stop the
        // like, collection and comment setup in onSuccess.
        if (mContent == null) {
            return;
        }
        try {
            HistoryDao history = new HistoryDao();
            history.saveData(true, new UserHistory(mContent.getId(), mContent.getContentId(), mContent.getTypeContent().value(),
                    mContent.getTitle(), mContent.getPublishTime(),
                    mContent.getImgUrl(), mContent.getFromFlag()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the related screen re-enables the pull-past-end launch.
        canJumpPage = true;
        // pageStartTrack returns a key that onPause passes to pageEndTrack and then clears,
        // pairing each resume with its pause; the id is built from countId, and the title comes
        // from the intent extra, not the loaded content.
        endKey = SensorsUtilDataAPP.pageStartTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.GALLERY,countId),getString(R.string.track_detail_gallery),draftTitle,shareUrl,columnName,content_type,keyWord);
    }
    @Override
    protected void onPause() {
        super.onPause();
        SensorsUtilDataAPP.pageEndTrack(endKey,SensorsUtilDataAPP.convertArticleId(TypeContent.GALLERY,countId),getString(R.string.track_detail_gallery),draftTitle,shareUrl,columnName,content_type,keyWord);
        endKey=null;
    }
    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    //---------------------------------------------------------------------------

    class OnPageChangeListeners extends SimplePageChangeListener {

        /**
         * Refreshes the description and counter for the chosen image and shows the credit lines
         * only on the last one; any exception, such as a bad position or null content, is printed
         * and ignored.
         */
        @Override
        public void onPageSelected(int position) {
            try {
                /** 刷新显示viewpage的标题和简介*/
                Image content1 = adapter.getItem(position);
                introduceView.setText(Html.fromHtml(content1.getDesc()));
                // Positions start at 0, so position 2 of 5 shows "3" and "/5".
                picIndexText.setText("" + (position + 1));
                picAllNumText.setText("/" + adapter.getCount());

                //只有在最后一张图片才显示来源和查看相关内容
                isLastPage = (position == (adapter.getCount() - 1)); // 根据当前页和总页数来判断当前是否是最后一页，方式为当前页==总页数-1
                if (isLastPage) {
                    // Each line gets its label prefix, but it is hidden when the underlying value
                    // is empty.
                    tv_edit.setVisibility(TextUtils.isEmpty(content.getEditName()) ? View.GONE : View.VISIBLE);
                    String editName = "责任编辑：" + content.getEditName();
                    tv_edit.setText(editName);

                    tv_author.setVisibility(TextUtils.isEmpty(content.getAuthor()) ? View.GONE : View.VISIBLE);
                    String author = "作者：" + content.getAuthor();
                    tv_author.setText(author);

                    tv_source.setVisibility(TextUtils.isEmpty(content.getSource()) ? View.GONE : View.VISIBLE);
                    String source = "来源：" + content.getSource();
                    tv_source.setText(source);

                    tv_audit.setVisibility(TextUtils.isEmpty(content.getAuditor())? View.GONE : View.VISIBLE);
                    String auditor = "审核：" + content.getAuditor();
                    tv_audit.setText(auditor);
                } else {
                    // On any other page all four credit lines are hidden.
                    tv_source.setVisibility(View.GONE);
                    tv_author.setVisibility(View.GONE);
                    tv_edit.setVisibility(View.GONE);
                    tv_audit.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            //页面滑动状态变化
            isDragPage = state == ViewPager.SCROLL_STATE_DRAGGING; // 判断是否处于拖动状态
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            //页面滑动
            if (isLastPage && isDragPage && (positionOffsetPixels == 0) && canJumpPage) { // 最后一页继续拖动时打开相关推荐
                List<Content> contents = content.getRelatedContents();
                if (contents != null && contents.size() > 0) {
                    Intent intent = new Intent(context, GalleryRelatedActivity.class);
                    // The related list is cast to ArrayList so it can be sent as a Serializable
                    // extra.
                    intent.putExtra("related_contents", (ArrayList) content.getRelatedContents());
                    // Cleared before starting the activity, because further scroll callbacks from
                    // the same drag would otherwise launch it again.
                    canJumpPage = false;
                    context.startActivity(intent);
                }
            }

        }
    }

    /**
     * A tap on a photo shows or hides the text panel, bottom bar, back button and share button
     * together, for an unobstructed view of the image.
     */
    class OnViewPagerListener implements PhotoViewAttacher.OnPhotoTapListener {
        @Override
        public void onPhotoTap(View view, float x, float y) {

            // The text panel's visibility alone decides the new state, so all four views always
            // switch together.
            if (contentLayout.getVisibility() == View.VISIBLE) {
                contentLayout.setVisibility(View.GONE);
                bottomlayout.setVisibility(View.GONE);
                backBtn.setVisibility(View.GONE);
                shareBtn.setVisibility(View.GONE);
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                bottomlayout.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.VISIBLE);
                shareBtn.setVisibility(View.VISIBLE);
            }
        }

    }
}
