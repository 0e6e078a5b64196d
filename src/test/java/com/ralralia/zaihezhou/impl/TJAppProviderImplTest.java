/*
 * Robolectric tests of how the app's content-provider wrapper opens an item. open() starts a plain
 * activity, hands the wrapper a BaseContent of the given type and returns the next intent that
 * activity started.
 */
package com.ralralia.zaihezhou.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ralralia.zaihezhou.ui.news.NewsDetailTemplateActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjhuodong.HuodongDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TJAppProviderImplTest {

    private Intent open(int id, int contentId, TypeContent type) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TJAppProviderImplWrap.getInstance().handleOpenContent(activity, new BaseContent(id, contentId, type.value(), 0));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void newsOpensTheArticleByContentId() {
        Intent intent = open(7, 42, TypeContent.NEWS);
        assertEquals(NewsDetailTemplateActivity.class.getName(), intent.getComponent().getClassName());
        // News is opened by its contentId (42), and its id (7) is passed along as the count id.
        assertEquals(42, intent.getIntExtra(NewsDetailTemplateActivity.EXTRA_CID, 0));
        assertEquals(7, intent.getIntExtra(NewsDetailTemplateActivity.EXTRA_COUNTID, 0));
    }

    @Test
    public void activityOpensThroughTheHuodongModuleByItsOwnId() {
        Intent intent = open(7, 42, TypeContent.ACTIVITY);
        assertEquals(HuodongDetailActivity.class.getName(), intent.getComponent().getClassName());
        // An activity item is opened by its id (7) under the 'activityId' extra, and its contentId
        // (42) travels as the count id. This is the reverse of news.
        assertEquals(7, intent.getIntExtra("activityId", 0));
        assertEquals(42, intent.getIntExtra(HuodongDetailActivity.EXTRA_COUNTID, 0));
    }
}
