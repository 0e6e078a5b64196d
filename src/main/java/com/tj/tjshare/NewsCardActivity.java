/*
 * Shows a ShareCardBean from the intent as a card of title, subtitle, time, image and link, and
 * shares that card as a picture through DialogShare to four targets. The bitmap is drawn from
 * ll_news_card when share is tapped, so it shows whatever has loaded by then. Activity results go
 * to the dialog, which exists only once a card was found.
 */
package com.tj.tjshare;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻卡片：标题、副标题、时间、图片及链接排成一张卡片，整张卡片作为图片分享
 */
public class NewsCardActivity extends AppCompatActivity {
    /**
     * Key shared with TJShareProviderImpl.
     */
    public static final String EXTRA_CARD = "shareCardBean";

    private DialogShare dialogShare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tjshare_activity_news_card);
        WrapToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        final ShareCardBean card = (ShareCardBean) getIntent().getSerializableExtra(EXTRA_CARD);
        if (card == null) {
            // finish does not stop onCreate, so the return keeps the rest from running on a null
            // card.
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_card_title)).setText(card.getTitle());
        ((TextView) findViewById(R.id.tv_card_subtitle)).setText(card.getSubTitle());
        ((TextView) findViewById(R.id.tv_card_time)).setText(card.getPublishTime());
        ((TextView) findViewById(R.id.tv_card_url)).setText(card.getShareUrl());
        GlideUtils.loadImage((ImageView) findViewById(R.id.iv_card_img), card.getImgUrl());

        List<ShareEnum> list = new ArrayList<>();
        list.add(ShareEnum.QQ);
        list.add(ShareEnum.QZONE);
        list.add(ShareEnum.WECHAT);
        list.add(ShareEnum.WECHAT_CIRCLE);
        dialogShare = new DialogShare(this, list, null);
        findViewById(R.id.btn_card_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captured at tap time, after layout; in onCreate the card would still measure 0
                // by 0.
                dialogShare.showDialog(card.getTitle(), card.getSubTitle(), cardBitmap(findViewById(R.id.ll_news_card)));
            }
        });
    }

    private static Bitmap cardBitmap(View card) {
        // createBitmap rejects a zero width or height, so an unmeasured card yields a 1 by 1
        // bitmap instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(card.getWidth(), 1), Math.max(card.getHeight(), 1), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // dialogShare stays null if onCreate ended early on a missing card.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }
}
