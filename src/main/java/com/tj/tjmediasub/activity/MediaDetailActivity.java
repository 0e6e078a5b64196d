/*
 * Shows one media account. It reads the id from the launching intent, fetches the account detail,
 * then fills the header, shows the subscribe state and adds a content list fragment for that
 * account. The fetched bean is kept in a field and shared with the subscribe button, which updates
 * it from the subscription callback and redraws the button.
 */
package com.tj.tjmediasub.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjmediasub.MediaSubUtils;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.MediaSelfFreChannelBean;
import com.tj.tjmediasub.fragment.MediaContentListFragment;
import com.tj.tjmediasub.http.MediaSubApi;
import com.tj.tjmediasub.http.MediaSubJsonParser;

import org.xutils.common.Callback;

/**
 * 媒体号主页：头像、名称、简介、订阅按钮，下方为其发布的内容
 */
public class MediaDetailActivity extends JBaseActivity {

    public static final String EXTRA_MEDIA_ID = "mediaId";

    private WrapToolbar wrapToolbar;
    private ImageView ivPhoto;
    private TextView tvName;
    private TextView tvInfo;
    private TextView tvSubState;
    /**
     * Null until the detail request succeeds; both the click handler and showSubState depend on
     * it.
     */
    private MediaSelfFreChannelBean media;

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_activity_media_detail;
    }

    @Override
    protected void initEventAndData() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        ivPhoto = findViewById(R.id.media_anthor_photo);
        tvName = findViewById(R.id.media_anthor_title);
        tvInfo = findViewById(R.id.media_info);
        tvSubState = findViewById(R.id.tv_substate);
        wrapToolbar.setRightIconVisibility(false);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        tvSubState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the detail has loaded are ignored, since there is no id to subscribe
                // to yet.
                if (media == null) {
                    return;
                }
                MediaSubUtils.subscribe(mContext, media.getId(), new CallbackInterfaceMediaSub() {
                    @Override
                    public void onComplete(boolean isSuccess, int subState) {
                        if (isSuccess) {
                            // The returned state is written into the bean first, so that
                            // showSubState reads the new value.
                            media.setIsubscribe(subState);
                            showSubState();
                        }
                    }
                });
            }
        });
        // A missing extra becomes id 0, which is still sent to the server.
        MediaSubApi.getSelfFreChannelDetail(getIntent().getIntExtra(EXTRA_MEDIA_ID, 0), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                media = MediaSubJsonParser.getSelfFreChannelDetail(result);
                // The parser returns null for a failed or unreadable response. In that case the
                // result's message is shown and no fragment is added.
                if (media == null) {
                    ToastUtils.showToast(MediaSubJsonParser.getResult(result).getMsg());
                    return;
                }
                wrapToolbar.setMainTitle(media.getName());
                tvName.setText(media.getName());
                tvInfo.setText(media.getIntroduce());
                GlideUtils.loadCircleImage(ivPhoto, media.getLconImagePath());
                showSubState();
                // The content fragment is added only after the detail arrives, because it needs
                // the account id and name. Allowing state loss lets the commit go through if the
                // callback lands after the activity has saved its state.
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_content, MediaContentListFragment.newInstance(media.getId(), media.getName()))
                        .commitAllowingStateLoss();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("加载失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * A value of 1 means subscribed and marks the button selected; any other value, such as 0,
     * shows the not-subscribed text. This must not be called while media is null.
     */
    private void showSubState() {
        tvSubState.setText(media.getIsubscribe() == 1 ? R.string.tjmediasub_issub_text : R.string.tjmediasub_nosub_text);
        tvSubState.setSelected(media.getIsubscribe() == 1);
    }
}
