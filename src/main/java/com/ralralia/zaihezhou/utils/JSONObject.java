package com.ralralia.zaihezhou.utils;

import org.json.JSONException;

/**
 * The app's name for {@link com.tj.tjbase.bean.JSONObject}; nested objects and arrays come back
 * as the app's JSONObject / JSONArray.
 */
public class JSONObject extends com.tj.tjbase.bean.JSONObject {

    public JSONObject() {
        super();
    }

    public JSONObject(String json) throws JSONException {
        super(json);
    }

    @Override
    protected JSONObject wrap(org.json.JSONObject value) throws JSONException {
        return new JSONObject(value.toString());
    }

    @Override
    public JSONObject getJSONObject(String name) throws JSONException {
        return (JSONObject) super.getJSONObject(name);
    }

    @Override
    public JSONArray getJSONArray(String name) throws JSONException {
        org.json.JSONArray value = super.getJSONArray(name);
        return value == null ? null : new JSONArray(value.toString());
    }
}
