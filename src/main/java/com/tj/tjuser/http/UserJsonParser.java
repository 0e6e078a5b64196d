/*
 * Turns user-module server responses into the shared User and into list beans. memberLogin reads
 * the data object and hands it to fillUser, and thirdPlatformLogin takes the same path. getList
 * pulls the data.list array through the inherited filterData, and the integral and photo parsers
 * map each of its objects to a bean. JSON errors are printed and swallowed, so callers get a
 * fallback instead: the user as it was, 0, or an empty list.
 */
package com.tj.tjuser.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjuser.bean.PhotoListBean;
import com.tj.tjuser.bean.UserIntegralBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户模块数据解析
 */
public class UserJsonParser extends BaseJsonParser {

    /**
     * 登录返回的会员资料写入当前用户并返回它
     */
    public static User memberLogin(String json) {
        // The instance from User.getInstance is filled in place and returned even when parsing
        // fails, keeping its earlier values.
        User user = User.getInstance();
        try {
            // getJSONObject throws if data is missing or is not an object, and that skips
            // fillUser.
            JSONObject data = new JSONObject(json).getJSONObject("data");
            fillUser(user, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return user;
    }

    /**
     * 第三方及一键登录返回的会员资料，与账号登录相同
     */
    public static User thirdPlatformLogin(String json) {
        return memberLogin(json);
    }

    /**
     * 会员资料修改后的返回，写入当前用户
     */
    public static void fillUser(User user, JSONObject data) {
        // Every field is read with an opt method, so a missing key writes 0 or an empty string
        // over the old value instead of failing; for example, a response without email clears the
        // stored email.
        user.setUserId(data.optInt("memberId"));
        user.setAnchorId(data.optInt("anchorId"));
        user.setPhone(data.optString("mobile"));
        user.setUsername(data.optString("memberName"));
        user.setGender(data.optString("sex"));
        user.setPhotoUrl(data.optString("portrait"));
        user.setEmail(data.optString("email"));
        user.setProvince(data.optString("province"));
        user.setCity(data.optString("city"));
        user.setCounty(data.optString("county"));
        user.setInvitationCode(data.optString("invitationCode"));
        user.setInviterInvitationCode(data.optString("inviterInvitationCode"));
        user.setShareUlr(data.optString("shareUrl"));
        user.setRealName(data.optString("realName"));
        user.setUnitId(data.optInt("unitId"));
        user.setUnitName(data.optString("unitName"));
        user.setUnitType(data.optString("unitType"));
        user.setUnitCounty(data.optString("unitCounty"));
    }

    /**
     * 积分总数，失败时为0
     */
    public static int getTotalScore(String json) {
        try {
            // Any failure in filterData, or a missing totalScore, falls through to the return of
            // 0.
            return filterData(json).getInt("totalScore");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 积分记录
     */
    public static List<UserIntegralBean> getIntegralData(String json) {
        List<UserIntegralBean> list = new ArrayList<>();
        // Because items come from getList, a bad response yields an empty list, not an exception.
        for (JSONObject item : getList(json)) {
            UserIntegralBean bean = new UserIntegralBean();
            bean.setContent(item.optString("content"));
            bean.setScore(item.optString("score"));
            // The server's createdTime is stored in the bean's creation_time field.
            bean.setCreation_time(item.optString("createdTime"));
            list.add(bean);
        }
        return list;
    }

    /**
     * 可选头像
     */
    public static List<PhotoListBean> getPhotoList(String json) {
        List<PhotoListBean> list = new ArrayList<>();
        for (JSONObject item : getList(json)) {
            PhotoListBean bean = new PhotoListBean();
            bean.setResourceUrl(item.optString("resourceUrl"));
            list.add(bean);
        }
        return list;
    }

    /**
     * data.list 的各项，解析失败时为空
     */
    public static List<JSONObject> getList(String json) {
        List<JSONObject> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            // If an element is not an object, getJSONObject throws and the loop ends, so the list
            // keeps only the items before it.
            JSONArray array = filterData(json).getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getJSONObject(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
