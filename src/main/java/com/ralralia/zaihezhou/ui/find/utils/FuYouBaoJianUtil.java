/*
 * Opens the 妇幼保健 web page in the app's web view, with the signed-in user's details packed into one
 * encrypted query parameter. The singleton holds no state. openFuYouBaoJianUrl reads the phone,
 * real name and user id from User, encrypts them with APPSECRET through AESUtils.encrypt,
 * URL-encodes the result, and launches the page without sharing.
 */
package com.ralralia.zaihezhou.ui.find.utils;

import android.content.Context;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;

import java.lang.ref.WeakReference;
import java.net.URLEncoder;

/**
 * 妇幼保健页面跳转
 */
public class FuYouBaoJianUtil {

    //appkey
    public static final String APPKEY = "YOUR_APP_KEY";

    //appSecret，用于加密用户参数
    public static final String APPSECRET = "YOUR_APP_SECRET";

    private static final FuYouBaoJianUtil ourInstance = new FuYouBaoJianUtil();

    public static FuYouBaoJianUtil getInstance() {
        return ourInstance;
    }

    private FuYouBaoJianUtil() {
    }

    //携带加密后的用户信息直接跳转到妇幼保健页面
    public void openFuYouBaoJianUrl(WeakReference<Context> context) {
        // Builds a query-style string such as mobile=<phone>&patientName=<name>&tid=<id>. Values
        // are appended raw, and no separator follows tid.
        StringBuilder sb = new StringBuilder();
        sb.append("mobile")
                .append("=")
                .append(User.getInstance().getPhone())
                .append("&");

        sb.append("patientName")
                .append("=")
                .append(User.getInstance().getRealName())
                .append("&");
        sb.append("tid")
                .append("=")
                .append(User.getInstance().getUserId());

        String password = "";
        try {
            // The ciphertext is URL-encoded so it can sit in the ud parameter. A failure in
            // encryption, encoding or launch is only printed, and no page opens.
            password = URLEncoder.encode(AESUtils.encrypt(sb.toString(), APPSECRET), "UTF-8");
            String url = "https://weixin.ngarihealth.com/weixin/third/index?ud=" + password + "&appkey=" + APPKEY + "&os=WEB";
            TJWebProviderImplWrap.getInstance().launchWebActivityNoShare(context.get(), url);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
