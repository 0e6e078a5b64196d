/*
 * Callbacks a user-page header raises when the user info, the check-in control or the clock-in
 * control is tapped.
 */
package com.tj.tjuser.listeners;

import android.view.View;

public interface OnMineUserTopClickListener {

    /**
     * 头部用户信息点击
     */
    void onClickUserInfo();

    /**
     * 点击签到和签到
     */
    void onClickBookin(View view,boolean finish);

    /**
     * 点击打卡
     */
    void onClockInClick();
}
