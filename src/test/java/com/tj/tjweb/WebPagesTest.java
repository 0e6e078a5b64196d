/*
 * Exercises the web screens through Robolectric's ShadowWebView, which records loaded URLs,
 * clients and JavaScript interfaces instead of running pages. Each test launches a screen through
 * the web provider or the service opener from a plain host and follows the started Intent with
 * open(). It then plays the page's part by hand: it calls the bridge registered as "java" through
 * js(), and it calls the WebViewClient or WebChromeClient callbacks directly. Replies that go back
 * to the page show up as javascript: URLs in getLastLoadedUrl. Login state lives in the User
 * singleton, which setUp clears and login() fills.
 */
package com.tj.tjweb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ralralia.zaihezhou.TestSupport;
import com.ralralia.zaihezhou.ui.find.utils.OpenServiceUtils;
import com.tj.tjbase.R;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private AppCompatActivity host;

    @Before
    public void setUp() {
        TestSupport.startServer();
        User.getInstance().clearUserInfo();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Sets member 1 and the name and phone that the getUserInfo and applicationCallbackUser checks
     * look for inside the javascript: URLs.
     */
    private static void login() {
        User.getInstance().setUserId(1);
        User.getInstance().setUsername("张三");
        User.getInstance().setPhone("13800000001");
        User.getInstance().setIsLogined(true);
    }

    /**
     * Takes the host's last started Intent, checks its target, and builds that activity with the
     * same extras.
     */
    private <T extends Activity> T open(Class<T> type) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static ShadowWebView web(Activity activity, int id) {
        return shadowOf((WebView) activity.findViewById(id));
    }

    /** calls a method of the page's JS bridge ("java") as the page would */
    private static Object js(ShadowWebView web, String method, Object... args) throws Exception {
        // Matches a public method by name and argument count, and throws NoSuchMethodException
        // when none matches. Idling the main looper after the call lets work the bridge posted,
        // such as a reply loaded into the page, run before the caller asserts.
        Object bridge = web.getJavascriptInterface("java");
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                Object out = m.invoke(bridge, args);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return out;
            }
        }
        throw new NoSuchMethodException(method);
    }

    /** WebActivity: the page, its getUserInfo bridge, the pay hand-off and the file chooser */
    @Test
    public void webPageBridgePayAndFileChooser() throws Exception {
        login();
        TJWebProviderImplWrap.getInstance().launchWeb(host, "http://127.0.0.1:18080/h5/service.html");
        WebActivity page = open(WebActivity.class);
        ShadowWebView web = web(page, R.id.webview);
        assertEquals("http://127.0.0.1:18080/h5/service.html", web.getLastLoadedUrl());

        // getUserInfo answers by loading a javascript:getUserInfo(...) URL whose argument holds
        // the logged-in user's phone and name.
        js(web, "getUserInfo");
        assertTrue(web.getLastLoadedUrl().startsWith("javascript:getUserInfo("));
        assertTrue(web.getLastLoadedUrl().contains("13800000001") && web.getLastLoadedUrl().contains("张三"));

        // With checkActivities on, startActivity throws ActivityNotFoundException for an Intent
        // that nothing resolves, as on a device without the target app. The pay link below then
        // ends in a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebView view = page.findViewById(R.id.webview);
        // a page of another site that the user goes on to gets no user details
        view.loadUrl("https://www.example.com/");
        // ShadowWebView calls no client callbacks itself, so onPageStarted is called by hand to
        // tell the activity that the page is now on another host.
        web.getWebViewClient().onPageStarted(view, "https://www.example.com/", null);
        js(web, "getUserInfo");
        // No javascript: URL follows the call, so the last loaded URL is still the other site's
        // page.
        assertEquals("https://www.example.com/", web.getLastLoadedUrl());

        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "weixin://wap/pay?prepayid=1"));
        assertEquals("该手机没有安装微信", ShadowToast.getTextOfLatestToast());

        // Storage and camera are granted in advance, so that no permission request stands between
        // the chooser and its source dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // A one-element array lets the lambda record the callback's value. It starts as a non-null
        // array, so a null afterwards shows the callback was called with null.
        final Uri[][] chosen = {new Uri[1]};
        web.getWebChromeClient().onShowFileChooser(view, value -> chosen[0] = value, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("选择图片来源", shadowOf(dialog).getTitle().toString());
        // Clicking item 2 of the source dialog must hand null to the file callback, as the next
        // assertion checks.
        shadowOf(dialog).clickOnItem(2);
        assertEquals(null, chosen[0]);
    }

    /** WebBoxActivity shows rich text through the asset page */
    @Test
    public void richTextFromAssets() throws Exception {
        // The box gets a title and an HTML fragment. It loads its fixed page web_box_uri and hands
        // the fragment over through the bridge.
        TJWebProviderImplWrap.getInstance().launchWebBox(host, "活动说明", "<p>报名截止五月底</p>");
        WebBoxActivity box = open(WebBoxActivity.class);
        ShadowWebView web = web(box, R.id.webview);
        assertEquals(WebBoxActivity.web_box_uri, web.getLastLoadedUrl());
        // Opening the asset makes the test fail here if video_description.html is missing from the
        // assets.
        box.getAssets().open("video_description.html").close();
        // onPageFinished is called by hand, since ShadowWebView never finishes a load by itself.
        web.getWebViewClient().onPageFinished(box.findViewById(R.id.webview), WebBoxActivity.web_box_uri);
        assertEquals("活动说明", ((TextView) box.findViewById(R.id.tv_wrap_title)).getText().toString());
        // getBody returns the fragment wrapped as JSON text. The slash of the closing tag comes
        // out escaped as \/, so the expected string carries it too.
        assertEquals("{\"text\":\"<p>报名截止五月底<\\/p>\"}", js(web, "getBody"));
        assertEquals("{\"title\":\"活动说明\"}", js(web, "getTitle"));
    }

    /** WebLinkActivity loads the outer link the server gives for its id */
    @Test
    public void outerLink() {
        // The link activity gets only content ids. It must fetch the outer link and its title from
        // the server for id 1201 before loading anything.
        TJWebProviderImplWrap.getInstance().launchWebLink(host, 1201, 0, 1201, new BaseContent(1201, 1201, 12, 0));
        WebLinkActivity link = open(WebLinkActivity.class);
        ShadowWebView web = web(link, R.id.webview);
        // Nothing is loaded until the server replies, so the test waits for any load before
        // checking which URL it was.
        assertTrue(TestSupport.idleUntil(() -> web.getLastLoadedUrl() != null, 5000));
        assertEquals("http://127.0.0.1:18080/h5/service.html?from=outlink", web.getLastLoadedUrl());
        assertEquals("河洲文旅", ((TextView) link.findViewById(R.id.tv_wrap_title)).getText().toString());
    }

    /** 即扫 (030102): needs login; the page gets the member from applicationCallbackUser and its document* calls */
    @Test
    public void jiSaoPage() throws Exception {
        // enctype 0301 with custom code 030102 is what makes OpenServiceUtils open this page. The
        // first attempt runs logged out.
        ServiceDetail jiSao = new ServiceDetail();
        jiSao.setEnctype("0301");
        jiSao.setCustomCode("030102");
        jiSao.setId("17");
        jiSao.setName("即扫");
        OpenServiceUtils.getInstance().openDetail(host, jiSao);
        // Logged out, opening the service starts the login screen instead of the page.
        assertEquals("com.tj.tjuser.UserLoginSimActivity", shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        login();
        OpenServiceUtils.getInstance().openDetail(host, jiSao);
        JiSaoWebActivity page = open(JiSaoWebActivity.class);
        ShadowWebView web = web(page, R.id.webview);
        assertEquals("http://127.0.0.1:18080/h5/jisao.html", web.getLastLoadedUrl());
        // After the page finishes, the activity pushes the member to it as a
        // javascript:applicationCallbackUser(...) load that carries the phone.
        web.getWebViewClient().onPageFinished(page.findViewById(R.id.webview), web.getLastLoadedUrl());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(web.getLastLoadedUrl().startsWith("javascript:applicationCallbackUser("));
        assertTrue(web.getLastLoadedUrl().contains("13800000001"));

        // documentPostMessage shows its argument as a toast, and documentClose finishes the
        // activity.
        js(web, "documentPostMessage", "已提交");
        assertEquals("已提交", ShadowToast.getTextOfLatestToast());
        js(web, "documentClose");
        assertTrue(page.isFinishing());
    }

    /** the paper tab: WebFragment on the address from the server's settings */
    @Test
    public void paperTab() throws Exception {
        // ConfigKeep's paper address stays empty until the settings arrive, so the test waits for
        // it before building the fragment.
        assertTrue(TestSupport.idleUntil(() -> !ConfigKeep.getPaperAddress().isEmpty(), 5000));
        Fragment paper = TJWebProviderImplWrap.getInstance().getWebFragment(host, ConfigKeep.getPaperAddress());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, paper).commitNow();
        WebView view = paper.getView().findViewById(R.id.wv_web);
        ShadowWebView web = shadowOf(view);
        assertEquals("http://127.0.0.1:18080/h5/paper.html", web.getLastLoadedUrl());
        assertFalse(paper instanceof com.tj.tjbase.base.JBaseEmptyFragment);

        // Same bridge rules as in WebActivity: once logged in, getUserInfo answers the paper page,
        // but not a page on another host after onPageStarted.
        login();
        js(web, "getUserInfo");
        assertTrue(web.getLastLoadedUrl().startsWith("javascript:getUserInfo("));
        view.loadUrl("https://www.example.com/");
        web.getWebViewClient().onPageStarted(view, "https://www.example.com/", null);
        js(web, "getUserInfo");
        assertEquals("https://www.example.com/", web.getLastLoadedUrl());
    }
}
