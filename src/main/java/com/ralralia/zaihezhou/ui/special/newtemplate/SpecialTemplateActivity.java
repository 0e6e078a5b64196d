/*
 * Hosts a special-topic screen. It reads the special id, template type, source flag and optional
 * Content from the intent, then places one of three template fragments in the container. Each
 * resume and pause pair is tracked as one page visit, and the shared video player's lifecycle
 * follows this activity.
 */
package com.ralralia.zaihezhou.ui.special.newtemplate;

import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.bean.Content;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;

/**
 * 专题模版
 */
public class SpecialTemplateActivity extends JBaseActivity {

    /**
     * ID
     */
    public static final String KEY_ACTIVITY_SPECIAL_ID = "KEY_ACTIVITY_SPECIAL_ID";

    /**
     * 专题类型
     */
    public static final String KEY_ACTIVITY_SPECIAL_TYPE = "KEY_ACTIVITY_SPECIAL_TYPE";
    public static final String KEY_FROM_FLAG_SPECIAL_TYPE = "KEY_FROM_FLAG_SPECIAL_TYPE";

    /**
     * 内容数据
     */
    public static final String KEY_CONTENT_DATA = "KEY_CONTENT_DATA";

    private int specialId;
    /**
     * Stays 0 when the intent carries no Content, and that 0 is then used in the tracking ids.
     */
    private int specialRealId;	//专题实际ID

    private String endKey;
    private String draftTitle;
    private String shareUrl;
    private String columnName;
    private String content_type;
    private String keyWord;
    private String isOriginal;

    @Override
    protected int getLayout() {
        return R.layout.activity_special_template_layout;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initData();
    }

    private void initView() {
        // Missing int extras default to 0.
        specialId = getIntent().getIntExtra(KEY_ACTIVITY_SPECIAL_ID, 0);
        int realStyle = getIntent().getIntExtra(KEY_ACTIVITY_SPECIAL_TYPE, 0);
        int fromFlag = getIntent().getIntExtra(KEY_FROM_FLAG_SPECIAL_TYPE, 0);
        Content content = null;
        if (getIntent().hasExtra(KEY_CONTENT_DATA)) {
            // Content supplies the real id and the metadata for the tracking calls in onResume and
            // onPause.
            content = (Content) getIntent().getSerializableExtra(KEY_CONTENT_DATA);
            specialRealId = content.getRealId();

            columnName = content.getColumnName();
            content_type = content.getContent_type();
            shareUrl = content.getShareUrl();
            keyWord = content.getKeyword();
            isOriginal = content.getIs_original();
            draftTitle = content.getTitle();
        }
        JBaseFragment fragment;
        // A type of 1 selects Style002 and 2 selects Style003; any other value, including a
        // missing extra (0), selects Style001.
        if (realStyle == 1) {
            fragment = SpecialStyle002Fragment.newInstance(specialId, fromFlag, content);
        } else if (realStyle == 2) {
            fragment = SpecialStyle003Fragment.newInstance(specialId, fromFlag, content);

        } else {
            fragment = SpecialStyle001Fragment.newInstance(specialId, fromFlag, content);
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    private void initData() {
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //埋点数据，专题详情页面浏览
        String contentId = SensorsUtilDataAPP.convertArticleId(TypeContent.SPECIAL, specialRealId);
        // The key returned at page start is passed to pageEndTrack in onPause and then cleared, so
        // each visit is paired with its own start.
        endKey = SensorsUtilDataAPP.pageStartTrack(contentId, getString(R.string.track_detail_special),
                draftTitle, shareUrl, columnName, content_type, keyWord);

        GSYVideoManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //埋点数据，专题详情页面浏览
        String contentId = SensorsUtilDataAPP.convertArticleId(TypeContent.SPECIAL, specialRealId);
        SensorsUtilDataAPP.pageEndTrack(endKey, contentId, getString(R.string.track_detail_special),
                draftTitle, shareUrl, columnName, content_type, keyWord);
        endKey = null;

        GSYVideoManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // All videos are released when the screen is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

}
