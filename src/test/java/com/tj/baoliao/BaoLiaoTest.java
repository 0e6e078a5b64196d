/*
 * Robolectric tests that drive the report module through its provider entry points and real
 * screens. Before each test, the shared User singleton is reset to logged out, location, storage
 * and camera permissions are granted, and a plain host activity is built; login() then marks a
 * member logged in by writing straight into User. next() rebuilds each started screen from its
 * recorded Intent. rows() reads the list adapter's data from the home screen's nested list
 * fragment, and openRow() lays that list out by hand so it can tap a row and wait for the detail
 * to show the same description. The tests cover publishing with a picture, the member's own list
 * with a video report, a detail's pictures, reply, comments and like, and the checks that block a
 * submission.
 */
package com.tj.baoliao;

import static com.ralralia.zaihezhou.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralralia.zaihezhou.TestSupport;
import com.ralralia.zaihezhou.ui.comment.CommentEditTextActivity;
import com.tj.baoliao.activity.BaoLiaoHomeActivity;
import com.tj.baoliao.activity.BaoliaoDetailActivity;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.baoliao.adapter.BaoLiaoListAdapter;
import com.tj.baoliao.fragment.BaoLiaoFragmentList;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.function.top.TopLayout;
import com.tj.tjbase.route.tjbaoliao.bean.BaoLiaoListBean;
import com.tj.tjbase.route.tjbaoliao.wrap.TJBaoLiaoProviderImplWrap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Citizen reports against data/baoliao.json: publish, browse (all / mine), read. */
@RunWith(RobolectricTestRunner.class)
public class BaoLiaoTest {
    /**
     * Rebuilt before each test; every provider launch starts from it.
     */
    private AppCompatActivity host;

    @Before
    public void setUp() {
        TestSupport.startServer();
        // The location part of App.initSDKPrivacy (run once the privacy terms are accepted); the
        // UMeng part of it does not load under Robolectric.
        TJBase.getInstance().initLocation();
        // User is a shared singleton, so each test starts logged out and only login() changes
        // that.
        User.getInstance().clearUserInfo();
        // Granted for the whole application before any screen opens, so the screens never ask for
        // these permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static void login(int memberId, String phone) {
        // Sets exactly the fields the publish checks read; a null phone gives a member without a
        // phone, as the last test uses.
        User.getInstance().setUserId(memberId);
        User.getInstance().setPhone(phone);
        User.getInstance().setIsLogined(true);
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Fails if nothing was started or if the started screen is not of type; the screen is set
        // up with the same Intent so it gets the launch extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The rows of the home screen's list, once loaded. */
    private static List<BaoLiaoListBean> rows(BaoLiaoHomeActivity home) {
        // Assumes the home activity's first fragment hosts the list fragment as its own first
        // child.
        Fragment homeFragment = home.getSupportFragmentManager().getFragments().get(0);
        List<BaoLiaoListBean> rows = new ArrayList<>();
        // If no data arrives within 10 seconds the list comes back empty, and the callers'
        // assertions fail instead.
        idleUntil(() -> {
            List<Fragment> lists = homeFragment.getChildFragmentManager().getFragments();
            // Until the child fragment exists with a view, the poll answers false rather than
            // throwing.
            if (lists.isEmpty() || !(lists.get(0) instanceof BaoLiaoFragmentList) || lists.get(0).getView() == null) return false;
            SmartRefreshView refresh = lists.get(0).getView().findViewById(R.id.smartRefreshView);
            // Cleared before copying so that a later poll does not add the same rows twice.
            rows.clear();
            rows.addAll(((BaoLiaoListAdapter) refresh.getRecyclerView().getAdapter()).getData());
            return !rows.isEmpty();
        }, 10000);
        return rows;
    }

    private static List<String> descriptions(List<BaoLiaoListBean> rows) {
        List<String> out = new ArrayList<>();
        for (BaoLiaoListBean row : rows) out.add(row.getDescription());
        return out;
    }

    /** Taps the row of the list holding description and opens the detail it starts. */
    private static BaoliaoDetailActivity openRow(BaoLiaoHomeActivity home, String description) {
        // rows() loads the list first so the index matches adapter positions; a missing
        // description gives -1, and the holder lookup then fails.
        int index = descriptions(rows(home)).indexOf(description);
        Fragment list = home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
        RecyclerView recycler = ((SmartRefreshView) list.getView().findViewById(R.id.smartRefreshView)).getRecyclerView();
        // No layout pass runs on its own here, so the list is measured and laid out by hand at
        // 1080 by 4000 pixels; only rows within that height get a holder to click.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1080, 4000);
        recycler.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.ll_root).performClick();
        BaoliaoDetailActivity detail = next(home, BaoliaoDetailActivity.class);
        TextView message = detail.findViewById(R.id.msg_text_2);
        // The detail's message text must come to equal the description, which shows it loaded the
        // same report.
        assertTrue(idleUntil(() -> description.contentEquals(message.getText()), 10000));
        return detail;
    }

    private PublishBaoLiaoActivity openPublish(BaoLiaoHomeActivity home) {
        home.findViewById(R.id.tv_publish).performClick();
        PublishBaoLiaoActivity publish = next(home, PublishBaoLiaoActivity.class);
        TextView label = publish.findViewById(R.id.tv_label_name);
        // The label field showing its first value marks the form as ready, and the later label
        // pick is checked against it.
        assertTrue(idleUntil(() -> "民生".contentEquals(label.getText()), 10000));
        return publish;
    }

    @Test
    public void aMemberPublishesAReportWithAPictureAndSeesItInTheList() throws Exception {
        login(1, "13800000001");
        TJBaoLiaoProviderImplWrap.getInstance().launchBaoLiaoMainActivity(host);
        BaoLiaoHomeActivity home = next(host, BaoLiaoHomeActivity.class);
        // The count before publishing lets the test require exactly one more row afterwards.
        int before = rows(home).size();
        PublishBaoLiaoActivity publish = openPublish(home);

        publish.findViewById(R.id.ll_label).performClick();
        // The label picker is the latest dialog, and its optionspicker holds the wheel as its
        // first child.
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup wheelHolder = picker.findViewById(R.id.optionspicker);
        ((NumberPicker) wheelHolder.getChildAt(0)).setValue(1);
        // Value 1 selects the second label, and tv_ok writes it into the form.
        picker.findViewById(R.id.tv_ok).performClick();
        assertEquals("交通", ((TextView) publish.findViewById(R.id.tv_label_name)).getText().toString());

        // The tap sets up the picture selector, whose static listener is then handed the picked
        // file directly.
        publish.findViewById(R.id.imgBtn).performClick();
        File picture = new File(publish.getCacheDir(), "report.png");
        // The picture is written into the activity's cache directory so that a real path can be
        // passed as the media's real path.
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        LocalMedia media = new LocalMedia();
        media.setRealPath(picture.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // One picked picture makes the grid hold two items.
        assertEquals(2, ((RecyclerView) publish.findViewById(R.id.rv_list)).getAdapter().getItemCount());

        ((EditText) publish.findViewById(R.id.messageEdit)).setText("河堤护栏断了一段，行人容易跌落");
        publish.findViewById(R.id.baoliao_uploading_btn).performClick();
        publish.findViewById(R.id.baoliao_uploading_btn).performClick(); // a second tap while it uploads publishes nothing
        // The publish screen finishing signals that the upload succeeded.
        assertTrue(idleUntil(publish::isFinishing, 10000));
        assertEquals("保存成功!", ShadowToast.getTextOfLatestToast());

        // The list must grow by exactly one, so the double tap produced a single report.
        assertTrue(idleUntil(() -> rows(home).size() == before + 1, 10000));
        // The new report comes first in the list, carries one picture and is not yet checked.
        BaoLiaoListBean mine = rows(home).get(0);
        assertEquals("河堤护栏断了一段，行人容易跌落", mine.getDescription());
        assertEquals(1, mine.getPictureUrlList().size());
        assertEquals(BaoLiaoListBean.STATUS_NOT_CHECK, mine.getStatus());
    }

    @Test
    public void theMineListHoldsOnlyTheMembersOwnReportsAndAVideoReportPlays() {
        login(1, "13800000001");
        TJBaoLiaoProviderImplWrap.getInstance().launchMineBaoLiaoActivity(host);
        BaoLiaoHomeActivity mine = next(host, BaoLiaoHomeActivity.class);
        // Every row of the mine list must belong to member 1.
        for (BaoLiaoListBean row : rows(mine)) assertEquals("1", row.getMemberId());
        BaoliaoDetailActivity detail = openRow(mine, "小区门口的路灯连续几天不亮，晚上出行很不方便。");
        // A video report shows the video layout and hides the image layout, and the player's title
        // is the description.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.video_layout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.image_layout).getVisibility());
        StandardGSYVideoPlayer player = detail.findViewById(R.id.video_player);
        assertEquals("小区门口的路灯连续几天不亮，晚上出行很不方便。", player.getTitle());
    }

    @Test
    public void aReportShowsItsPicturesReplyCommentsAndTakesALike() {
        login(1, "13800000001");
        TJBaoLiaoProviderImplWrap.getInstance().launchBaoLiaoMainActivity(host);
        BaoLiaoHomeActivity home = next(host, BaoLiaoHomeActivity.class);
        BaoliaoDetailActivity detail = openRow(home, "解放路与中山路口红绿灯坏了，早高峰车辆排起长队，希望尽快修复。");
        // This report has two pictures in the nine-grid, a media reply and no video, and shows one
        // comment both in the count and in the list.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_nine)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.media_reply_layout).getVisibility());
        assertEquals("河洲交警", ((TextView) detail.findViewById(R.id.media_name)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.video_layout).getVisibility());
        assertEquals("1", ((TextView) detail.findViewById(R.id.tv_comment)).getText().toString());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.myshow_comment_list)).getAdapter().getItemCount());

        TopLayout top = detail.findViewById(R.id.tl_top);
        // The total count rises above zero only after the like has gone through.
        top.findViewById(R.id.iv_top).performClick();
        assertTrue(idleUntil(() -> top.getTotalCount() > 0, 10000));

        detail.findViewById(R.id.btn_comment_publish).performClick();
        // Commenting from the detail opens the comment editor screen.
        assertNotNull(next(detail, CommentEditTextActivity.class));
    }

    @Test
    public void publishingNeedsAMemberWithAPhoneAndADescription() {
        TJBaoLiaoProviderImplWrap.getInstance().launchBaoLiaoMainActivity(host);
        BaoLiaoHomeActivity home = next(host, BaoLiaoHomeActivity.class);
        PublishBaoLiaoActivity publish = openPublish(home);
        View submit = publish.findViewById(R.id.baoliao_uploading_btn);
        submit.performClick();
        // Without a login, the submit starts another screen, which is checked only for existence.
        assertNotNull(shadowOf(publish).getNextStartedActivity());

        login(2, null);
        submit.performClick();
        // A member without a phone is stopped before the description is checked.
        assertEquals("请先绑定手机号", ShadowToast.getTextOfLatestToast());

        login(2, "13800000002");
        submit.performClick();
        // With a phone but an empty description, the description check is the one that fires.
        assertEquals("爆料内容不能为空", ShadowToast.getTextOfLatestToast());

        // A member the server does not know: its refusal is shown and the form stays open.
        login(77, "13800000077");
        ((EditText) publish.findViewById(R.id.messageEdit)).setText("测试");
        // This submit reaches the server, so the toast is awaited rather than read at once.
        submit.performClick();
        assertTrue(idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(publish.isFinishing());
    }
}
