/*
 * Builds a sign-up form from field definitions fetched for the activity and submits the filled
 * values. Each definition yields a label and an EditText, stored at the same index in customs and
 * inputs. submit walks both lists together, stops at the first empty required field and posts the
 * values as a JSON array. After a successful sign-up it may request a raffle chance, then closes.
 */
package com.tj.tjhuodong;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.shakes.ShakeChanceHandler;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjhuodong.http.HuodongApi;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动报名：按报名表的填写项（customType 1 文字，2 数字，3 多行文字）生成输入框，必填项不能为空
 */
public class HuodongSignActivity extends JBaseActivity {
    private int activityId;
    private int signUpRaffleId;
    private LinearLayout llFields;
    /**
     * customs and inputs are parallel: index i in both refers to the same field, because addField
     * appends to each in one call.
     */
    private final List<JSONObject> customs = new ArrayList<>();
    private final List<EditText> inputs = new ArrayList<>();

    public static void newInstance(Context context, int activityId, int signUpRaffleId) {
        Intent intent = new Intent(context, HuodongSignActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("signUpRaffleId", signUpRaffleId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjhuodong_activity_sign;
    }

    @Override
    protected void initEventAndData() {
        activityId = getIntent().getIntExtra("activityId", 0);
        signUpRaffleId = getIntent().getIntExtra("signUpRaffleId", 0);
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("我要报名");
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        llFields = findViewById(R.id.ll_fields);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        HuodongApi.getApplyCustom(activityId, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Any parse failure, including a missing custom array, disables submit; fields
                    // added before the failure stay on screen.
                    JSONArray array = BaseJsonParser.filterData(result).getJSONArray("custom");
                    for (int i = 0; i < array.length(); i++) {
                        addField(array.getJSONObject(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    findViewById(R.id.tv_submit).setEnabled(false);
                    ToastUtils.showToast("报名表加载失败");
                }
            }
        });
    }

    private void addField(JSONObject custom) {
        TextView label = new TextView(this);
        // Required fields get a leading asterisk, e.g. "*Name"; a missing isRequired reads as
        // false and a missing displayName as an empty string.
        label.setText((custom.optBoolean("isRequired") ? "*" : "") + custom.optString("displayName"));
        EditText input = new EditText(this);
        int type = custom.optInt("customType");
        // Type 2 opens a number keyboard and type 3 shows at least three lines; type 1, 0 or any
        // other value keeps the EditText defaults.
        if (type == 2) {
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (type == 3) {
            input.setMinLines(3);
        }
        input.setHint("请输入" + custom.optString("displayName"));
        llFields.addView(label);
        llFields.addView(input);
        customs.add(custom);
        inputs.add(input);
    }

    private void submit() {
        JSONArray values = new JSONArray();
        try {
            for (int i = 0; i < customs.size(); i++) {
                // Input is trimmed, so whitespace alone counts as empty.
                String value = inputs.get(i).getText().toString().trim();
                // Only the first missing required field is reported, and nothing is sent; optional
                // fields may stay empty.
                if (customs.get(i).optBoolean("isRequired") && TextUtils.isEmpty(value)) {
                    ToastUtils.showToast("请填写" + customs.get(i).optString("displayName"));
                    return;
                }
                // Each entry pairs the field's customUUID with its trimmed value, in definition
                // order.
                values.put(new JSONObject().put("customUUID", customs.get(i).optString("customUUID")).put("value", value));
            }
        } catch (Exception e) {
            return;
        }
        HuodongApi.signUpActivity(activityId, values.toString(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Result r = BaseJsonParser.getResult(result);
                ToastUtils.showToast(r.getMsg());
                if (r.isSuccess()) {
                    // The raffle chance is requested only when a positive id was passed in; the
                    // default 0 skips it.
                    if (signUpRaffleId > 0) {
                        ShakeChanceHandler.getDrawRaffleChance(mContext, signUpRaffleId, activityId, 1, null);
                    }
                    // The screen closes only on success; otherwise the server message is shown and
                    // the form stays.
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A request failure shows a fixed message and keeps the form.
                ToastUtils.showToast("报名失败");
            }
        });
    }
}
