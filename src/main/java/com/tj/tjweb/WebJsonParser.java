/*
 * Turns a JSON response into an OutLinkBean describing an outer link, returning an empty bean
 * rather than null when the input is empty or unreadable.
 */
package com.tj.tjweb;

import android.text.TextUtils;

import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.http.BaseJsonParser;

public class WebJsonParser extends BaseJsonParser {


    /**
     * filterData comes from BaseJsonParser. Every value is read before any setter runs, so if any
     * read throws, the returned bean keeps all its defaults.
     */
    public static OutLinkBean getOuterLinkById(String json) {
        OutLinkBean outLinkBean = new OutLinkBean();
        if (TextUtils.isEmpty(json)) {
            return outLinkBean;
        }
        JSONObject object = null;
        try {
            object = filterData(json);
            int id = object.getInt("id");
            String title = object.getString("title");
            String urlPlay = object.getString("linkUrl");
            int adClassification = object.getInt("contentType");
            String shareUlr = object.getString("shareUlr");
            String imgurl = object.getString("imgurl");
            String shareLogoUrl = object.getString("shareLogoUrl");
            String contentCreationTime = object.getString("contentCreationTime");
            // publish_date is optional and stays 0 when the key is absent.
            long publish_date = 0;
            if (object.has("publish_date")) {
                publish_date = object.getLong("publish_date");
            }
            outLinkBean.setId(id);
            outLinkBean.setContentType(adClassification);
            outLinkBean.setTitle(title);
            outLinkBean.setShareUrl(shareUlr);
            outLinkBean.setLinkUrl(urlPlay);
            outLinkBean.setImgurl(imgurl);
            outLinkBean.setShareLogoUrl(shareLogoUrl);
            outLinkBean.setPublishTime(contentCreationTime);
            outLinkBean.setPublishTimeLong(publish_date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return outLinkBean;
    }
}
