/*
 * Builds a report form from the intent extras: one radio button per reason from a string array, a
 * free-text description and a submit button. submit needs a checked reason, then posts the
 * addContentReport request with the content id, type, title, reason text and trimmed description.
 * The screen closes only when the server reports success.
 */
package com.tj.tjreport;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tj.tjbase.R;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 举报稿件：选择原因、填写说明后提交
 */
public class ReportActivity extends AppCompatActivity {
    /**
     * Keys shared with TJReportProviderImpl, which fills them.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT_ID = "contentId";
    public static final String EXTRA_CONTENT_TYPE = "contentType";

    private RadioGroup rgReason;
    private EditText etDescription;
    private String title;
    private int contentId;
    private int contentType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tjreport_activity_report);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        // Missing ids read as 0.
        contentId = getIntent().getIntExtra(EXTRA_CONTENT_ID, 0);
        contentType = getIntent().getIntExtra(EXTRA_CONTENT_TYPE, 0);

        WrapToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_report_title)).setText(title);
        rgReason = findViewById(R.id.rg_report_reason);
        for (String reason : getResources().getStringArray(R.array.tjreport_reasons)) {
            RadioButton button = new RadioButton(this);
            // RadioGroup tracks its single checked child by id, so each generated button needs
            // one.
            button.setId(View.generateViewId());
            button.setText(reason);
            rgReason.addView(button);
        }
        etDescription = findViewById(R.id.et_report_description);
        findViewById(R.id.btn_report_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        // With nothing checked the id is -1 (View.NO_ID) and findViewById returns null.
        RadioButton checked = findViewById(rgReason.getCheckedRadioButtonId());
        if (checked == null) {
            ToastUtils.showToast(getString(R.string.tjreport_reason_hint));
            return;
        }
        Map<String, Object> fields = new HashMap<>();
        fields.put("contentId", contentId);
        fields.put("contentType", contentType);
        fields.put("title", TextUtils.isEmpty(title) ? "" : title);
        // The reason is sent as the button's shown text, not an index.
        fields.put("reason", checked.getText().toString());
        fields.put("description", etDescription.getText().toString().trim());
        BaseApi.post(BaseApi.getParams("addContentReport", fields), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Result r = BaseJsonParser.getResult(result);
                ToastUtils.showToast(r.getMsg());
                // On failure the screen stays open with the server's message so the user can
                // retry.
                if (r.isSuccess()) {
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or callback errors show a fixed message and keep the form.
                ToastUtils.showToast("举报失败");
            }
        });
    }
}
