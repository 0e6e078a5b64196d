package com.tj.tjhuodong;

import com.tj.tjuser.UserHuodongWorkActivity;

/**
 * 我的作品：活动模块入口，页面即用户中心的作品列表
 */
public class HuodongWorkActivity extends UserHuodongWorkActivity {
}
