/*
 * Robolectric tests of JsonParser on hand-written replies. Replies are written with single quotes,
 * and json() turns every single quote into a double quote, so no text in them may contain an
 * apostrophe. item() builds one content entry. Its contentType also sets its contentId (100 plus
 * the type) and its title ('t' plus the type). Any extra fields are appended before the closing
 * brace.
 */
package com.ralralia.zaihezhou.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralralia.zaihezhou.bean.NetColumnDataBean;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowNewsBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

    private static String json(String singleQuoted) {
        return singleQuoted.replace('\'', '"');
    }

    private static String item(int contentType, String style, String extra) {
        return "{'contentType':" + contentType + ",'id':7,'contentId':" + (100 + contentType)
                + ",'title':'t" + contentType + "','publishTime':'2024-01-01','startTime':'','endTime':''"
                + ",'status':1,'style':'" + style + "','source':'s','sourceType':1,'shareUrl':'http://x/s'"
                + ",'keyword':'k','content_type':'c','is_original':'1'" + extra + "}";
    }

    @Test
    public void columnFeedReplyBecomesTypedRainbowBeans() {
        String reply = json("{'suc':1,'message':'ok','data':{'contentList':["
                + item(5, "1_5_1", ",'imgList':[{'url':'','bigUrl':'b.jpg'}]") + ","
                + item(9, "1_9_1", ",'imgUrl':'v.jpg','duration':'01:00',"
                + "'playInfo':{'playUrl':'http://x/v.mp4','videoWidth':720,'videoHeight':1280}") + "]}}");

        // The column name passed here is stamped on each parsed bean.
        List<RainbowBean> beans = JsonParser.getColumnRainbowData(reply, "要闻");

        assertEquals(2, beans.size());
        RainbowBean news = beans.get(0);
        // contentType 5 parses to a news bean and 9 to a video bean, which the cast below relies
        // on.
        assertTrue(news instanceof RainbowNewsBean);
        assertEquals(TypeContent.NEWS, news.getTypeContent());
        assertEquals("1_5_1", news.getItemType());
        assertEquals("要闻", news.getColumnName());
        // Only bigUrl reaches the image list here. The empty url in the same entry does not add an
        // element.
        assertEquals(Collections.singletonList("b.jpg"), news.getImgList());
        RainbowVideoBean video = (RainbowVideoBean) beans.get(1);
        assertEquals("http://x/v.mp4", video.getPlayUrl());
        // A play size of 720 wide by 1280 high counts as a vertical video.
        assertTrue(video.isVerticalVideo());
        // For a video, the image list comes from imgUrl.
        assertEquals(Collections.singletonList("v.jpg"), video.getImgList());
    }

    @Test
    public void failedReplyWithoutDataGivesDefaults() {
        String failed = json("{'suc':0,'message':'why'}");

        // suc 0 means failure, and message becomes the result's msg.
        Result result = JsonParser.getResult(failed);
        assertFalse(result.isSuccess());
        assertEquals("why", result.getMsg());
        // With no data object, points default to 0. With data.points 5 they read 5.
        assertEquals(0, JsonParser.getPoints(failed));
        assertEquals(5, JsonParser.getPoints(json("{'suc':1,'message':'ok','data':{'points':5}}")));
        NetColumnDataBean columns = JsonParser.getSubscribeColumnData(failed);
        assertFalse(columns.isEdit());
        // A failed reply leaves the column list null, not empty, and the edit flag false.
        assertNull(columns.getNetSubscribeColumnList());
    }
}
