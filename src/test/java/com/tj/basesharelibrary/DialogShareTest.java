/*
 * Checks that sharing through DialogShare to each of the five platforms, in a Robolectric
 * environment where none of their apps is installed, shows that platform's not-installed toast and
 * then the share-failed toast, and leaves the dialog closed. Each round shows the dialog again
 * because the tap closes it.
 */
package com.tj.basesharelibrary;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogShareTest {

    @Test
    public void everyPlatformReportsTheMissingAppAndAFailedShare() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ShareEnum> platforms = Arrays.asList(ShareEnum.QQ, ShareEnum.QZONE, ShareEnum.WECHAT, ShareEnum.WECHAT_CIRCLE, ShareEnum.SINA);
        String[] apps = {"QQ", "QQ", "微信", "微信", "微博"};
        DialogShare share = new DialogShare(activity, platforms, null);
        for (int i = 0; i < platforms.size(); i++) {
            share.showDialog("标题", "摘要", "", "http://127.0.0.1:18080/share/1001");
            Dialog dialog = ShadowDialog.getLatestDialog();
            GridView grid = dialog.findViewById(R.id.gridview);
            // Assumes the grid lists the platforms in the order passed to the constructor, so
            // position i matches apps[i].
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
            assertTrue(apps[i], ShadowToast.showedToast("未安装" + apps[i] + "客户端，无法分享"));
            assertTrue(ShadowToast.showedToast("分享失败"));
            assertFalse(share.isShowing());
            // Toasts are reset so that the next round's checks see only its own toasts.
            ShadowToast.reset();
        }
    }
}
