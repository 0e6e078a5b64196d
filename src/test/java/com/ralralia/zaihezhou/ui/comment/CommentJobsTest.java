/*
 * Robolectric tests of comments end to end against the local server: the list, likes, publishing,
 * pictures and place, the raffle dialog, empty and refused comments, and the baoliao dialog. Each
 * test starts the server, clears the user and grants fine location. openList and openPublish let
 * the app's open call start the real screen from a throwaway host, then build that screen from the
 * captured intent. rows() lays out the first RecyclerView so its rows exist, and serverComments
 * reads back what the server stored.
 */
package com.ralralia.zaihezhou.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.TestSupport;
import com.ralralia.zaihezhou.ui.handler.OpenHandler;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjuser.UserLoginSimActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommentJobsTest {

    @Before
    public void setUp() {
        TestSupport.startServer();
        User.getInstance().clearUserInfo();
        // Granted so the publish screen may read a location. The place test supplies that location
        // through system properties.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static void login(int memberId) {
        User.getInstance().setUserId(memberId);
        // The phone is built from the member id, so id 1 gives '13800000001'.
        User.getInstance().setPhone("1380000000" + memberId);
        User.getInstance().setIsLogined(true);
    }

    /** xUtils and Utils.isFastClick drop clicks that follow the previous one too closely */
    private static void click(View view) throws InterruptedException {
        // 1.1 seconds of real time clears the fast-click window described above.
        Thread.sleep(1100);
        view.performClick();
    }

    private static Activity host() {
        return Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static HtmlCommentActivity openList(CommentBean bean) {
        Activity host = host();
        TJAppProviderImplWrap.getInstance().handleOpenCommentActivity(host, bean);
        // The started intent is captured, not launched. Building the activity from it runs the
        // real screen with the same extras.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(HtmlCommentActivity.class, intent).setup().get();
    }

    private static CommentEditTextActivity openPublish(CommentBean bean) {
        Activity host = host();
        OpenHandler.openCommentPublish(host, bean);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(CommentEditTextActivity.class, intent).setup().get();
    }

    private static List<View> rows(Activity activity) {
        List<View> rows = new ArrayList<>();
        // Takes the first RecyclerView found in a depth-first walk of the window's views. If there
        // is none, the result is an empty list.
        RecyclerView list = find(activity.getWindow().getDecorView(), RecyclerView.class);
        if (list != null) {
            // Exact specs force a full layout, and 4000 px of height lets all the rows the tests
            // look for be created at once.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 4000);
            for (int i = 0; i < list.getChildCount(); i++) {
                rows.add(list.getChildAt(i));
            }
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> shownComments(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(activity)) {
            texts.add(text(row, R.id.comment_text));
        }
        return texts;
    }

    private static View row(Activity activity, String comment) {
        for (View row : rows(activity)) {
            if (text(row, R.id.comment_text).equals(comment)) {
                return row;
            }
        }
        // null when no row has that text, which the waits below treat as not loaded yet.
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Pre-order search: the view itself is checked before its children, and the first match
        // wins.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String serverComments(int contentId) throws Exception {
        // Asks for up to 100 comments on one content id and returns the raw JSON text, which the
        // tests search with contains.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18080/listCommentByContentIdAndType").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("contentId=" + contentId + "&pageSize=100").getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void send(CommentEditTextActivity activity, String text) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.et_emotion)).setText(text);
        // Fills the editor and clicks send after the fast-click pause, but does not wait for the
        // reply.
        click(activity.findViewById(R.id.btn_send));
    }

    @Test
    public void listShowsTheItemsTopLevelCommentsAndTheirCount() {
        HtmlCommentActivity activity = openList(new CommentBean(1001, 1001, TypeContent.NEWS.value()));
        // Waits for one known top-level comment to appear before reading the whole list.
        assertTrue(TestSupport.idleUntil(() -> shownComments(activity).contains("期待项目早日建成！"), 5000));
        List<String> shown = shownComments(activity);
        assertTrue(shown.contains("为家乡点赞"));
        assertFalse(shown.contains("同感"));
        // The count label is the number of rows shown followed by 条评论, so 3 rows give '3条评论'.
        assertEquals(shown.size() + "条评论", ((TextView) activity.findViewById(R.id.comment_count)).getText().toString());
    }

    @Test
    public void likedCommentIsCountedByTheServer() throws Exception {
        String comment = "为家乡点赞";
        HtmlCommentActivity activity = openList(new CommentBean(1001, 1001, TypeContent.NEWS.value()));
        assertTrue(TestSupport.idleUntil(() -> row(activity, comment) != null, 5000));
        TextView top = row(activity, comment).findViewById(R.id.comment_top);
        // The expected count is the shown count plus one, so '4' becomes '5'.
        String liked = String.valueOf(Integer.parseInt(top.getText().toString()) + 1);
        click(top);
        // The same TextView is watched, so the new count must reach the row that is already shown.
        assertTrue(TestSupport.idleUntil(() -> liked.equals(top.getText().toString()), 5000));
        assertTrue(top.isSelected());
        // A fresh list checks that the server kept the like, not just the local label.
        HtmlCommentActivity again = openList(new CommentBean(1001, 1001, TypeContent.NEWS.value()));
        assertTrue(TestSupport.idleUntil(() -> row(again, comment) != null, 5000));
        assertEquals(liked, text(row(again, comment), R.id.comment_top));
    }

    @Test
    public void publishButtonSendsAGuestToLogin() throws Exception {
        HtmlCommentActivity activity = openList(new CommentBean(1001, 1001, TypeContent.NEWS.value()));
        // Clicks the view with this resource id while no one is logged in.
        click(activity.findViewById(0x7f0a0119));
        assertEquals(UserLoginSimActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void postedCommentIsShownInTheListAfterwards() throws Exception {
        login(1);
        HtmlCommentActivity list = openList(new CommentBean(1002, 1002, TypeContent.NEWS.value()));
        // The publish screen is started for a result, so the list can reload when it returns.
        click(list.findViewById(R.id.publish_comment));
        ShadowActivity.IntentForResult publish = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(OpenHandler.REQUEST_CODE_COMMENT, publish.requestCode);
        CommentEditTextActivity edit = Robolectric.buildActivity(CommentEditTextActivity.class, publish.intent).setup().get();
        // nanoTime makes the text unique, so a comment left by an earlier run cannot satisfy the
        // check.
        String text = "好消息" + System.nanoTime();
        send(edit, text);
        assertTrue(TestSupport.idleUntil(edit::isFinishing, 5000));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // Robolectric does not pass results back on its own. receiveResult delivers RESULT_OK to
        // the list, which then reloads.
        shadowOf(list).receiveResult(publish.intent, Activity.RESULT_OK, null);
        assertTrue(TestSupport.idleUntil(() -> shownComments(list).contains(text), 5000));
    }

    @Test
    public void commentCarriesPicturesAndThePlace() throws Exception {
        // The place comes from these properties, which are cleared in finally so that later tests
        // see none.
        System.setProperty("location.latitude", "30.5");
        System.setProperty("location.longitude", "114.3");
        System.setProperty("location.address", "江滨路1号");
        try {
            login(1);
            CommentEditTextActivity edit = openPublish(new CommentBean(1003, 1003, TypeContent.NEWS.value()));
            File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
            try (FileOutputStream out = new FileOutputStream(picture)) {
                // A real 40x30 PNG, so the stored picture reports a width of 40 and a height of
                // 30.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            edit.addAttachmentView(Collections.singletonList(picture.getPath()));
            // Attaching a picture completes later, and the image area becoming visible marks it
            // done.
            assertTrue(TestSupport.idleUntil(() -> edit.findViewById(R.id.rl_image).getVisibility() == View.VISIBLE, 5000));
            send(edit, "带图评论");
            assertTrue(TestSupport.idleUntil(edit::isFinishing, 5000));
            String stored = serverComments(1003);
            assertTrue(stored, stored.contains("\"address\":\"江滨路1号\""));
            assertTrue(stored, stored.contains("\"pictureList\":[{\"url\""));
            assertTrue(stored, stored.contains("\"width\":40,\"height\":30"));
        } finally {
            System.clearProperty("location.latitude");
            System.clearProperty("location.longitude");
            System.clearProperty("location.address");
        }
    }

    @Test
    public void pictureButtonOpensThePictureChooser() throws Exception {
        login(1);
        CommentEditTextActivity edit = openPublish(new CommentBean(1002, 1002, TypeContent.NEWS.value()));
        click(edit.findViewById(R.id.iv_image));
        // The chooser is only captured as the next intent, not opened.
        assertEquals(PictureSelectorActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void commentOnARaffleItemOffersTheDrawChance() throws Exception {
        login(2);
        CommentBean bean = new CommentBean(1004, 1004, TypeContent.NEWS.value());
        // A related raffle id makes a successful post show the raffle dialog instead of closing at
        // once.
        bean.setRelatedRaffleId(1);
        CommentEditTextActivity edit = openPublish(bean);
        send(edit, "参与抽奖");
        assertTrue(TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ObtainRaffleDialog, 5000));
        assertFalse(edit.isFinishing());
        // Closing the dialog is what finishes the editor with RESULT_OK.
        ShadowDialog.getLatestDialog().findViewById(com.tj.tjbase.R.id.iv_close).performClick();
        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    @Test
    public void emptyCommentIsNotSent() throws Exception {
        login(1);
        CommentEditTextActivity edit = openPublish(new CommentBean(1002, 1002, TypeContent.NEWS.value()));
        // Whitespace alone counts as empty. The toast is checked at once, with no server reply to
        // wait for, and the editor stays open.
        send(edit, "  ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void refusedCommentShowsTheServersMessageAndStaysOpen() throws Exception {
        // The server refuses member 999. Its message is shown as a toast while the editor stays
        // open.
        login(999);
        CommentEditTextActivity edit = openPublish(new CommentBean(1002, 1002, TypeContent.NEWS.value()));
        send(edit, "无人认领");
        assertTrue(TestSupport.idleUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void publishDialogSavesABaoliaoComment() throws Exception {
        login(1);
        CommentPublishDialog dialog = new CommentPublishDialog(host());
        dialog.setBaoliao();
        // The comment is stored under baoliao id 5, which serverComments(5) reads back.
        dialog.setBaoliao_id(5);
        dialog.show();
        click(dialog.findViewById(R.id.comment_publish));
        // An empty editor is rejected before any request is sent.
        assertEquals("请填写评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.comment_edit)).setText("爆料评论");
        click(dialog.findViewById(R.id.comment_publish));
        // The dialog dismisses itself once the server accepts the comment.
        assertTrue(TestSupport.idleUntil(() -> !dialog.isShowing(), 5000));
        assertEquals("评论成功,审核通过后显示", ShadowToast.getTextOfLatestToast());
        assertTrue(serverComments(5).contains("爆料评论"));
    }
}
