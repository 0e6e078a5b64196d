/*
 * Opens a gallery through OpenHandler.openContent as the app does, then builds
 * GalleryDetailActivity from the intent that call starts. It checks what the screen shows against
 * gallery 2001 on the local test server. One test pages through the three pictures and checks the
 * 1-based index, the captions and the credits that appear only on the last picture. The other
 * fakes a drag past the last picture to reach GalleryRelatedActivity, then opens related gallery
 * 2002 from its grid.
 */
package com.ralralia.zaihezhou.ui.gallery.activity;

import static com.ralralia.zaihezhou.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.TestSupport;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.ui.handler.OpenHandler;
import com.tj.tjbase.bean.TypeContent;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class GalleryDetailActivityTest {

    @BeforeClass
    public static void server() {
        // Started once for the whole class, since both tests read the same gallery data.
        TestSupport.startServer();
    }

    private static GalleryDetailActivity open(int contentId) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Content content = new Content();
        content.setContentId(contentId);
        // The GALLERY type is what routes openContent to the gallery detail screen.
        content.setTypeContent(TypeContent.GALLERY);
        OpenHandler.openContent(home, content);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(GalleryDetailActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void browseAGallery() {
        GalleryDetailActivity activity = open(2001);
        // The title arrives with the server reply, so waiting for it also waits for the pictures
        // and captions checked next.
        assertTrue(idleUntil(() -> "图集：初夏河洲".equals(text(activity, R.id.gallery_detail_img_detail_title)), 5000));
        assertEquals("1", text(activity, R.id.gallery_detail_img_index));
        assertEquals("/3", text(activity, R.id.gallery_detail_img_nums));
        assertEquals("晨光中的滨江", text(activity, R.id.gallery_detail_img_description));
        assertEquals(View.GONE, activity.findViewById(R.id.gallery_detail_edit).getVisibility());

        ViewPager pager = activity.findViewById(R.id.gallery_detail_viewpager);
        // Pager positions are 0-based while the index label is 1-based: position 2 shows "3" of
        // "/3".
        pager.setCurrentItem(2);
        assertEquals("3", text(activity, R.id.gallery_detail_img_index));
        assertEquals("夜色灯光", text(activity, R.id.gallery_detail_img_description));
        // the credits show on the last picture only
        assertEquals("责任编辑：小编", text(activity, R.id.gallery_detail_edit));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gallery_detail_edit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.gallery_detail_audit).getVisibility());
    }

    @Test
    public void draggingPastTheLastPictureShowsRelatedContent() {
        GalleryDetailActivity activity = open(2001);
        ViewPager pager = activity.findViewById(R.id.gallery_detail_viewpager);
        assertTrue(idleUntil(() -> pager.getAdapter().getCount() == 3, 5000));
        pager.setCurrentItem(2);
        // The activity's listener is read out of ViewPager's private listener list so the drag can
        // be driven directly; index 0 is taken to be the one the activity registered.
        List<ViewPager.OnPageChangeListener> listeners = ReflectionHelpers.getField(pager, "mOnPageChangeListeners");
        // The drag state is set first, because scrolling at the last position with a zero offset
        // only counts as pulling past the end while a drag is under way.
        listeners.get(0).onPageScrollStateChanged(ViewPager.SCROLL_STATE_DRAGGING);
        listeners.get(0).onPageScrolled(2, 0f, 0);

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryRelatedActivity.class.getName(), intent.getComponent().getClassName());
        listeners.get(0).onPageScrolled(2, 0f, 0); // dragging on opens it once
        assertNull(shadowOf(activity).getNextStartedActivity());
        GalleryRelatedActivity related = Robolectric.buildActivity(GalleryRelatedActivity.class, intent).setup().get();
        GridView grid = related.findViewById(R.id.gallery_related_grid);
        assertEquals(1, grid.getAdapter().getCount());
        // A null view is passed; the grid's click handler works from the position alone, as the
        // opened id 2002 shows.
        grid.performItemClick(null, 0, 0);
        Intent opened = shadowOf(related).getNextStartedActivity();
        assertEquals(GalleryDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2002, opened.getIntExtra(GalleryDetailActivity.EXTRA_CONTENTID, 0));
    }
}
