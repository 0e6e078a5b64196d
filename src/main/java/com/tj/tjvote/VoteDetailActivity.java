/*
 * Shows one vote by placing a VoteFragment, built from intent extras, in the layout, and wires the
 * toolbar around it. The fragment supplies a title through a callback and share data through
 * sendShareContent. The share button does nothing until that share data arrives. Page-view
 * tracking starts in onResume and ends in onPause, linked by the key stored between them. A new
 * intent re-reads the extras and swaps in a fresh fragment.
 */
package com.tj.tjvote;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.ShareBean;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.ctsdk.SensorsUtilDataAPP;
import com.tj.tjbase.customview.WrapToolbar;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 投票详情
 */
public class VoteDetailActivity extends JBaseActivity implements VoteFragment.MyVoteListener {


    /**
     * Read in init straight from getIntent() rather than stored by initIntent, so it only reflects
     * a new intent after setIntent has run.
     */
    public static final String FROM_HD = "isFromHD";
    public static final String RAFFLE_ID = "raffleId";
    public static final String EXTRA_COUNTID = "countID";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_CONTENT_DATA = "EXTRA_CONTENT_DATA";
    private WrapToolbar wrapToolbar;
    /**
     * Defaults to 0 when the extra is absent, and serves both as the fragment's vote id and as the
     * tracked article id.
     */
    private int id;
    private int raffleId;
    private int countId;
    private ShareBean mShareBean;
    private DialogShare dialogShare;
    private BaseContent content;
    private String columnName;
    /**
     * These text fields stay null when no EXTRA_CONTENT_DATA is given, and keep the earlier
     * intent's values if a later intent lacks it; they are passed unchanged to tracking.
     */
    private String content_type;
    private String shareUrl;
    private String keyWord;
    private String isOriginal;
    private String draftTitle;
    /**
     * Key returned by pageStartTrack in onResume, handed to pageEndTrack in onPause and then
     * cleared.
     */
    private String endKey;

    @Override
    protected int getLayout() {
        return R.layout.tjvote_activity_vote_detail;
    }

    @Override
    protected void initEventAndData() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                VoteDetailActivity.this.finish();
            }
        });

        wrapToolbar.setRightImgClickListenter(new WrapToolbar.rightImgClickListenter() {
            @Override
            public void rightImageclick() {
                if (mShareBean != null) {
                    initShare();
                }
            }
        });
        // Must run before init, which reads the id fields set here.
        initIntent(getIntent());
        init();
    }

    /**
     * The dialog is built once with a fixed list of four targets and reused; its success callback
     * reads mShareBean when it fires, so it reports whatever bean is current then.
     */
    private void initShare() {
        if (dialogShare == null) {
            final List<ShareEnum> list = new ArrayList<>();
            list.add(ShareEnum.QQ);
            list.add(ShareEnum.WECHAT);
            list.add(ShareEnum.WECHAT_CIRCLE);
            list.add(ShareEnum.SINA);
            dialogShare = new DialogShare(this, list, new ShareUtilCallBack() {
                @Override
                public void shareSuccess(SHARE_MEDIA share_media) {
                    ToastTools.showToast(mContext, "分享成功");
                    if (mShareBean != null) {
                        SensorsUtilDataAPP.addAppShareLib(
                                SensorsUtilDataAPP.convertArticleId(TypeContent.SPECIAL, mShareBean.getId()),
                                mShareBean.getTitle(),
                                SensorsUtilDataAPP.covertSortName(mShareBean.getColumnName(), mShareBean.getContent_type()),
                                mShareBean.getContentUrl(),
                                share_media);
                    }
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(mContext, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(mContext, "分享取消");
                }
            });
        }
        if (mShareBean != null)
            dialogShare.showDialog(mShareBean.getTitle(), mShareBean.getContent(), mShareBean.getShareImgUrl(), mShareBean.getContentUrl());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results go to the dialog's SSO handler only once a share dialog has been
        // created.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent first lets init read FROM_HD from the new intent instead of
        // the original one.
        setIntent(intent);
        initIntent(intent);
        init();
    }


    private void initIntent(Intent intent) {
        id = intent.getIntExtra(EXTRA_ID, 0);
        raffleId = intent.getIntExtra(RAFFLE_ID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);

        if (intent.hasExtra(EXTRA_CONTENT_DATA)) {
            content = (BaseContent) intent.getSerializableExtra(EXTRA_CONTENT_DATA);
            columnName = content.getColumnName();
            content_type = content.getContent_type();
            shareUrl = content.getShareUrl();
            keyWord = content.getKeyword();
            isOriginal = content.getIs_original();
            draftTitle = content.getTitle();
        }
    }

    /**
     * Each call builds a new fragment and replaces whatever is in vote_container;
     * commitAllowingStateLoss lets the commit go ahead even after the state has been saved, at the
     * cost of that change not being restored.
     */
    private void init() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        VoteFragment fragment = new VoteFragment();
        fragment.setVoteId(id);
        fragment.setCountId(countId);
        fragment.setRaffleId(raffleId);
        fragment.setIsFromHD(getIntent().getBooleanExtra(FROM_HD, false));
        fragment.setOnVoteTitleListener(new VoteFragment.OnVoteTitleListener() {
            @Override
            public void onVoteTitle(String title) {
                // A null or empty title falls back to a fixed label; a 12-character title becomes
                // its first 10 characters plus "...", while one of exactly 10 is kept whole.
                if (TextUtils.isEmpty(title)) {
                    wrapToolbar.setMainTitle("投票");
                } else {
                    String newName = title;
                    if (title.length() > 10) {
                        newName = newName.substring(0, 10) + "...";
                    }
                    wrapToolbar.setMainTitle(newName);
                }

            }
        });
        ft.replace(R.id.vote_container, fragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void sendShareContent(ShareBean content) {
        mShareBean = content;
    }


    @Override
    protected void onResume() {
        super.onResume();
        endKey = SensorsUtilDataAPP.pageStartTrack(SensorsUtilDataAPP.convertArticleId(TypeContent.VOTE, id),
                getString(R.string.track_detail_vote), draftTitle, shareUrl, columnName, content_type, keyWord);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the same id and fields as the start call so the two events match, and clearing
        // endKey afterwards keeps a stale key from being sent again.
        SensorsUtilDataAPP.pageEndTrack(endKey, SensorsUtilDataAPP.convertArticleId(TypeContent.VOTE, id),
                getString(R.string.track_detail_vote), draftTitle, shareUrl, columnName, content_type, keyWord);
        endKey = null;
    }
}
