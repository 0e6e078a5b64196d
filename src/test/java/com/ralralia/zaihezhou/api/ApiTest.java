package com.ralralia.zaihezhou.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralralia.zaihezhou.TestSupport;
import com.ralralia.zaihezhou.bean.ColumnBean;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    /** Home tabs and a column feed come from the server and parse into column and rainbow beans. */
    @Test
    public void homeColumnsAndFeedParseIntoBeans() {
        TestSupport.startServer();
        // One-element arrays, because anonymous classes and lambdas can only capture effectively
        // final locals but may still write into an array.
        String[] columns = new String[1], feed = new String[1];
        Api.getListMemberSubscribe(new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                columns[0] = result;
            }
        });
        Api.getColumnHomePageData(1, new Page(), new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                feed[0] = result;
            }
        });
        // Both requests are in flight at once, and the wait fails the test if either reply is
        // still missing after ten seconds.
        assertTrue(TestSupport.idleUntil(() -> columns[0] != null && feed[0] != null, 10000));

        List<ColumnBean> tabs = JsonParser.getSubscribeColumnData(columns[0]).getNetSubscribeColumnList();
        assertEquals("推荐", tabs.get(0).getColumnName());
        // Index 3 must exist, so the server's tab list has at least four columns.
        assertEquals("政企", tabs.get(3).getColumnName());

        List<RainbowBean> items = JsonParser.getColumnRainbowData(feed[0], "推荐");
        // The parsed item count must equal the total the reply itself reports, so parsing may drop
        // no entry.
        assertEquals(JsonParser.getColumnRainbowListDataTotalNum(feed[0]), items.size());
        assertTrue(items.get(0) instanceof RainbowLiveBean);
        // The top-items parse of the same reply yields exactly two beans.
        assertEquals(2, JsonParser.getColumnHomePageRainbowDataForTop(feed[0], "推荐").size());
    }
}
