/*
 * Turns a SensorsDataBean into a string-keyed property map for one analytics event per method and
 * hands the map to the matching SensorsDataApiUtils.Companion call. Each method copies only the
 * bean fields that event needs, and most fields are skipped when null or empty, so absent values
 * do not become keys. Most methods also add the logged-in user's id under "uid", read from the
 * User singleton at call time. Bean field names differ from event keys: columnName is sent as
 * "sort_name" and link as "ep" (and also as "link" in some events). The methods share no state;
 * pageStartAPP returns a string that pageEndAPP takes as its id.
 */
package com.tj.tjbase.ctsdk;

import android.text.TextUtils;

import com.tj.tjbase.bean.User;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class SensorsDataAPP {

    /**
     * Sends the login event keyed by the bean's uid; dataBean is read without a null check, so it
     * must be non-null.
     */
    public static void loginAPP(SensorsDataBean dataBean) {
        HashMap<String, Object> properties = new HashMap<>();
        if (dataBean.getPhone_number() != null && !dataBean.getPhone_number().isEmpty()) {
            properties.put("phone_number", dataBean.getPhone_number());
        }
        // Coordinates are sent only as a pair, and only when neither is 0 nor Double.MIN_VALUE
        // (the smallest positive double); both values count as unset. For example, lat 0.0 with
        // lng 120.5 fails the first test, so neither key is added.
        if (Double.compare(dataBean.getGps_lat(), 0) != 0 && Double.compare(dataBean.getGps_lat(), Double.MIN_VALUE) != 0 &&
                Double.compare(dataBean.getGps_lng(), 0) != 0 && Double.compare(dataBean.getGps_lng(), Double.MIN_VALUE) != 0) {
            properties.put("gps_lng", dataBean.getGps_lng());
            properties.put("gps_lat", dataBean.getGps_lat());
        }
        SensorsDataApiUtils.Companion.login(dataBean.getUid(), properties);
    }

    public static void logout() {
        SensorsDataApiUtils.Companion.logout();
    }

    /**
     * Builds the like event from name, article id, column and link, each added only when
     * non-empty; unlike commentAPP, dataBean is dereferenced without a null check.
     */
    public static void likeAPP(SensorsDataBean dataBean) {
        HashMap<String, Object> properties = new HashMap<>();
        if (dataBean.getName() != null && !dataBean.getName().isEmpty()) {
            properties.put("name", dataBean.getName());
        }
        if (!TextUtils.isEmpty(dataBean.getArticle_id())) {
            properties.put("article_id", dataBean.getArticle_id());
        }

        if (!TextUtils.isEmpty(dataBean.getColumnName())) {
            properties.put("sort_name", dataBean.getColumnName());
        }

        if (!TextUtils.isEmpty(dataBean.getLink())) {
            properties.put("ep", dataBean.getLink());
        }
        // uid is read live from User, so an event sent while logged out has no uid even if the
        // bean was filled earlier; concatenating with "" stores the id as a String whatever its
        // type.
        if (User.getInstance().isLogined()) {
            properties.put("uid", User.getInstance().getUserId() + "");
        }
        SensorsDataApiUtils.Companion.likeEventTrack(properties);
    }

    public static void commentAPP(SensorsDataBean dataBean) {
        // A null bean sends no comment event at all, rather than an empty one.
        if (dataBean != null) {
            HashMap<String, Object> properties = new HashMap<>();
            if (!TextUtils.isEmpty(dataBean.getName())) {
                properties.put("name", dataBean.getName());
            }
            if (!TextUtils.isEmpty(dataBean.getArticle_id())) {
                properties.put("article_id", dataBean.getArticle_id());
            }

            if (!TextUtils.isEmpty(dataBean.getColumnName())) {
                properties.put("sort_name", dataBean.getColumnName());
            }
            if (!TextUtils.isEmpty(dataBean.getLink())) {
                properties.put("ep", dataBean.getLink());
            }
            if (User.getInstance().isLogined()) {
                properties.put("uid", User.getInstance().getUserId() + "");
            }
            SensorsDataApiUtils.Companion.commentEventTrack(properties);
        }
    }

    public static void shareAPP(SensorsDataBean dataBean) {
        if (dataBean != null) {
            HashMap<String, Object> properties = new HashMap<>();
            // Everything hangs on a non-empty name: without one, the share event is still sent,
            // but with an empty map.
            if (!TextUtils.isEmpty(dataBean.getName())) {
                properties.put("name", dataBean.getName());
                // platform is added whenever name is present, carrying whatever value the bean
                // holds, including when addShareSensorsTrack skipped setPlatform for the Default
                // type.
                properties.put("platform", dataBean.getPlatform());
                if (!TextUtils.isEmpty(dataBean.getArticle_id())) {
                    properties.put("article_id", dataBean.getArticle_id());
                }

                if (!TextUtils.isEmpty(dataBean.getColumnName())) {
                    properties.put("sort_name", dataBean.getColumnName());
                }

                if (!TextUtils.isEmpty(dataBean.getLink())) {
                    properties.put("ep", dataBean.getLink());
                }
                if (User.getInstance().isLogined()) {
                    properties.put("uid", User.getInstance().getUserId() + "");
                }
            }
            SensorsDataApiUtils.Companion.shareEventTrack(properties);
        }
    }

    public static void searchAPP(SensorsDataBean dataBean) {
        HashMap<String, Object> properties = new HashMap<>();
        // keyword is put even when null or empty, so this key is always present in the map.
        properties.put("keyword", dataBean.getKeyword());
        if (User.getInstance().isLogined()) {
            properties.put("uid", User.getInstance().getUserId() + "");
        }
        SensorsDataApiUtils.Companion.searchEventTrack(properties);
    }

    public static void favorAPP(SensorsDataBean dataBean) {
        HashMap<String, Object> properties = new HashMap<>();
        // As in shareAPP, an empty name yields an empty map, but the favor event is still sent.
        if (!TextUtils.isEmpty(dataBean.getName())) {
            properties.put("name", dataBean.getName());
            if (!TextUtils.isEmpty(dataBean.getArticle_id())) {
                properties.put("article_id", dataBean.getArticle_id());
            }
            if (!TextUtils.isEmpty(dataBean.getLink())) {
                // The same link is stored under both "link" and "ep", so both keys carry an
                // identical value.
                properties.put("link", dataBean.getLink());
                properties.put("ep", dataBean.getLink());
            }
            if (!TextUtils.isEmpty(dataBean.getColumnName())) {
                properties.put("sort_name", dataBean.getColumnName());
            }
            if (User.getInstance().isLogined()) {
                properties.put("uid", User.getInstance().getUserId() + "");
            }
        }
        SensorsDataApiUtils.Companion.favorEventTrack(properties);
    }

    /**
     * Mirrors favorAPP key for key but reports through unFavorEventTrack.
     */
    public static void unFavorAPP(SensorsDataBean dataBean) {
        HashMap<String, Object> properties = new HashMap<>();
        if (!TextUtils.isEmpty(dataBean.getName())) {
            properties.put("name", dataBean.getName());
            if (!TextUtils.isEmpty(dataBean.getArticle_id())) {
                properties.put("article_id", dataBean.getArticle_id());
            }
            if (!TextUtils.isEmpty(dataBean.getLink())) {
                properties.put("link", dataBean.getLink());
                properties.put("ep", dataBean.getLink());
            }
            if (!TextUtils.isEmpty(dataBean.getColumnName())) {
                properties.put("sort_name", dataBean.getColumnName());
            }
            if (User.getInstance().isLogined()) {
                properties.put("uid", User.getInstance().getUserId() + "");
            }
        }

        SensorsDataApiUtils.Companion.unFavorEventTrack(properties);
    }

    public static void readArticleAPP(SensorsDataBean dataBean) {
        HashMap<String, Object> properties = new HashMap<>();
        // article_id and title are put unconditionally, so both keys appear even when their values
        // are null.
        properties.put("article_id", dataBean.getArticle_id());
        properties.put("title", dataBean.getTitle());

        if (!TextUtils.isEmpty(dataBean.getColumnName())) {
            properties.put("sort_name", dataBean.getColumnName());
        }

        if (!TextUtils.isEmpty(dataBean.getContent_type())) {
            properties.put("content_type", dataBean.getContent_type());
        }

        // is_original is turned from a flag into a display word: "1" becomes "是", "0" becomes "否",
        // and any other non-empty value passes through unchanged, e.g. "2" stays "2".
        if (!TextUtils.isEmpty(dataBean.getIs_original())) {
            if ("1".equals(dataBean.getIs_original())) {
                properties.put("is_original", "是");
            } else if ("0".equals(dataBean.getIs_original())) {
                properties.put("is_original", "否");
            } else {
                properties.put("is_original", dataBean.getIs_original());
            }
        }
        if (!TextUtils.isEmpty(dataBean.getKeyword())) {
            properties.put("keyword", dataBean.getKeyword());
        }
        if (User.getInstance().isLogined()) {
            properties.put("uid", User.getInstance().getUserId() + "");
        }
        if (!TextUtils.isEmpty(dataBean.getPublish_date())) {
            // publish_date is sent as epoch milliseconds (a long), parsed in the device's default
            // time zone; time stays 0 when a parse throws, which signals the next format to try.
            long time = 0;
            try {
                // A value holding only year, month and day fails this pattern with a
                // ParseException, which is swallowed and leaves time at 0.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date d = format.parse(dataBean.getPublish_date());
                time = d.getTime();
            } catch (Exception e) {
            }
            // fall back to a date-only format
            if (time == 0) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    Date d = format.parse(dataBean.getPublish_date());
                    time = d.getTime();
                } catch (Exception e) {
                }
            }
            // Only positive results are sent, so text that neither pattern accepts, or any instant
            // at or before the epoch, leaves publish_date out of the event.
            if (time > 0) {
                properties.put("publish_date", time);
            }
        }

        if (!TextUtils.isEmpty(dataBean.getThumbnail())) {
            properties.put("thumbnail", dataBean.getThumbnail());
        }
        SensorsDataApiUtils.Companion.readArticleEventTrack(properties);
    }

    /**
     * Lighter read event: uses the same unconditional article_id and title as readArticleAPP, plus
     * column, link and uid when present, with no date parsing.
     */
    public static void readCountEventAPP(SensorsDataBean dataBean) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("article_id", dataBean.getArticle_id());
        properties.put("title", dataBean.getTitle());
        if (!TextUtils.isEmpty(dataBean.getColumnName())) {
            properties.put("sort_name", dataBean.getColumnName());
        }
        if (!TextUtils.isEmpty(dataBean.getLink())) {
            properties.put("ep", dataBean.getLink());
        }
        if (User.getInstance().isLogined()) {
            properties.put("uid", User.getInstance().getUserId() + "");
        }
        SensorsDataApiUtils.Companion.readCountEventTrack(properties);
    }

    public static void menuClickCountAPP(SensorsDataBean sensorsDataBean) {
        HashMap<String, Object> properties = new HashMap<>();
        // ctime is the device clock in epoch milliseconds at the moment of the call; name is put
        // even when null.
        properties.put("ctime", System.currentTimeMillis());
        properties.put("name", sensorsDataBean.getName());
        if (User.getInstance().isLogined()) {
            properties.put("uid", User.getInstance().getUserId() + "");
        }
        SensorsDataApiUtils.Companion.menuClickCountEventTrack(properties);
    }

    /**
     * name is always put and the other fields only when non-empty, with is_original mapped as in
     * readArticleAPP. Returns the string from pageStartAPPTrack unchanged; because pageEndAPP does
     * nothing with a null or empty id, that value must be kept for the matching end call.
     */
    public static String pageStartAPP(SensorsDataBean sensorsDataBean) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("name", sensorsDataBean.getName());
        if (!TextUtils.isEmpty(sensorsDataBean.getTitle())) {
            properties.put("title", sensorsDataBean.getTitle());
        }
        if (!TextUtils.isEmpty(sensorsDataBean.getKeyword())) {
            properties.put("keyword", sensorsDataBean.getKeyword());
        }
        if (!TextUtils.isEmpty(sensorsDataBean.getLink())) {
            properties.put("ep", sensorsDataBean.getLink());
        }
        if (!TextUtils.isEmpty(sensorsDataBean.getContent_type())) {
            properties.put("content_type", sensorsDataBean.getContent_type());
        }
        if (!TextUtils.isEmpty(sensorsDataBean.getArticle_id())) {
            properties.put("article_id", sensorsDataBean.getArticle_id());
        }
        if (!TextUtils.isEmpty(sensorsDataBean.getIs_original())) {
            if ("1".equals(sensorsDataBean.getIs_original())) {
                properties.put("is_original", "是");
            } else if ("0".equals(sensorsDataBean.getIs_original())) {
                properties.put("is_original", "否");
            } else {
                properties.put("is_original", sensorsDataBean.getIs_original());
            }
        }
        if (User.getInstance().isLogined()) {
            properties.put("uid", User.getInstance().getUserId() + "");
        }
        return SensorsDataApiUtils.Companion.pageStartAPPTrack(properties);
    }

    /**
     * Builds the same keys as pageStartAPP, reading the bean in the same way.
     */
    public static void pageEndAPP(String id, SensorsDataBean sensorsDataBean) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("name", sensorsDataBean.getName());
        if (!TextUtils.isEmpty(sensorsDataBean.getTitle())) {
            properties.put("title", sensorsDataBean.getTitle());
        }
        if (!TextUtils.isEmpty(sensorsDataBean.getKeyword())) {
            properties.put("keyword", sensorsDataBean.getKeyword());
        }
        if (!TextUtils.isEmpty(sensorsDataBean.getLink())) {
            properties.put("ep", sensorsDataBean.getLink());
        }

        if (!TextUtils.isEmpty(sensorsDataBean.getContent_type())) {
            properties.put("content_type", sensorsDataBean.getContent_type());
        }

        if (!TextUtils.isEmpty(sensorsDataBean.getArticle_id())) {
            properties.put("article_id", sensorsDataBean.getArticle_id());
        }
        if (User.getInstance().isLogined()) {
            properties.put("uid", User.getInstance().getUserId() + "");
        }
        if (!TextUtils.isEmpty(sensorsDataBean.getIs_original())) {
            if ("1".equals(sensorsDataBean.getIs_original())) {
                properties.put("is_original", "是");
            } else if ("0".equals(sensorsDataBean.getIs_original())) {
                properties.put("is_original", "否");
            } else {
                properties.put("is_original", sensorsDataBean.getIs_original());
            }
        }
        // The map is built first and discarded when id is null or empty, so a page start that
        // yielded no id never gets an end event.
        if (!TextUtils.isEmpty(id)) {
            SensorsDataApiUtils.Companion.pageEndAPPTrack(id, properties);
        }
    }

    /**
     * Reports a service with its name, type, link, oid and ref, each only when non-empty, plus uid
     * when logged in; an empty map is still sent if none of these apply.
     */
    public static void thirdService(SensorsDataBean sensorsDataBean) {
        HashMap<String, Object> properties = new HashMap<>();
        if (!TextUtils.isEmpty(sensorsDataBean.getServiceName())) {
            properties.put("serviceName", sensorsDataBean.getServiceName());
        }
        if (User.getInstance().isLogined()) {
            properties.put("uid", User.getInstance().getUserId() + "");
        }
        if (!TextUtils.isEmpty(sensorsDataBean.getLink())) {
            properties.put("link", sensorsDataBean.getLink());
        }
        if (!TextUtils.isEmpty(sensorsDataBean.getServiceType())) {
            properties.put("serviceType", sensorsDataBean.getServiceType());
        }
        if (!TextUtils.isEmpty(sensorsDataBean.getOid())) {
            properties.put("oid", sensorsDataBean.getOid());
        }
        if (!TextUtils.isEmpty(sensorsDataBean.getRef())) {
            properties.put("ref", sensorsDataBean.getRef());
        }
        SensorsDataApiUtils.Companion.thirdService(properties);
    }
}
