/*
 * Turns server JSON responses into feed item and topic models, and builds JSON payloads for
 * tracking events. parseFeedList checks the response code, walks data.list and sends each object
 * through toIFeedType. toIFeedType reads the common fields into FeedInfoShared and the media data
 * into FeedMediaShared, then picks a FeedStyle type from thumbnail_style. parseTopicResponse
 * handles a single topic through toTopicInfo. Every string read goes through optStringX, so a JSON
 * null becomes an empty string.
 */
package cn.com.zennotor.ct.sdk.fusion

import cn.com.zennotor.ct.sdk.CtSdk
import cn.com.zennotor.ct.sdk.fusion.model.FeedInfoShared
import cn.com.zennotor.ct.sdk.fusion.model.FeedMediaShared
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyle0
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyle1
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyle2
import cn.com.zennotor.ct.sdk.fusion.model.FeedStyle3
import cn.com.zennotor.ct.sdk.fusion.model.IFeedType
import cn.gx.city.TopicInfo
import org.json.JSONObject

/**
 * Any exception while parsing is logged and turns into null, so parseFeedList's mapNotNull drops a
 * bad item instead of failing the whole list.
 */
fun JSONObject.toIFeedType(): IFeedType? {
    return try {
        val outId = optStringX("originalId")
        val ocId = optStringX("outside_manuscript_id")
        val type = optInt("manuscript_type")
        val title = optStringX("title")
        val view = optInt("spec_type")
        val updateTimestamp = optLong("issue_time")
        val linkUrl = optStringX("url")
        val style = optInt("thumbnail_style")
        val from = optStringX("source")

        // Thumbnail entries that are not objects become empty strings, so positions are kept:
        // [{path:a}, 5, {path:b}] gives [a, "", b].
        val arrs = optJSONArray("thumbnail")?.let { jsonArray ->
            (0 until jsonArray.length()).map { index ->
                jsonArray.optJSONObject(index)?.let { obj ->
                    obj.optStringX("path")
                } ?: ""
            }
        } ?: emptyList()
        // Only the number of imgs_content entries is used; their contents are ignored.
        val jisuanmiaosu = optJSONArray("imgs_content")?.length() ?: 0

        val durations = optJSONArray("video")?.let { jsonArray ->
            (0 until jsonArray.length()).map { index ->
                jsonArray.optJSONObject(index)?.optInt("duration") ?: 0
            }
        } ?: emptyList()
        val audioDuration = optJSONArray("audio")?.let { jsonArray ->
            (0 until jsonArray.length()).map { index ->
                jsonArray.optJSONObject(index)?.optInt("duration") ?: 0
            }
        } ?: emptyList()

        // Duration comes from the first video entry for manuscript_type 2 and from the first audio
        // entry for type 3. For example, type 2 with video [{duration:30}] gives 30, and a missing
        // array gives 0.
        var duration = when (type) {
            2 -> durations.firstOrNull() ?: 0
            3 -> audioDuration.firstOrNull() ?: 0
            else -> 0
        }
        val icon = arrs.firstOrNull() ?: ""
        val icon1 = arrs.getOrNull(1) ?: ""
        val icon2 = arrs.getOrNull(2) ?: ""

        // Timestamps given in milliseconds are converted to seconds
        val post_time = if (updateTimestamp > 9999999999) updateTimestamp / 1000 else updateTimestamp
        // The view flag is true only when spec_type is 0 or absent. The url is kept only for
        // manuscript_type 4; every other type gets an empty link.
        val shared = FeedInfoShared(outId, title, from, view == 0, type, post_time, when (type) {
            4 -> linkUrl
            else -> ""
        }, ocId)
        // FeedMediaShared gets a new ArrayList holding all thumbnail paths, not only the first
        // three.
        val stylMediaOne = FeedMediaShared(type, ArrayList(arrs), duration, jisuanmiaosu)
        // Styles 1 to 3 need a non-empty first thumbnail. Without it they log and fall back to
        // FeedStyle0, as does any style outside 0..3.
        when (style) {
            0 -> {
                FeedStyle0(shared)
            }
            1 -> {
                if (icon.isNullOrEmpty()) {
                    CtSdk.log("FeedStyle1 -> FeedStyle0")
                    FeedStyle0(shared)
                }
                else {
                    FeedStyle1(
                        icon,
                        shared,
                        stylMediaOne
                    )
                }
            }
            2 -> {
                if (icon.isNullOrEmpty()) {
                    CtSdk.log("FeedStyle2 -> FeedStyle0")
                    FeedStyle0(shared)
                }
                else {
                    FeedStyle2(
                        icon,
                        shared,
                        stylMediaOne
                    )
                }

            }
            3 -> {
                if (icon.isNullOrEmpty()) {
                    CtSdk.log("FeedStyle3 -> FeedStyle0")
                    FeedStyle0(shared)
                }
                else {
                    // A missing second or third thumbnail is passed as an empty string rather than
                    // causing a fallback.
                    FeedStyle3(
                        icon,
                        icon1,
                        icon2,
                        shared,
                        stylMediaOne
                    )
                }
            }
            else -> {
                CtSdk.log("unknow style -> FeedStyle0")
                FeedStyle0(shared)
            }
        }
    } catch (e: Throwable) {
        CtSdk.log("toIFeedType error -> ${e.message}")
        null
    }
}

/**
 * Codes 0 and 402 both count as success, and a missing code reads as 0. Any other code throws with
 * the server msg. A missing data or list gives an empty list.
 */
fun parseFeedList(jsonObj: JSONObject): List<IFeedType> {
    return if (jsonObj.optInt("code") == 0 || jsonObj.optInt("code") == 402) {
        jsonObj.optJSONObject("data")?.optJSONArray("list")
            ?.run {
                (0 until this.length()).mapNotNull {
                    this.optJSONObject(it)?.toIFeedType()
                }.toList()
            } ?: emptyList()
    } else {
        val msg = jsonObj.optStringX("msg")
        throw Exception("请求失败：$msg")
    }
}

/**
 * Only code 0 is accepted here. A success with unparseable data returns null, because toTopicInfo
 * swallows its errors.
 */
fun parseTopicResponse(jsonObj: JSONObject): TopicInfo? {
    return if (jsonObj.optInt("code") == 0) {
        jsonObj.optJSONObject("data")?.toTopicInfo()
    } else {
        val msg = jsonObj.optStringX("msg")
        throw Exception("请求失败：$msg")
    }
}

/**
 * Any IFeedType other than the four style classes gives null.
 */
fun IFeedType.getFeedId(): FeedInfoShared? = when (this) {
    is FeedStyle0 -> this.shared
    is FeedStyle1 -> this.shared
    is FeedStyle2 -> this.shared
    is FeedStyle3 -> this.shared
    else -> null
}

/**
 * The reified T lets the type check run against the caller's type at runtime; a mismatch gives
 * null rather than an exception.
 */
inline fun <reified T> IFeedType.getItemTypeData(): T? {
    return if (this is T) {
        this
    } else {
        null
    }
}

/**
 * The click payload uses the key sort_name, while the page and read-article payloads use name for
 * the same value.
 */
fun FeedInfoShared.toTrackClickJson(sortName: String?): JSONObject {
    val json = JSONObject()
    json.put("article_id", outId)
    json.put("title", title)
    json.put("sort_name", sortName)
    return json
}

fun FeedInfoShared.toTrackPageJson(sortName: String?): JSONObject {
    val json = JSONObject()
    json.put("article_id", this.outId)
    json.put("name", sortName)
    json.put("title", this.title)
    return json
}

fun FeedInfoShared.toTrackReadArticleJson(sortName: String?): JSONObject {
    val json = JSONObject()
    json.put("article_id", this.outId)
    json.put("title", this.title)
    json.put("name", sortName)
    return json
}

/**
 * sort_name joins the id and the title, so subjectId 12 with title A gives "[12]A".
 */
fun TopicInfo.toTopicTrackJson(): JSONObject {
    val json = JSONObject()
    json.put("article_id", this.subjectId)
    json.put("name", "联动专题")
    json.put("title", this.title)
    json.put("sort_name", "[${this.subjectId}]${this.title}")
    return json
}

@Suppress("UNCHECKED_CAST")
fun <T> IFeedType.getItemTypeData2(clz: Class<T>): T = if (clz.isInstance(this)) {
    this as T
}
else {
    throw IllegalArgumentException("this is not ${clz.simpleName}")
}

fun JSONObject.toTopicInfo(): TopicInfo? {
    return try {
        val subjectId = optInt("subjectId")
        val title = optStringX("title")
        val cover = optStringX("cover")
        val icon = optStringX("icon")
        val description = optStringX("description")
        val columnList = optJSONArray("columnList")?.run {
            (0 until length()).map {
                // The !! makes a non-object column entry throw, and the catch below then turns the
                // whole topic into null.
                optJSONObject(it)!!.run {
                    val id = optInt("id")
                    val name = optStringX("name")
                    id to name
                }
            }
        } ?: emptyList()
        val fitCover = optInt("fitCover", 0)
        // A missing or zero subjectId rejects the topic, because optInt returns 0 for a missing
        // key.
        if (subjectId == 0) throw Exception("subjectId is 0")
        // fitCover becomes true only for the value 1.
        TopicInfo(cover, icon, subjectId.toString(), title, description, columnList, fitCover == 1)
    } catch (e: Throwable) {
        null
    }
}

/**
 * isNull is true both for a missing key and for an explicit JSON null, so both give "". Any other
 * value is turned into text by optString.
 */
fun JSONObject.optStringX(key: String): String {
    return if (isNull(key)) {
        ""
    }
    else {
        optString(key)
    }
}
