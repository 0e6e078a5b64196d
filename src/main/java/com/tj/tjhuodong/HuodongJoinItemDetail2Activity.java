/*
 * Shows one submitted work. launch packs the ids into the Intent. initEventAndData reads
 * applyFormId back and requests the detail. On success it parses the detail and fills four text
 * views.
 */
package com.tj.tjhuodong;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ralralia.zaihezhou.ui.huodong.bean.ContentDetailBean;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.CallBack;
import com.tj.tjhuodong.http.HuodongApi;
import com.tj.tjhuodong.http.HuodongJsonParser;

/**
 * 参赛作品详情：标题、作者、提交时间、票数及介绍
 */
public class HuodongJoinItemDetail2Activity extends JBaseActivity {

    public static void launch(Context context, int applyFormId, int activityId) {
        Intent intent = new Intent(context, HuodongJoinItemDetail2Activity.class);
        intent.putExtra("applyFormId", applyFormId);
        intent.putExtra("activityId", activityId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjhuodong_activity_join_item_detail;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("作品详情");
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        // A missing applyFormId extra is read as 0 and still sent.
        HuodongApi.getApplyFormDetail(getIntent().getIntExtra("applyFormId", 0), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                ContentDetailBean detail = HuodongJsonParser.getApplyFormDetail(result);
                // Parsing runs first; a null result or a closing screen ends the callback so no
                // view is written.
                if (detail == null || isFinishing()) {
                    return;
                }
                ((TextView) findViewById(R.id.tv_title)).setText(detail.getTitle());
                ((TextView) findViewById(R.id.tv_author)).setText(detail.getMemberNickName() + "  " + detail.getApplyTime());
                ((TextView) findViewById(R.id.tv_support_count)).setText(detail.getTopTimes() + "票");
                ((TextView) findViewById(R.id.tv_profile)).setText(detail.getProfile());
            }
        });
    }
}
