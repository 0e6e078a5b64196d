/*
 * Edits the member's delivery address: on start it requests the saved address and fills six text
 * fields, and the submit button validates the trimmed input, saves it and returns it to the
 * caller. The save response supplies the new addressId, which is set on the same
 * UserReceiveAddress object before that object is placed in the result intent.
 */
package com.tj.tjuser;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.UserReceiveAddress;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjuser.http.UserApi;

import org.json.JSONObject;

/**
 * 收货地址：显示已保存的地址，保存后以"address"带回调用方（请求码为传入的resultCode）
 */
public class UserAddressActivity extends JBaseActivity {
    private EditText etName, etPhone, etProvince, etCity, etCounty, etDetail;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_address;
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
        etName = findViewById(R.id.et_name);
        etPhone = findViewById(R.id.et_phone);
        etProvince = findViewById(R.id.et_province);
        etCity = findViewById(R.id.et_city);
        etCounty = findViewById(R.id.et_county);
        etDetail = findViewById(R.id.et_detail);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        // Prefill runs asynchronously; if filterData throws on a failed or malformed response, the
        // exception is logged and the fields keep whatever they already held.
        UserApi.getReceiveAddress(new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject data = BaseJsonParser.filterData(result);
                    etName.setText(data.optString("receiverName"));
                    etPhone.setText(data.optString("phone"));
                    etProvince.setText(data.optString("province"));
                    etCity.setText(data.optString("city"));
                    etCounty.setText(data.optString("county"));
                    etDetail.setText(data.optString("detailAddress"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void save() {
        // Declared final so the save callback can add the addressId to this same object.
        final UserReceiveAddress address = new UserReceiveAddress();
        address.setReceiverName(etName.getText().toString().trim());
        address.setPhone(etPhone.getText().toString().trim());
        address.setProvince(etProvince.getText().toString().trim());
        address.setCity(etCity.getText().toString().trim());
        address.setCounty(etCounty.getText().toString().trim());
        address.setDetailAddress(etDetail.getText().toString().trim());
        // Checks run in order and stop at the first failure: receiver name, then phone format,
        // then detail address; province, city and county may be left empty.
        if (TextUtils.isEmpty(address.getReceiverName())) {
            ToastUtils.showToast("请输入收货人");
        } else if (!Utils.isAllMobileNumber(address.getPhone())) {
            ToastUtils.showToast("手机号码格式不正确");
        } else if (TextUtils.isEmpty(address.getDetailAddress())) {
            ToastUtils.showToast("请输入详细地址");
        } else {
            // The dialog is closed in onFinished rather than in onSuccess, so closing it does not
            // depend on the response being successful.
            showDialog("正在保存，请稍候...");
            UserApi.saveReceiveAddress(address.getReceiverName(), address.getPhone(), address.getProvince(),
                    address.getCity(), address.getCounty(), address.getDetailAddress(), new CallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            Result object = BaseJsonParser.getResult(result);
                            // The server message is shown whether or not the save succeeded; on
                            // failure the screen stays open with the input intact.
                            ToastUtils.showToast(object.getMsg());
                            if (object.isSuccess()) {
                                try {
                                    // If the data object cannot be read, the address is still
                                    // returned, only without an addressId.
                                    address.setAddressId(BaseJsonParser.filterData(result).optString("addressId"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Intent intent = new Intent();
                                intent.putExtra("address", address);
                                // RESULT_OK with the address is set only on success; leaving
                                // through the toolbar finishes without a result.
                                setResult(RESULT_OK, intent);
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
}
