package com.tj.tjbase.bean;

import org.json.JSONException;

/**
 * org.json object as the parsers read it: getJSONObject / getJSONArray give null when the key is
 * missing or holds no object / array, and getInt / getBoolean taking a second argument fall back
 * to it when the key is missing or null. The other getters throw as org.json does.
 */
public class JSONObject extends org.json.JSONObject {

    public JSONObject() {
        super();
    }

    public JSONObject(String json) throws JSONException {
        super(json);
    }

    /**
     * Copies a nested object into this class, so that it reads the same way.
     */
    protected JSONObject wrap(org.json.JSONObject value) throws JSONException {
        return new JSONObject(value.toString());
    }

    @Override
    public JSONObject getJSONObject(String name) throws JSONException {
        Object value = opt(name);
        return value instanceof org.json.JSONObject ? wrap((org.json.JSONObject) value) : null;
    }

    @Override
    public org.json.JSONArray getJSONArray(String name) throws JSONException {
        Object value = opt(name);
        return value instanceof org.json.JSONArray ? (org.json.JSONArray) value : null;
    }

    public int getInt(String name, int fallback) throws JSONException {
        return isNull(name) ? fallback : getInt(name);
    }

    public boolean getBoolean(String name, boolean fallback) throws JSONException {
        return isNull(name) ? fallback : getBoolean(name);
    }

    /**
     * Like getString, but "" when the key is missing or null.
     */
    public String getStringHuodong(String name) throws JSONException {
        return isNull(name) ? "" : getString(name);
    }
}
