/*
 * Lets the user submit a work for an activity, with a required title and an optional profile. The
 * ids come from the Intent set by newInstance. The submit button validates the title and posts
 * both texts. On success it may request a raffle chance before closing.
 */
package com.tj.tjhuodong;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.shakes.ShakeChanceHandler;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjhuodong.http.HuodongApi;

/**
 * 提交参赛作品：标题与作品介绍
 */
public class HuodongUploadWorkActivity extends JBaseActivity {
    private int activityId;
    /**
     * This is the raffle to credit after a successful upload; it is 0 when the extra is absent.
     */
    private int applyRaffleId;
    private EditText etTitle;
    private EditText etProfile;

    public static void newInstance(Context context, int activityId, int applyRaffleId, String activityName) {
        Intent intent = new Intent(context, HuodongUploadWorkActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("applyRaffleId", applyRaffleId);
        intent.putExtra("activityName", activityName);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjhuodong_activity_upload_work;
    }

    @Override
    protected void initEventAndData() {
        activityId = getIntent().getIntExtra("activityId", 0);
        applyRaffleId = getIntent().getIntExtra("applyRaffleId", 0);
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        String activityName = getIntent().getStringExtra("activityName");
        // Falls back to a fixed title when activityName is null or empty.
        wrapToolbar.setMainTitle(TextUtils.isEmpty(activityName) ? "我要参赛" : activityName);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        etTitle = findViewById(R.id.et_title);
        etProfile = findViewById(R.id.et_profile);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String title = etTitle.getText().toString().trim();
        // Only the title is checked; the profile is sent trimmed even when empty.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast("请输入作品标题");
            return;
        }
        HuodongApi.uploadWork(activityId, title, etProfile.getText().toString().trim(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Result r = BaseJsonParser.getResult(result);
                ToastUtils.showToast(r.getMsg());
                if (r.isSuccess()) {
                    // A chance is requested only for a positive raffle id.
                    if (applyRaffleId > 0) {
                        ShakeChanceHandler.getDrawRaffleChance(mContext, applyRaffleId, activityId, 1, null);
                    }
                    // The screen closes only when the result reports success, leaving the inputs
                    // for another try otherwise.
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Request failures show a fixed message without closing.
                ToastUtils.showToast("提交失败");
            }
        });
    }
}
