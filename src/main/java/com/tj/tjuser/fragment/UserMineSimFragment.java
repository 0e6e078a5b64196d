/*
 * Builds the "mine" tab: a header with the member's avatar, name, phone and point total, shortcut
 * buttons, and a four-column menu grid whose labels and jump types come from two parallel resource
 * arrays. Every shortcut and menu item hands a type code to UserMuneJumpType. refreshUser redraws
 * the header on each resume and whenever a login-state event is posted, and it fetches the point
 * total again each time a member is logged in.
 */
package com.tj.tjuser.fragment;

import android.content.res.TypedArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjuser.R;
import com.tj.tjuser.http.UserApi;
import com.tj.tjuser.http.UserJsonParser;
import com.tj.tjuser.jumpsign.UserMuneJumpType;

import java.util.ArrayList;
import java.util.List;

/**
 * "我的"页：头部为会员头像、昵称、手机号与积分（未登录时点击去登录），下面是菜单，
 * 各菜单项按其类型经UserMuneJumpType跳转
 */
public class UserMineSimFragment extends JBaseFragment {
    private ImageView ivUserPhoto;
    private TextView tvUserName, tvUserPhone, tvIntegral;

    @Override
    protected int getLayout() {
        return R.layout.tjuser_fragment_user_mine_sim;
    }

    @Override
    protected void initEventAndData() {
        ivUserPhoto = findViewById(R.id.iv_user_photo);
        tvUserName = findViewById(R.id.tv_user_name);
        tvUserPhone = findViewById(R.id.tv_user_phone);
        tvIntegral = findViewById(R.id.tv_integral);
        // The header opens the profile when logged in and the login screen otherwise.
        findViewById(R.id.ll_user_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (User.isAlreadyLogined()) {
                    TJUserProviderImplWrap.getInstance().launchUserInfo(mContext);
                } else {
                    TJUserProviderImplWrap.getInstance().launchUserLogin(mContext);
                }
            }
        });
        tvIntegral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserMuneJumpType.launchUserMineActivity(mContext, UserMuneJumpType.MyIntegralType);
            }
        });
        findViewById(R.id.tv_clock_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserMuneJumpType.launchUserMineActivity(mContext, UserMuneJumpType.MyClockInType);
            }
        });
        findViewById(R.id.iv_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserMuneJumpType.launchUserMineActivity(mContext, UserMuneJumpType.SettingType);
            }
        });

        // names and types are parallel arrays: entry i of each describes menu i, so both resources
        // must keep the same order and length.
        String[] names = getResources().getStringArray(R.array.tjuser_mine_menu_names);
        TypedArray types = getResources().obtainTypedArray(R.array.tjuser_mine_menu_types);
        // Each menu is stored as {index into names, jump type}; for example the third entry
        // becomes {2, types[2]}.
        final List<int[]> menus = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            menus.add(new int[]{i, types.getInt(i, 0)});
        }
        // The TypedArray is released right after reading, since only the copied ints are used
        // later.
        types.recycle();
        final String[] menuNames = names;
        BaseQuickAdapter<int[], BaseViewHolder> menuAdapter = new BaseQuickAdapter<int[], BaseViewHolder>(R.layout.tjuser_item_mine_menu, menus) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, int[] item) {
                helper.setText(R.id.tv_menu_name, menuNames[item[0]]);
            }
        };
        // The clicked position indexes menus directly, whose order matches the resource arrays.
        menuAdapter.setOnItemClickListener((adapter, view, position) ->
                UserMuneJumpType.launchUserMineActivity(mContext, menus.get(position)[1]));
        RecyclerView rvMenu = findViewById(R.id.rv_menu);
        rvMenu.setLayoutManager(new GridLayoutManager(mContext, 4));
        rvMenu.setAdapter(menuAdapter);

        // Bound to the view lifecycle, so the observer is removed with the view and later events
        // do not reach refreshUser.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(getViewLifecycleOwner(), new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(UserMessageEvent userMessageEvent) {
                refreshUser();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so returning from login, profile or settings shows current data
        // even without an event.
        refreshUser();
    }

    private void refreshUser() {
        // Skips when the views are not bound yet or the fragment state is not usable.
        if (!isFragmentStateAvailable() || tvUserName == null) {
            return;
        }
        User user = User.getInstance();
        // Logged out: placeholder text, the default avatar, the points label hidden, and no
        // request made.
        if (!user.isLogined()) {
            tvUserName.setText("点击登录");
            tvUserPhone.setText("登录后享受更多服务");
            tvIntegral.setVisibility(View.GONE);
            ivUserPhoto.setImageResource(R.mipmap.defaultavatar);
            return;
        }
        tvUserName.setText(user.getUsername());
        tvUserPhone.setText(user.getPhone());
        GlideUtils.loadUserPhotoCircleImage(ivUserPhoto, user.getPhotoUrl());
        // A fresh Page fetches the first page of point data only to read its total; the records
        // are ignored.
        UserApi.getIntegralData(user.getUserId(), new Page(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The response may arrive after the fragment is gone or the member has logged out,
                // so both are checked again before a total is shown on the header.
                if (!isFragmentStateAvailable() || !User.isAlreadyLogined()) {
                    return;
                }
                tvIntegral.setVisibility(View.VISIBLE);
                tvIntegral.setText("积分 " + UserJsonParser.getTotalScore(result));
            }
        });
    }
}
