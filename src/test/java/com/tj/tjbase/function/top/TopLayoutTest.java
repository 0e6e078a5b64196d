/*
 * Tests that TopLayout on news item 1002 accepts one like. Before any like it shows the
 * placeholder label. The first click waits for the reply, then shows a count of 1 and a success
 * toast, and marks the button selected. A second click only shows the already-liked toast and
 * leaves the count at 1.
 */
package com.tj.tjbase.function.top;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.ralralia.zaihezhou.TestSupport;
import com.tj.tjbase.R;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopLayoutTest {

    @Test
    public void itemIsLikedOnceAndMarked() {
        TestSupport.startServer();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TopLayout layout = new TopLayout(activity, Robolectric.buildAttributeSet().build());
        layout.setTopData(new Top(TypeContent.NEWS.value(), "1002", 0, Top.NORMAL));
        TextView count = layout.findViewById(R.id.iv_top_text);
        assertEquals("赞", count.getText().toString());

        layout.findViewById(R.id.iv_top).performClick();
        assertTrue(TestSupport.idleUntil(() -> "1".equals(count.getText().toString()), 5000));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertTrue(layout.findViewById(R.id.iv_top).isSelected());

        layout.findViewById(R.id.iv_top).performClick();
        // The condition is never true, so this is a fixed 300 ms wait for the second click's reply
        // before its toast is read.
        TestSupport.idleUntil(() -> false, 300);
        assertEquals("已经点过点赞", ShadowToast.getTextOfLatestToast());
        assertEquals("1", count.getText().toString());
    }
}
