/*
 * Launches the news card screen through the share provider wrapper with a ShareCardBean and checks
 * that the title and subtitle views show the bean's first two fields. It then opens the share
 * dialog and picks the third target in its grid. The expected result is the client-not-installed
 * toast rather than a share.
 */
package com.tj.tjshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsCardActivityTest {

    @Test
    public void cardShowsTheItemAndIsSharedAsAPicture() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TJShareProviderImplWrap.getInstance().launchNewsCardActivity(host,
                new ShareCardBean("滨江公园改造完成", "新增步道和亲水平台。", "2024-05-11", "", "http://127.0.0.1:18080/share/1002"));
        Intent intent = shadowOf(host).getNextStartedActivity();
        NewsCardActivity card = Robolectric.buildActivity(NewsCardActivity.class, intent).setup().get();
        assertEquals("滨江公园改造完成", ((TextView) card.findViewById(R.id.tv_card_title)).getText().toString());
        assertEquals("新增步道和亲水平台。", ((TextView) card.findViewById(R.id.tv_card_subtitle)).getText().toString());

        card.findViewById(R.id.btn_card_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gridview);
        // GridView.performItemClick needs the item's view, so one is built from the adapter for
        // position 2 and passed along with the same position and id.
        grid.performItemClick(grid.getAdapter().getView(2, null, grid), 2, 2);
        assertTrue(ShadowToast.showedToast("未安装微信客户端，无法分享"));
    }
}
