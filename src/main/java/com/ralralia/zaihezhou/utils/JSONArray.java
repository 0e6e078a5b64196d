/*
 * org.json array subclass whose nested getters return the app's own JSONObject and JSONArray
 * types.
 */
package com.ralralia.zaihezhou.utils;

import org.json.JSONException;

/**
 * org.json array whose objects come back as the app's {@link JSONObject}.
 */
public class JSONArray extends org.json.JSONArray {

    public JSONArray() {
        super();
    }

    public JSONArray(String json) throws JSONException {
        super(json);
    }

    @Override
    public JSONObject getJSONObject(int index) throws JSONException {
        // Re-parses the element's text, so the result is a separate object; edits to it are not
        // written back into this array.
        return new JSONObject(super.getJSONObject(index).toString());
    }

    @Override
    public JSONArray getJSONArray(int index) throws JSONException {
        return new JSONArray(super.getJSONArray(index).toString());
    }
}
