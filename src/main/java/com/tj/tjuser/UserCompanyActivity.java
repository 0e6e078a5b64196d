/*
 * Edits the member's work unit: three fields are filled from the cached User, and only the unit
 * name is required. A successful save parses the response as a member record and writes it to
 * shared storage before returning RESULT_OK.
 */
package com.tj.tjuser;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;

/**
 * 工作单位：单位名称、类型、所在区县，保存到会员资料
 */
public class UserCompanyActivity extends JBaseActivity {
    private EditText etUnitName, etUnitType, etUnitCounty;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_company;
    }

    @Override
    protected void initEventAndData() {
        WrapToolbar wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });
        etUnitName = findViewById(R.id.et_unit_name);
        etUnitType = findViewById(R.id.et_unit_type);
        etUnitCounty = findViewById(R.id.et_unit_county);
        // Prefill reads the in-memory User only, with no request, so it shows what was last
        // cached.
        User user = User.getInstance();
        etUnitName.setText(user.getUnitName());
        etUnitType.setText(user.getUnitType());
        etUnitCounty.setText(user.getUnitCounty());
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        String unitName = etUnitName.getText().toString().trim();
        if (TextUtils.isEmpty(unitName)) {
            ToastUtils.showToast("请输入单位名称");
            return;
        }
        showDialog("正在保存，请稍候...");
        // Unit type and county are sent trimmed and may be empty.
        UserApi.saveMemberCompany(unitName, etUnitType.getText().toString().trim(), etUnitCounty.getText().toString().trim(),
                new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Result object = BaseJsonParser.getResult(result);
                        // The message is shown either way; a failed save leaves the screen open
                        // with the input kept.
                        ToastUtils.showToast(object.getMsg());
                        if (object.isSuccess()) {
                            // The response is parsed as a member record and written via
                            // SharedUser, so the stored profile carries the new unit.
                            User user = UserJsonParser.memberLogin(result);
                            new SharedUser(UserCompanyActivity.this).writeUserInfo(user);
                            // No intent data is attached; the updated values live in what
                            // SharedUser wrote.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }

                    @Override
                    public void onFinished() {
                        dismissDialog();
                    }
                });
    }
}
