/*
 * Edits the member's profile: nickname, real name, and an avatar picked from a server-supplied
 * horizontal list; the phone row opens the bind/modify screen. The portrait field holds the chosen
 * avatar URL. It starts as the user's photo, changes when a list item is tapped, and is what save
 * sends. When the avatar list loads, the entry matching portrait is marked selected. A successful
 * save parses the user from the response, writes it through SharedUser and posts the login-state
 * event before closing.
 */
package com.tj.tjuser;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjuser.adapter.PhotoListAdapter;
import com.tj.tjuser.bean.PhotoListBean;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人资料：头像（从可选头像中选）、昵称、真实姓名，手机号点击去绑定/修改
 */
public class UserPersonalSettingsActivity extends JBaseActivity {
    private ImageView ivPhoto;
    private EditText etNickname, etRealName;
    private TextView tvPhone;
    /**
     * Passed to PhotoListAdapter once; it is only cleared and refilled in place, never reassigned,
     * and each change is followed by notifyDataSetChanged.
     */
    private final List<PhotoListBean> photos = new ArrayList<>();
    private PhotoListAdapter photoListAdapter;
    /**
     * Avatar URL sent on save; it keeps the user's current photo until an item is tapped.
     */
    private String portrait;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_activity_user_personal_settings;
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
        ivPhoto = findViewById(R.id.iv_photo);
        etNickname = findViewById(R.id.et_nickname);
        etRealName = findViewById(R.id.et_real_name);
        tvPhone = findViewById(R.id.tv_phone);
        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJUserProviderImplWrap.getInstance().launchBindModifyPhoneActivity(mContext);
            }
        });
        RecyclerView rvPhoto = findViewById(R.id.rv_photo);
        rvPhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoListAdapter = new PhotoListAdapter(photos);
        // Single selection: every flag is cleared and then the tapped one set, so exactly one item
        // is marked. The preview updates at once, but nothing is sent until save.
        photoListAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (PhotoListBean bean : photos) {
                bean.setSelect(false);
            }
            photos.get(position).setSelect(true);
            portrait = photos.get(position).getResourceUrl();
            GlideUtils.loadUserPhotoCircleImage(ivPhoto, portrait);
            photoListAdapter.notifyDataSetChanged();
        });
        rvPhoto.setAdapter(photoListAdapter);
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        User user = User.getInstance();
        portrait = user.getPhotoUrl();
        etNickname.setText(user.getUsername());
        etRealName.setText(user.getRealName());
        GlideUtils.loadUserPhotoCircleImage(ivPhoto, portrait);
        // Runs after the form is filled, so portrait already holds the user's photo URL when
        // matching items are marked; if that URL is not in the list, nothing is selected.
        UserApi.listPortrait(new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                photos.clear();
                photos.addAll(UserJsonParser.getPhotoList(result));
                for (PhotoListBean bean : photos) {
                    // Selection is by exact string match between the item URL and portrait.
                    bean.setSelect(bean.getResourceUrl().equals(portrait));
                }
                photoListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The phone label is refreshed on every resume, because the bind screen opened from it updates
     * the User singleton and then returns here. An empty phone shows the prompt to bind.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String phone = User.getInstance().getPhone();
        tvPhone.setText(TextUtils.isEmpty(phone) ? "未绑定，点击绑定" : phone);
    }

    /**
     * Only the nickname is required; the real name may be empty.
     */
    private void save() {
        String nickname = etNickname.getText().toString().trim();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtils.showToast("请输入昵称");
            return;
        }
        showDialog("正在保存，请稍候...");
        // Gender is not edited here; the user's current value is resent so the request carries
        // every profile field.
        UserApi.modifyMemberInfo(nickname, User.getInstance().getGender(), etRealName.getText().toString().trim(), portrait,
                new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Result object = BaseJsonParser.getResult(result);
                        ToastUtils.showToast(object.getMsg());
                        if (object.isSuccess()) {
                            // The response is parsed with the same parser as login and written as
                            // the whole user, instead of patching single fields as the phone
                            // screen does.
                            User user = UserJsonParser.memberLogin(result);
                            new SharedUser(UserPersonalSettingsActivity.this).writeUserInfo(user);
                            LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_LOGIN_SUC));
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
