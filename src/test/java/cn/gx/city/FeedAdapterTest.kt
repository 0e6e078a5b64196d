/*
 * Robolectric tests of feed parsing and display. parseFeedList turns a reply into styled feed
 * items, and a loader's adapter, attached to a RecyclerView in a started activity, shows them. The
 * item helper builds one list entry with a title, a thumbnail_style and any number of thumbnail
 * paths.
 */
package cn.gx.city

import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.zennotor.ct.sdk.fusion.FeedsLoader
import cn.com.zennotor.ct.sdk.fusion.parseFeedList
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeedAdapterTest {

    private fun item(title: String, style: Int, vararg pics: String) = JSONObject()
        .put("originalId", title).put("title", title).put("thumbnail_style", style)
        .put("thumbnail", pics.fold(org.json.JSONArray()) { a, p -> a.put(JSONObject().put("path", p)) })

    @Test
    fun parsedFeedsAreShownByTheLoadersAdapter() {
        val reply = JSONObject().put("code", 0).put("data", JSONObject().put("list",
            org.json.JSONArray().put(item("桂林新闻", 0)).put(item("南宁图片", 1, "http://127.0.0.1:18080/a.jpg"))))

        val loader = FeedsLoader.getLoader("联动专题", "feed-adapter-test", "")
        // The loader's moreType entry is appended after the two parsed feeds, which is why the
        // laid-out list has three children.
        loader.feeds.addAll(parseFeedList(reply) + loader.moreType)
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val rv = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(rv)
        loader.attachRv(rv)
        // Measuring and laying out by hand creates the child views without a real frame. The
        // 1080x1920 box is tall enough for all three rows.
        rv.measure(0, 0)
        rv.layout(0, 0, 1080, 1920)

        val titles = (0 until 2).map { rv.getChildAt(it).findViewById<TextView>(cn.com.zennotor.ct.sdk.R.id.title).text.toString() }
        assertEquals(listOf("桂林新闻", "南宁图片"), titles)
        assertEquals(3, rv.childCount)
    }

    @Test
    fun styleFallsBackToPlainTitleWithoutThumbnailAndOnlyCodes0And402Pass() {
        val list = org.json.JSONArray().put(item("a", 1)).put(item("b", 3, "p1", "p2")).put(item("c", 9, "p"))
        // A reply with code 402 still parses, just as code 0 does.
        val parsed = parseFeedList(JSONObject().put("code", 402).put("data", JSONObject().put("list", list)))
        // Expected styles: 'a' asks for style 1 without a thumbnail and falls back to style 0, 'b'
        // keeps style 3 with two pictures, and 'c' with style 9 falls back to 0.
        assertEquals(listOf("FeedStyle0", "FeedStyle3", "FeedStyle0"), parsed.map { it.javaClass.simpleName })
        // Any other code throws, and the message is a fixed prefix followed by the reply's msg.
        val failed = runCatching { parseFeedList(JSONObject().put("code", 500).put("msg", "忙")) }
        assertEquals("请求失败：忙", failed.exceptionOrNull()?.message)
    }
}
