/*
 * Shows the booking rules: on start it requests the rule text from the server and puts the desc
 * field of the JSON reply into the text view, and its toolbar back button closes the screen.
 */
package com.ralralia.zaihezhou.ui.liveroom;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.api.Api;
import com.ralralia.zaihezhou.utils.JSONObject;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.WrapToolbar;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * 直播预约规则
 */
public class LiveYuYueRuleActivity extends JBaseActivity {

    private WrapToolbar mWrapToolbar;
    private JTextView mTvRule;

    @Override
    protected int getLayout() {
        return R.layout.tjapp_activity_live_rule;
    }

    @Override
    protected void initEventAndData() {
        mWrapToolbar = findViewById(R.id.wrapToolbar);
        mTvRule = findViewById(R.id.tv_rule);
        mWrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        try {
            // Errors and cancellations are ignored, so on failure the text view keeps whatever it
            // showed before.
            Api.getLiveRule(new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        String desc = jsonObject.getString("desc");
                        mTvRule.setText(desc);
                    } catch (JSONException e) {
                        // A JSONException while reading the reply is only logged, and the text
                        // stays unchanged.
                        e.printStackTrace();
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

                }
            });
        }catch (Throwable e) {
            // Anything thrown while starting the request is only logged.
            e.printStackTrace();
        }
    }
}
