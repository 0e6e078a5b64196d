package com.tj.tjuser.bean;

import com.ralralia.zaihezhou.bean.Integral;

/**
 * 积分记录（与app的Integral同一条记录：内容、分值、时间）
 */
public class UserIntegralBean extends Integral {
}
