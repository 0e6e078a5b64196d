package com.tj.tjbase.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Result;

import org.json.JSONException;

/**
 * Reads the common parts of a server reply {"suc":1,"message":"...","data":{...}}.
 */
public class BaseJsonParser {

    /**
     * Never null: empty or unreadable input gives a Result with suc 0.
     */
    public static Result getResult(String json) {
        Result result = new Result();
        if (TextUtils.isEmpty(json)) {
            return result;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            int suc = jsonObject.getInt("suc");
            String msg = jsonObject.getString("message");
            result.setSuc(suc);
            result.setMsg(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * True only when "suc" is 1.
     */
    public static boolean isSuccess(String json) {
        return getResult(json).isSuccess();
    }

    /**
     * The "data" object of the reply.
     */
    public static JSONObject filterData(String json) throws JSONException {
        JSONObject data = new JSONObject(json).getJSONObject("data");
        if (data == null) {
            throw new JSONException("No data in " + json);
        }
        return data;
    }

    /**
     * data.points of a successful reply; 0 otherwise.
     */
    public static int getPoints(String json) {
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.getInt("suc") == 1) {
                return filterData(json).getInt("points");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
