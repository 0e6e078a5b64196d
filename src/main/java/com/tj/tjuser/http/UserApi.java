/*
 * Builds and posts the user module's server requests. Each method starts from BaseApi.getParams
 * with an endpoint name, adds form body fields, and returns BaseApi.post's Cancelable so the
 * caller can cancel. Responses reach the given callback as raw strings for the screens to parse.
 * Some fields, such as nodeCode and memberId, go through BaseApi.setParam, and paging goes through
 * BaseApi.setPage.
 */
package com.tj.tjuser.http;

import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.BaseApi;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * 用户模块接口：登录、注册、验证码、会员资料及"我的"各列表
 */
public class UserApi {

    /**
     * 手机号是否可注册，suc为1时可用
     */
    public static Callback.Cancelable isMobilePhoneExist(String mobile, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("isMobilePhoneExist");
        // Only the number is sent; the caller reads suc from the response.
        params.addBodyParameter("mobile", mobile);
        return BaseApi.post(params, callback);
    }

    /**
     * 发送短信验证码；type 2 注册，3 找回密码，4 绑定手机号
     */
    public static Callback.Cancelable getAuthCode(String mobile, int type, String nodeCode, Callback.CommonCallback<String> callback) {
        // Called by UserModifyPhoneActivity.sendAuthCode, which the password-reset screen passes 3
        // and the bind screen passes 4.
        RequestParams params = BaseApi.getParams("getAuthCode");
        params.addBodyParameter("mobile", mobile);
        // The int is passed as an object value and sent as a form field.
        params.addBodyParameter("type", type);
        // nodeCode goes through setParam rather than addBodyParameter, as in the other login and
        // registration calls.
        BaseApi.setParam(params, "nodeCode", nodeCode);
        return BaseApi.post(params, callback);
    }

    /**
     * 注册，成功时data.points为注册所得积分
     */
    public static Callback.Cancelable memberRegister(String mobile, String password, String nodeCode, String authCode,
                                                     String inviterInvitationCode, Callback.CommonCallback<String> callback) {
        // Sends phone, password, SMS code, node and inviter code in one request.
        RequestParams params = BaseApi.getParams("memberRegister");
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("password", password);
        BaseApi.setParam(params, "nodeCode", nodeCode);
        params.addBodyParameter("authCode", authCode);
        params.addBodyParameter("inviterInvitationCode", inviterInvitationCode);
        return BaseApi.post(params, callback);
    }

    /**
     * 手机号、密码登录
     */
    public static Callback.Cancelable memberLogin(String mobile, String password, Callback.CommonCallback<String> callback) {
        // Plain phone-and-password login; memberLoginV2 adds the image code.
        RequestParams params = BaseApi.getParams("memberLogin");
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("password", password);
        return BaseApi.post(params, callback);
    }

    /**
     * 手机号、密码及图片验证码登录；randomStr为取验证码图片时所带的随机数
     */
    public static Callback.Cancelable memberLoginV2(String mobile, String password, String validateCode, int randomStr,
                                                    Callback.CommonCallback<String> callback) {
        // The image code and its random number are sent together so the server can pair them.
        RequestParams params = BaseApi.getParams("memberLoginV2");
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("password", password);
        params.addBodyParameter("validateCode", validateCode);
        params.addBodyParameter("randomStr", randomStr);
        return BaseApi.post(params, callback);
    }

    /**
     * 第三方登录；types 1 微信，2 QQ，3 微博；sex 1 男，2 女
     */
    public static Callback.Cancelable thirdPlatformLogin(String openid, String nickname, String headimg, String sex,
                                                         String nodeCode, String types, Callback.CommonCallback<String> callback) {
        // All values, including the sex and types codes, are sent as strings.
        RequestParams params = BaseApi.getParams("thirdPlatformLogin");
        params.addBodyParameter("openid", openid);
        params.addBodyParameter("nickname", nickname);
        params.addBodyParameter("headimg", headimg);
        params.addBodyParameter("sex", sex);
        BaseApi.setParam(params, "nodeCode", nodeCode);
        params.addBodyParameter("types", types);
        return BaseApi.post(params, callback);
    }

    /**
     * 本机号码一键登录，loginToken为运营商认证所得
     */
    public static Callback.Cancelable oneKeyPlatformLogin(String loginToken, String nodeCode, Callback.CommonCallback<String> callback) {
        // Only the token and node are sent; no phone number is passed here.
        RequestParams params = BaseApi.getParams("oneKeyPlatformLogin");
        params.addBodyParameter("loginToken", loginToken);
        BaseApi.setParam(params, "nodeCode", nodeCode);
        return BaseApi.post(params, callback);
    }

    /**
     * 找回密码
     */
    public static Callback.Cancelable resetPassword(String mobile, String authCode, String password, Callback.CommonCallback<String> callback) {
        // Called by UserForgetPwdActivity.submit after its local checks; the server's msg is shown
        // to the user either way.
        RequestParams params = BaseApi.getParams("resetPassword");
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("authCode", authCode);
        params.addBodyParameter("password", password);
        return BaseApi.post(params, callback);
    }

    /**
     * 绑定/修改手机号
     */
    public static Callback.Cancelable bindMobilePhone(String mobile, String authCode, Callback.CommonCallback<String> callback) {
        // Called by UserModifyPhoneActivity.submit with a code requested there with type 4.
        RequestParams params = BaseApi.getParams("bindMobilePhone");
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("authCode", authCode);
        return BaseApi.post(params, callback);
    }

    /**
     * 修改会员资料（昵称、性别、真实姓名、头像）
     */
    public static Callback.Cancelable modifyMemberInfo(String memberName, String sex, String realName, String portrait,
                                                       Callback.CommonCallback<String> callback) {
        // Every field is sent on each call, so callers pass current values for fields they do not
        // edit, as the profile screen does with gender.
        RequestParams params = BaseApi.getParams("modifyMemberInfo");
        params.addBodyParameter("memberName", memberName);
        params.addBodyParameter("sex", sex);
        params.addBodyParameter("realName", realName);
        params.addBodyParameter("portrait", portrait);
        return BaseApi.post(params, callback);
    }

    /**
     * 可选头像
     */
    public static Callback.Cancelable listPortrait(Callback.CommonCallback<String> callback) {
        // No body fields; UserJsonParser.getPhotoList parses the response.
        return BaseApi.post(BaseApi.getParams("listPortrait"), callback);
    }

    /**
     * 积分总数(data.totalScore)及积分记录
     */
    public static Callback.Cancelable getIntegralData(int memberId, Page page, Callback.CommonCallback<String> callback) {
        // UserIntegralActivity pages through this, while UserMineSimFragment passes a fresh Page
        // only to read data.totalScore.
        RequestParams params = BaseApi.getParams("getIntegralData");
        BaseApi.setParam(params, "memberId", memberId);
        BaseApi.setPage(params, page);
        return BaseApi.post(params, callback);
    }

    /**
     * 意见反馈
     */
    public static Callback.Cancelable addFeedback(String content, String contact, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("addFeedback");
        // Content and contact are sent as passed.
        params.addBodyParameter("content", content);
        params.addBodyParameter("contact", contact);
        return BaseApi.post(params, callback);
    }

    /**
     * 收货地址
     */
    public static Callback.Cancelable getReceiveAddress(Callback.CommonCallback<String> callback) {
        // No body fields; the server returns the address stored for the member.
        return BaseApi.post(BaseApi.getParams("getReceiveAddress"), callback);
    }

    /**
     * Saves the receiving address, each of the six parts as its own form field.
     */
    public static Callback.Cancelable saveReceiveAddress(String receiverName, String phone, String province, String city,
                                                         String county, String detailAddress, Callback.CommonCallback<String> callback) {
        RequestParams params = BaseApi.getParams("saveReceiveAddress");
        params.addBodyParameter("receiverName", receiverName);
        params.addBodyParameter("phone", phone);
        params.addBodyParameter("province", province);
        params.addBodyParameter("city", city);
        params.addBodyParameter("county", county);
        params.addBodyParameter("detailAddress", detailAddress);
        return BaseApi.post(params, callback);
    }

    /**
     * 提交所属单位
     */
    public static Callback.Cancelable saveMemberCompany(String unitName, String unitType, String unitCounty,
                                                        Callback.CommonCallback<String> callback) {
        // Unit name, type and county are sent as three form fields.
        RequestParams params = BaseApi.getParams("saveMemberCompany");
        params.addBodyParameter("unitName", unitName);
        params.addBodyParameter("unitType", unitType);
        params.addBodyParameter("unitCounty", unitCounty);
        return BaseApi.post(params, callback);
    }

    /**
     * "我的"列表：path 为 listMemberCollect、listMemberComment、listLotteryRecord、listMemberHuodong、listMemberHuodongWork
     */
    public static Callback.Cancelable getMemberList(String path, Page page, Callback.CommonCallback<String> callback) {
        // The path becomes the endpoint name directly, so each list screen picks its endpoint by
        // returning one of the names above from getListPath.
        RequestParams params = BaseApi.getParams(path);
        BaseApi.setPage(params, page);
        return BaseApi.post(params, callback);
    }
}
