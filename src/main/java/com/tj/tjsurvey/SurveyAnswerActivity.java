/*
 * Loads a survey's subjects, builds an input view for each, checks that every one is answered and
 * submits the answers as a JSON array. subjects and answerViews grow together in addSubject, so
 * index i in one pairs with index i in the other, and submit relies on that pairing. The name and
 * phone fields are required only when the memberInfo extra shows them. Loading errors close the
 * screen; submit errors keep it open.
 */
package com.tj.tjsurvey;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.even.EventBusUtil;
import com.tj.tjbase.utils.even.EventMessage;
import com.tj.tjsurvey.http.SurveyApi;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题页：个人信息（需要时）及全部题目，type 1 单选，2 多选，3 填空。
 * 提交成功后发出code 1000的粘性消息，详情页据此刷新参与状态
 */
public class SurveyAnswerActivity extends JBaseActivity {
    /**
     * Extras written by launch and read in initEventAndData.
     */
    public static final String EXTRA_SURVEY_ID = "surveyId";
    public static final String EXTRA_MEMBER_INFO = "memberInfo";

    private int surveyId;
    private LinearLayout llSubjects;
    private EditText etName;
    private EditText etPhone;
    private final List<JSONObject> subjects = new ArrayList<>();
    /**
     * Parallel to subjects: the EditText, CheckBox group or RadioGroup built for the same subject.
     */
    private final List<View> answerViews = new ArrayList<>();

    public static void launch(Context context, int surveyId, boolean memberInfo) {
        Intent intent = new Intent(context, SurveyAnswerActivity.class);
        intent.putExtra(EXTRA_SURVEY_ID, surveyId);
        intent.putExtra(EXTRA_MEMBER_INFO, memberInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.tjsurvey_activity_answer;
    }

    @Override
    protected void initEventAndData() {
        // A missing id reads as 0.
        surveyId = getIntent().getIntExtra(EXTRA_SURVEY_ID, 0);
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setMainTitle("问卷调查");
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        llSubjects = findViewById(R.id.ll_subjects);
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        boolean memberInfo = getIntent().getBooleanExtra(EXTRA_MEMBER_INFO, false);
        findViewById(R.id.ll_member_info).setVisibility(memberInfo ? View.VISIBLE : View.GONE);
        if (memberInfo) {
            // The phone is prefilled only when the fields are shown; when hidden, both stay empty
            // and are still sent empty.
            etPhone.setText(User.getInstance().getPhone());
        }
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        SurveyApi.getQuestionnaireSubjects(surveyId, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Any parse error, including a non-object option inside addSubject, lands in
                    // the catch, which closes the screen.
                    JSONArray array = BaseJsonParser.filterData(result).getJSONArray("subjects");
                    for (int i = 0; i < array.length(); i++) {
                        addSubject(i, array.getJSONObject(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast("加载失败");
                    finish();
                }
            }
        });
    }

    private void addSubject(int index, JSONObject subject) {
        TextView title = new TextView(this);
        // Numbering is 1-based: the subject at index 0 titled Foo shows 1.Foo.
        title.setText((index + 1) + "." + subject.optString("title"));
        title.setTextColor(getResources().getColor(R.color.black));
        llSubjects.addView(title);
        int type = subject.optInt("type");
        JSONArray options = subject.optJSONArray("options");
        View answerView;
        // A subject with no options array becomes a text field, whatever its type.
        if (type == 3 || options == null) {
            EditText editText = new EditText(this);
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            answerView = editText;
        } else if (type == 2) {
            LinearLayout group = new LinearLayout(this);
            group.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < options.length(); i++) {
                CheckBox checkBox = new CheckBox(this);
                checkBox.setText(options.optJSONObject(i).optString("title"));
                // The tag holds the option id as an Integer, later joined into the answer; a
                // missing id reads as 0.
                checkBox.setTag(options.optJSONObject(i).optInt("optionId"));
                group.addView(checkBox);
            }
            answerView = group;
        } else {
            // Type 1 and any other value land here; generated ids let RadioGroup keep a single
            // checked button.
            RadioGroup group = new RadioGroup(this);
            for (int i = 0; i < options.length(); i++) {
                RadioButton radioButton = new RadioButton(this);
                radioButton.setId(View.generateViewId());
                radioButton.setText(options.optJSONObject(i).optString("title"));
                radioButton.setTag(options.optJSONObject(i).optInt("optionId"));
                group.addView(radioButton);
            }
            answerView = group;
        }
        llSubjects.addView(answerView);
        // Added together so submit can walk both lists by the same index.
        subjects.add(subject);
        answerViews.add(answerView);
    }

    /**
     * 选中项的optionId，逗号分隔
     */
    private String selectedOptions(View answerView) {
        StringBuilder sb = new StringBuilder();
        // RadioGroup extends LinearLayout and both CheckBox and RadioButton are CompoundButtons,
        // so one loop serves both choice types.
        LinearLayout group = (LinearLayout) answerView;
        for (int i = 0; i < group.getChildCount(); i++) {
            CompoundButton button = (CompoundButton) group.getChildAt(i);
            if (button.isChecked()) {
                // Ids follow child order, not tap order: checking 7 then 3 among options [3, 7]
                // gives 3,7; none checked gives an empty string.
                sb.append(sb.length() > 0 ? "," : "").append(button.getTag());
            }
        }
        return sb.toString();
    }

    private void submit() {
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        // The check reads the visibility chosen from the memberInfo extra.
        if (findViewById(R.id.ll_member_info).getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showToast("请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast("请输入手机号");
                return;
            }
        }
        JSONArray answers = new JSONArray();
        try {
            for (int i = 0; i < subjects.size(); i++) {
                View answerView = answerViews.get(i);
                // A text subject yields only text and a choice subject only option ids; the other
                // part is an empty string.
                String text = answerView instanceof EditText ? ((EditText) answerView).getText().toString().trim() : "";
                String optionIds = answerView instanceof EditText ? "" : selectedOptions(answerView);
                // Stops at the first unanswered subject, naming its 1-based number.
                if (TextUtils.isEmpty(text) && TextUtils.isEmpty(optionIds)) {
                    ToastUtils.showToast("请回答第" + (i + 1) + "题");
                    return;
                }
                // Each entry looks like {"subjectId":12,"optionIds":"3,7","text":""}.
                answers.put(new JSONObject().put("subjectId", subjects.get(i).optInt("subjectId"))
                        .put("optionIds", optionIds).put("text", text));
            }
        } catch (Exception e) {
            // A JSON error ends submit with no request and no message.
            return;
        }
        SurveyApi.submitAnswer(surveyId, answers.toString(), name, phone, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                Result r = BaseJsonParser.getResult(result);
                // The server's message is shown with the points parsed from the same response.
                ToastUtils.showToastCustom(r.getMsg(), BaseJsonParser.getPoints(result));
                if (r.isSuccess()) {
                    // Sent only on success, just before the screen closes.
                    EventBusUtil.postStickyEvent(new EventMessage(1000));
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The form stays filled so the user can submit again.
                ToastUtils.showToast("提交失败");
            }
        });
    }
}
