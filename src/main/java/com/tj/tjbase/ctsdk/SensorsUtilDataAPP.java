/*
 * Offers convenience entry points that fill a fresh SensorsDataBean from plain arguments and pass
 * it to SensorsDataAPP, so callers never build the bean themselves. The addAppShareLib overloads
 * translate a share-library ShareEnum or a Umeng SHARE_MEDIA value into SensorsSharePlatFormType,
 * and all of them funnel through addShareSensorsTrack into shareAPP. The pageStartTrack overloads
 * return the string from pageStartAPP, which the pageEndTrack overloads take back as their id. Two
 * string helpers build composite article ids and pick one column name out of a comma-separated
 * list.
 */
package com.tj.tjbase.ctsdk;

import android.text.TextUtils;

import java.util.Arrays;

import com.tj.basesharelibrary.ShareEnum;
import com.tj.tjbase.bean.TypeContent;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class SensorsUtilDataAPP {


    /**
     * A null or Default shareType leaves setPlatform uncalled, so the bean keeps its own platform
     * value; sortName and ep pass through as given and are dropped by shareAPP when empty.
     */
    public static void addShareSensorsTrack(String articleId, String name, String sortName, String ep, SensorsSharePlatFormType shareType) {
        SensorsDataBean dataBean = new SensorsDataBean();
        dataBean.setName(name);
        dataBean.setArticle_id(articleId);
        if (shareType != null && shareType != SensorsSharePlatFormType.Default) {
            dataBean.setPlatform(shareType.getPlatFormType());
        }
        dataBean.setColumnName(sortName);
        dataBean.setLink(ep);
        SensorsDataAPP.shareAPP(dataBean);
    }

    /**
     * 分享埋点
     *
     * @param articleId 文章id
     * @param name      文章名字
     */
    public static void addAppShareLib(String articleId, String name, ShareEnum shareMedia) {
        // Starts at Default, so any ShareEnum value not listed below is reported without a mapped
        // platform code; shareMedia must not be null, because a switch on a null enum throws
        // NullPointerException.
        SensorsSharePlatFormType sensorsPlatFormType = SensorsSharePlatFormType.Default;
        switch (shareMedia) {
            case WECHAT:
                sensorsPlatFormType = SensorsSharePlatFormType.WX;
                break;
            case QQ:
                sensorsPlatFormType = SensorsSharePlatFormType.QQ;
                break;
            case WECHAT_CIRCLE:
                sensorsPlatFormType = SensorsSharePlatFormType.PengYouQuan;
                break;
            case SINA:
                sensorsPlatFormType = SensorsSharePlatFormType.SinaWeibo;
                break;

        }
        // Passes "" for sort name and link, which shareAPP skips, so the event carries no
        // sort_name or ep.
        addShareSensorsTrack(articleId, name, "", "", sensorsPlatFormType);
    }

    /**
     * 分享埋点
     *
     * @param articleId 文章id
     * @param name      文章名字
     */
    public static void addAppShareLib(String articleId, String name, String sortName, String ep, ShareEnum shareMedia) {
        // Uses the same mapping as the three-argument ShareEnum overload but keeps the caller's
        // sort name and link.
        SensorsSharePlatFormType sensorsPlatFormType = SensorsSharePlatFormType.Default;
        switch (shareMedia) {
            case WECHAT:
                sensorsPlatFormType = SensorsSharePlatFormType.WX;
                break;
            case QQ:
                sensorsPlatFormType = SensorsSharePlatFormType.QQ;
                break;
            case WECHAT_CIRCLE:
                sensorsPlatFormType = SensorsSharePlatFormType.PengYouQuan;
                break;
            case SINA:
                sensorsPlatFormType = SensorsSharePlatFormType.SinaWeibo;
                break;

        }
        addShareSensorsTrack(articleId, name, sortName, ep, sensorsPlatFormType);
    }

    /**
     * 分享埋点
     *
     * @param articleId 文章id
     * @param name      文章名字
     */
    public static void addAppShareLib(String articleId, String name, SHARE_MEDIA shareMedia) {
        // Maps Umeng SHARE_MEDIA constants onto the same four codes as the ShareEnum overloads;
        // every other constant stays Default, and a null shareMedia throws.
        SensorsSharePlatFormType sensorsPlatFormType = SensorsSharePlatFormType.Default;
        switch (shareMedia) {
            case WEIXIN:
                sensorsPlatFormType = SensorsSharePlatFormType.WX;
                break;
            case QQ:
                sensorsPlatFormType = SensorsSharePlatFormType.QQ;
                break;
            case WEIXIN_CIRCLE:
                sensorsPlatFormType = SensorsSharePlatFormType.PengYouQuan;
                break;
            case SINA:
                sensorsPlatFormType = SensorsSharePlatFormType.SinaWeibo;
                break;

        }
        addShareSensorsTrack(articleId, name, "", "", sensorsPlatFormType);
    }

    /**
     * 分享埋点
     *
     * @param articleId 文章id
     * @param name      文章名字
     */
    public static void addAppShareLib(String articleId, String name, String sortName, String ep, SHARE_MEDIA shareMedia) {
        SensorsSharePlatFormType sensorsPlatFormType = SensorsSharePlatFormType.Default;
        switch (shareMedia) {
            case WEIXIN:
                sensorsPlatFormType = SensorsSharePlatFormType.WX;
                break;
            case QQ:
                sensorsPlatFormType = SensorsSharePlatFormType.QQ;
                break;
            case WEIXIN_CIRCLE:
                sensorsPlatFormType = SensorsSharePlatFormType.PengYouQuan;
                break;
            case SINA:
                sensorsPlatFormType = SensorsSharePlatFormType.SinaWeibo;
                break;

        }
        addShareSensorsTrack(articleId, name, sortName, ep, sensorsPlatFormType);
    }

    /**
     * Only the name is set, so the start event carries name plus uid when logged in; the returned
     * string is the id pageEndTrack needs.
     */
    public static String pageStartTrack(String name) {
        SensorsDataBean sensorsDataBean = new SensorsDataBean();
        sensorsDataBean.setName(name);
        return SensorsDataAPP.pageStartAPP(sensorsDataBean);
    }

    /**
     * pageKey becomes the bean's link, sent as "ep"; pageStartAPP simply omits any empty
     * arguments.
     */
    public static String pageStartTrack(String articleId, String name, String title, String pageKey, String sortName, String contentType, String keyword) {
        SensorsDataBean sensorsDataBean = new SensorsDataBean();
        sensorsDataBean.setName(name);
        sensorsDataBean.setArticle_id(articleId);
        sensorsDataBean.setContent_type(contentType);
        sensorsDataBean.setColumnName(sortName);
        sensorsDataBean.setTitle(title);
        sensorsDataBean.setLink(pageKey);
        sensorsDataBean.setKeyword(keyword);
        return SensorsDataAPP.pageStartAPP(sensorsDataBean);
    }


    public static String pageStartTrack(String articleId, String name) {
        SensorsDataBean sensorsDataBean = new SensorsDataBean();
        sensorsDataBean.setName(name);
        sensorsDataBean.setArticle_id(articleId);
        return SensorsDataAPP.pageStartAPP(sensorsDataBean);
    }


    /**
     * Sends nothing when id is null or empty, because pageEndAPP checks the id before tracking.
     */
    public static void pageEndTrack(String id, String name) {
        SensorsDataBean sensorsDataBean = new SensorsDataBean();
        sensorsDataBean.setName(name);
        SensorsDataAPP.pageEndAPP(id, sensorsDataBean);
    }

    /**
     * searchKeyword fills the same keyword field as the keyword argument of pageStartTrack, so
     * start and end events use matching keys.
     */
    public static void pageEndTrack(String id, String articleId, String name, String title, String pageKey, String sortName, String contentType, String searchKeyword) {
        SensorsDataBean sensorsDataBean = new SensorsDataBean();
        sensorsDataBean.setName(name);
        sensorsDataBean.setArticle_id(articleId);
        sensorsDataBean.setColumnName(sortName);
        sensorsDataBean.setTitle(title);
        sensorsDataBean.setLink(pageKey);
        sensorsDataBean.setKeyword(searchKeyword);
        sensorsDataBean.setContent_type(contentType);

        SensorsDataAPP.pageEndAPP(id, sensorsDataBean);
    }

    public static void pageEndTrack(String id, String articleId, String name) {
        SensorsDataBean sensorsDataBean = new SensorsDataBean();
        sensorsDataBean.setName(name);
        sensorsDataBean.setArticle_id(articleId);
        SensorsDataAPP.pageEndAPP(id, sensorsDataBean);
    }


    public static String convertArticleId(TypeContent typeContent, int id) {
        // Joins the type's value() and the numeric id with an underscore; id 12 gives value()
        // followed by "_12", and a negative id keeps its minus sign.
        return typeContent.value() + "_" + id;
    }

    /**
     * Picks one column name for reporting: an empty columnName returns sortName as is, even if
     * null, and a list without commas is returned whole, ignoring sortName.
     */
    public static String covertSortName(String sortName, String columnName) {
        String result = "";
        if (TextUtils.isEmpty(columnName)) {
            result = sortName;
        } else if (columnName.contains(",")) {
            // split does not trim, so "News, Sports" yields " Sports"; a sortName of "Sports" then
            // misses and falls back to "News".
            String[] columns = columnName.split(",");
            if (!TextUtils.isEmpty(sortName)) {
                // The match is an exact check on each entry, not a substring check on the whole
                // list. For example, "Ne" against "News,Sports" returns "News".
                if (Arrays.asList(columns).contains(sortName)) {
                    result = sortName;
                } else {
                    result = columns[0];
                }
            } else {
                // With no sortName the first entry is used, e.g. an empty sortName with
                // "News,Sports" gives "News".
                result = columns[0];
            }

        } else {
            result = columnName;
        }
        return result;
    }
}
