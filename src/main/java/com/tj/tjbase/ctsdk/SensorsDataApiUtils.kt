/*
 * Static helpers send analytics events through the SensorsDataAPI singleton. Each event helper
 * passes a fixed event name and its property map to track, which converts the map to a JSONObject
 * and records the event. Page timing is a pair: pageStartAPPTrack records PageStart and starts a
 * "PageEnd" timer, returning its key, and pageEndAPPTrack later ends that timer using the key.
 * Exceptions thrown while converting or tracking are caught and printed, so none of these helpers
 * throws.
 */
package com.tj.tjbase.ctsdk

import android.text.TextUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

class SensorsDataApiUtils {
    companion object {

        fun login(uid: String, mapValue: HashMap<String, Any>){
            // The SDK login call runs before the Login event is recorded.
            SensorsDataAPI.sharedInstance().login(uid)
            track("Login", mapValue)
        }

        fun logout(){
            SensorsDataAPI.sharedInstance().logout()
        }

        fun likeEventTrack(mapValue: HashMap<String, Any>){
            track("Like", mapValue)
        }

        fun commentEventTrack(mapValue: HashMap<String, Any>){
            track("Comment", mapValue)
        }

        fun shareEventTrack(mapValue: HashMap<String, Any>){
            track("Share", mapValue)
        }

        fun searchEventTrack(mapValue: HashMap<String, Any>){
            track("Search", mapValue)
        }

        fun favorEventTrack(mapValue: HashMap<String, Any>){
            track("Favor", mapValue)
        }

        fun unFavorEventTrack(mapValue: HashMap<String, Any>){
            track("UnFavor", mapValue)
        }

        fun readArticleEventTrack(mapValue: HashMap<String, Any>){
            track("readArticle", mapValue)
        }

        fun readCountEventTrack(mapValue: HashMap<String, Any>){
            track("readCount", mapValue)
        }

        fun menuClickCountEventTrack(mapValue: HashMap<String, Any>){
            track("menuClickCount", mapValue)
        }

        fun pageStartAPPTrack(mapValue: HashMap<String, Any>): String{
            track("PageStart", mapValue)
            // The caller must keep this key for pageEndAPPTrack; it is "" when the timer could not
            // be started.
            return trackTimeStart("PageEnd")
        }

        fun pageEndAPPTrack(endKey: String, mapValue: HashMap<String, Any>){
            // An empty key, as returned when starting failed, means there is no timer to end, so
            // the call is skipped.
            if (!TextUtils.isEmpty(endKey)){
                trackTimeEnd(endKey, mapValue)
            }
        }

        fun thirdService(mapValue: HashMap<String, Any>){
            track("thirdService", mapValue)
        }

        private fun track(eventName: String, mapValue: HashMap<String, Any>){
            try {
                val json = hashMapToJson(mapValue)
                // Events with an empty name are not sent.
                if (!TextUtils.isEmpty(eventName) && json != null){
                    SensorsDataAPI.sharedInstance().track(eventName, json)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        private fun trackTimeStart(eventName: String): String{
            try {
                if (!TextUtils.isEmpty(eventName)){
                   return SensorsDataAPI.sharedInstance().trackTimerStart(eventName)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Reached when the name is empty or trackTimerStart threw.
            return ""
        }

        private fun trackTimeEnd(eventName: String, mapValue: HashMap<String, Any>){
            try {
                val json = hashMapToJson(mapValue)
                if (!TextUtils.isEmpty(eventName) && json != null){
                    SensorsDataAPI.sharedInstance().trackTimerEnd(eventName, json)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @Throws(Exception::class)
        fun hashMapToJson(hashMap: HashMap<String, Any>?): JSONObject {
            val json = JSONObject()
            if (hashMap != null && !hashMap.isEmpty()) {
                for ((key, value) in hashMap) {
                    if (value is HashMap<*, *> ) {
                        json.put(key, hashMapToJson(value as HashMap<String, Any>))
                    } else {
                        json.put(key, value)
                    }
                }
            }

            return json
        }
    }
}
