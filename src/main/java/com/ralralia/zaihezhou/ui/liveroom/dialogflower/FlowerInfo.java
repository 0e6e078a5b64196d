/*
 * Serializes a FlowerData's type, name, picture URL and amount into a JSON object string with
 * org.json, and returns an empty string if a put throws JSONException.
 */
package com.ralralia.zaihezhou.ui.liveroom.dialogflower;

import org.json.JSONException;
import org.json.JSONObject;

public class FlowerInfo {

    public static String getFlowerJson(FlowerData flowerData){
        try {
            JSONObject object=new JSONObject();
            object.put("type",flowerData.getType());
            object.put("name",flowerData.getName());
            object.put("picUrl",flowerData.getPicUrl());
            object.put("amount",flowerData.getAmount());
            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
