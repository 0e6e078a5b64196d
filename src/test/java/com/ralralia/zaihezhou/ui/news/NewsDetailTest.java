/*
 * Exercises the news detail screens by opening an article through OpenHandler, as a feed item
 * would. A test then waits until the activity's private web field has loaded the expected asset
 * template and fires onPageFinished by hand. After that it drives the page through the JavaScript
 * interface registered as "java", calling its methods as the page script would, and reads the
 * outcome from the javascript: URLs the activity loads back into the WebView. Login state lives on
 * the shared User singleton and is cleared after each test, so a login does not carry into the
 * next one.
 */
package com.ralralia.zaihezhou.ui.news;

import static com.ralralia.zaihezhou.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.iflytek.cloud.SpeechSynthesizer;
import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.TestSupport;
import com.ralralia.zaihezhou.bean.Content;
import com.ralralia.zaihezhou.ui.gallery.activity.ImagesActivity;
import com.ralralia.zaihezhou.ui.handler.OpenHandler;
import com.ralralia.zaihezhou.ui.liveroom.LiveRoomTemplate2Activity;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.User;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {
    /**
     * The template that articles 1001 and 1003 load; article 1002 loads 002.html instead.
     */
    private static final String PAGE_001 = "file:///android_asset/detail_news/001.html";

    @BeforeClass
    public static void server() {
        // Started once for the whole class; every test reads articles, votes and replies from it.
        TestSupport.startServer();
    }

    @After
    public void logout() {
        // User is a singleton shared by all tests, so a login set by one test would otherwise
        // still hold in the next.
        User.getInstance().clearUserInfo();
    }

    /** Opens the article the way a feed item does: OpenHandler with a news Content. */
    private static NewsDetailTemplateActivity open(int contentId) {
        // A plain Activity is enough as host, because OpenHandler only asks it to start another
        // activity.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Content content = new Content();
        content.setId(contentId);
        // Both id fields get the same value; with the NEWS type, OpenHandler starts
        // NewsDetailTemplateActivity, whose recorded intent is then replayed into a real build.
        content.setContentId(contentId);
        content.setTypeContent(TypeContent.NEWS);
        OpenHandler.openContent(home, content);
        Intent intent = shadowOf(home).getNextStartedActivity();
        return Robolectric.buildActivity(NewsDetailTemplateActivity.class, intent).setup().get();
    }

    /** Waits for the template to be loaded, then lets the WebView report the page as finished. */
    private static ShadowWebView loaded(Activity activity, String page) {
        // The web field stays null until the article reply arrives, so the condition checks for
        // null before asking which URL was loaded last.
        assertTrue(idleUntil(() -> {
            WebView web = ReflectionHelpers.getField(activity, "web");
            return web != null && page.equals(shadowOf(web).getLastLoadedUrl());
        }, 5000));
        WebView web = ReflectionHelpers.getField(activity, "web");
        // Robolectric's WebView records loads but never finishes a page, so the activity's own
        // page-finished step runs only when the test calls it here.
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        return shadowOf(web);
    }

    private static NewsDetailTemplateActivity.JSBridgeInterface java(ShadowWebView web) {
        // The interface is looked up by the name "java", the name the page script uses for it.
        return (NewsDetailTemplateActivity.JSBridgeInterface) web.getJavascriptInterface("java");
    }

    private static void login(int memberId, String phone) {
        // Sets member id, phone and the logged-in flag together; logout() in the @After hook
        // undoes all three.
        User.getInstance().setUserId(memberId);
        User.getInstance().setPhone(phone);
        User.getInstance().setIsLogined(true);
    }

    @Test
    public void readAnArticle() throws Exception {
        NewsDetailTemplateActivity activity = open(1001);
        ShadowWebView web = loaded(activity, PAGE_001);
        LinearLayout content = activity.findViewById(R.id.ll_content);
        // Once the article has loaded, the WebView has been added as the first child of
        // ll_content.
        assertSame(ReflectionHelpers.getField(activity, "web"), content.getChildAt(0));
        // the page reads the article from the bridge
        JSONObject body = new JSONObject(java(web).getBody());
        assertEquals("全市重点项目集中开工", body.getString("title"));
        // The image path in the text is expected to be prefixed with TJBase's host, so the page
        // gets an absolute URL.
        assertTrue(body.getString("text").contains("<img src=\"" + TJBase.getInstance().getHost() + "media/news1001a.jpg\""));
        // The body also carries the comment list with its isToped flag and the article's vote,
        // here vote 3001.
        assertEquals(0, body.getJSONArray("commentList").getJSONObject(0).getInt("isToped"));
        assertEquals(3001, body.getJSONObject("vote").getInt("voteId"));
        // and gets the saved text size last
        assertEquals("javascript:changeBodyFontSize(100)", web.getLastLoadedUrl());
    }

    @Test
    public void aThemeOtherThanOneLoadsTheSecondTemplate() {
        // The assertion inside loaded is the whole check: a non-default theme must reach the
        // 002.html template.
        loaded(open(1002), "file:///android_asset/detail_news/002.html");
    }

    @Test
    public void anUnknownArticleShowsTheEmptyView() {
        NewsDetailTemplateActivity activity = open(999999);
        LinearLayout content = activity.findViewById(R.id.ll_content);
        // The first child is at first the loading view with iv_loading; the wait ends once it has
        // been replaced by a view without it.
        assertTrue(idleUntil(() -> content.getChildAt(0) != null
                && content.getChildAt(0).findViewById(R.id.iv_loading) == null, 5000));
        // The web field is never set for an unknown article, so no template is loaded.
        assertTrue(ReflectionHelpers.<Object>getField(activity, "web") == null);
    }

    @Test
    public void thePageOpensImagesRelatedContentAndReplies() throws Exception {
        NewsDetailTemplateActivity activity = open(1001);
        ShadowWebView web = loaded(activity, PAGE_001);
        NewsDetailTemplateActivity.JSBridgeInterface java = java(web);

        // The arguments are a JSON array of image URLs, the tapped URL and its index as a string;
        // the index "1" becomes the int extra 1.
        java.onClickImage("[\"http://h/a.jpg\",\"http://h/b.jpg\"]", "http://h/b.jpg", "1");
        Intent images = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagesActivity.class.getName(), images.getComponent().getClassName());
        assertEquals(2, images.getStringArrayListExtra(ImagesActivity.EXTRA_IMAGES).size());
        assertEquals("http://h/b.jpg", images.getStringArrayListExtra(ImagesActivity.EXTRA_IMAGES).get(1));
        assertEquals(1, images.getIntExtra(ImagesActivity.EXTRA_INDEX, -1));

        JSONObject related = new JSONObject(java.getBody()).getJSONArray("relatedList").getJSONObject(0);
        // The related id is passed as the string the page holds, and the related item's title
        // travels on as the title extra.
        java.onClickRelatedContent(related.getString("contentId"));
        Intent next = shadowOf(activity).getNextStartedActivity(); // the first related item is a live room
        assertEquals(LiveRoomTemplate2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(related.getString("title"), next.getStringExtra("title"));

        java.onClickMoreCommentReply("1", "3");
        // The replies come back through setMoreCommentReply with the comment id "1" as its first
        // argument, and getMoreCommentReply returns the same text.
        assertTrue(idleUntil(() -> web.getLastLoadedUrl().startsWith("javascript:setMoreCommentReply(\"1\"")
                && web.getLastLoadedUrl().contains("同感"), 5000));
        assertTrue(java.getMoreCommentReply().contains("同感"));
    }

    @Test
    public void likingTheArticleCountsOnce() {
        ShadowWebView web = loaded(open(1003), "file:///android_asset/detail_news/001.html");
        // The first tap is confirmed by changedToTop(); the second is refused with a toast, so a
        // like counts once per article.
        java(web).onClickTop();
        assertTrue(idleUntil(() -> "javascript:changedToTop()".equals(web.getLastLoadedUrl()), 5000));
        java(web).onClickTop();
        assertEquals("已经点过点赞", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voteInsideTheArticleNeedsALoginAndCountsOnce() {
        NewsDetailTemplateActivity activity = open(1001);
        ShadowWebView web = loaded(activity, PAGE_001);
        // The arguments are vote id, option id and an empty third value; with no user logged in,
        // the call starts the login screen instead of voting.
        java(web).submitVote("3001", "2", "");
        assertNotNull(shadowOf(activity).getNextStartedActivity()); // the login screen

        login(2, "13800000002");
        java(web).submitVote("3001", "2", "");
        assertTrue(idleUntil(() -> web.getLastLoadedUrl().startsWith("javascript:setVoteResult("), 5000));
        assertTrue(web.getLastLoadedUrl().contains("投票成功"));
        // The result JSON is embedded in a JavaScript string, so its quotes appear escaped as \"
        // inside the loaded URL.
        assertTrue(web.getLastLoadedUrl().contains("\\\"count\\\":9")); // 新建学校 8 + 1
        // A second vote on the same vote id, even for another option, is refused with a toast
        // instead of a new count.
        java(web).submitVote("3001", "1", "");
        assertTrue(idleUntil(() -> "您已经投过票了".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void followTheArticlesMediaAccount() {
        login(2, "13800000002");
        ShadowWebView web = loaded(open(1001), PAGE_001);
        // Each call toggles the subscription: the first sets the status to 1, and the second, to
        // the same account id, sets it back to 0.
        java(web).subscribeWeMedia(1);
        assertTrue(idleUntil(() -> "javascript:changeWeMediaSubscribeStatus(1)".equals(web.getLastLoadedUrl()), 5000));
        java(web).subscribeWeMedia(1);
        assertTrue(idleUntil(() -> "javascript:changeWeMediaSubscribeStatus(0)".equals(web.getLastLoadedUrl()), 5000));
    }

    @Test
    public void readAloudSpeaksTheTitleThenTheText() {
        NewsDetailTemplateActivity activity = open(1001);
        loaded(activity, PAGE_001);
        activity.findViewById(R.id.iv_audio).performClick();
        // The synthesizer keeps its TextToSpeech in a private tts field, and onInit is fired by
        // hand with SUCCESS so that speaking can start.
        TextToSpeech tts = ReflectionHelpers.getField(SpeechSynthesizer.getSynthesizer(), "tts");
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS); // the device engine is ready
        assertTrue(idleUntil(() -> String.join("", shadowOf(tts).getSpokenTextList()).contains("首批项目涵盖交通、教育、医疗等领域。"), 5000));
        // The title is spoken first, with a full stop added; the text follows as later utterances.
        assertEquals("全市重点项目集中开工。", shadowOf(tts).getSpokenTextList().get(0));
        // Nothing spoken may contain markup or the image name, so tags are stripped before the
        // text is read aloud.
        assertFalse(String.join("", shadowOf(tts).getSpokenTextList()).matches("(?s).*(<|news1001a).*"));
    }

    @Test
    public void textSizeFromTheMoreMenuReachesThePage() {
        NewsDetailTemplateActivity activity = open(1001);
        ShadowWebView web = loaded(activity, PAGE_001);
        activity.findViewById(R.id.iv_more).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        GridView grid = share.getWindow().getDecorView().findViewById(R.id.gridview);
        grid.performItemClick(null, 4, 4); // 字号调整
        // A one-element array lets the waiting lambda hand the found dialog back to the test.
        DialogFragment[] sizes = new DialogFragment[1];
        assertTrue(idleUntil(() -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof DialogFragment) sizes[0] = (DialogFragment) f;
            }
            return sizes[0] != null;
        }, 2000));
        sizes[0].requireView().findViewById(R.id.rb_text_size_big).performClick();
        // Choosing the big size sends 115 to the page, and the share dialog that led there is
        // closed.
        assertEquals("javascript:changeBodyFontSize(115)", web.getLastLoadedUrl());
        assertFalse(share.isShowing());
    }

    @Test
    public void theOldDetailScreenLoadsItsTemplateAndHandsTheArticleOver() throws Exception {
        Intent intent = new Intent().putExtra(NewsDetailActivity.EXTRA_CID, 1001);
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class,
                intent.setClassName("com.ralralia.zaihezhou", NewsDetailActivity.class.getName())).setup().get();
        ShadowWebView web = loaded(activity, NewsDetailActivity.news_template_uri);
        // The old screen sends setBody() once its page has finished, and the page then pulls the
        // article through getBody, which carries contentId.
        assertEquals("javascript:setBody()", web.getLastLoadedUrl());
        NewsDetailActivity.JSBridgeInterface java = (NewsDetailActivity.JSBridgeInterface) web.getJavascriptInterface("java");
        assertEquals(1001, new JSONObject(java.getBody()).getInt("contentId"));
    }
}
