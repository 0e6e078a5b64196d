/*
 * Drives OpenServiceUtils.openDetail and the services screens under Robolectric against the local
 * test server that TestSupport starts. The tests check which screen each service enctype opens,
 * what data it carries, and which toast appears when a precondition fails. Each test builds a
 * ServiceDetail through service(), hands it to openDetail with a plain host activity, and then
 * pops the started intent with next(). The User singleton is shared state: setUp clears it so
 * every test begins logged out, and login() fills it before the cases that need a member.
 */
package com.ralralia.zaihezhou.ui.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.TestSupport;
import com.ralralia.zaihezhou.ui.find.utils.FuYouBaoJianUtil;
import com.ralralia.zaihezhou.ui.find.utils.OpenServiceUtils;
import com.ralralia.zaihezhou.ui.parking.ParkingActivity;
import com.tj.tjbase.bean.ServiceDetail;
import com.tj.tjbase.bean.ServiceUserDetail;
import com.tj.tjbase.bean.User;
import com.tj.tjuser.UserLoginSimActivity;
import com.tj.tjuser.UserPersonalSettingsActivity;
import com.tj.tjweather.WeatherActivity;
import com.tj.tjweb.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * Activity passed to openDetail in most tests; its shadow records every activity it starts,
     * and next() reads them back in order.
     */
    private Activity host;

    @Before
    public void setUp() {
        TestSupport.startServer();
        // User is a singleton that lives on between tests in the same process, so clearing it here
        // keeps one test's login from leaking into the next.
        User.getInstance().clearUserInfo();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private static void login(String phone, String realName) {
        // User id 1 and this username are what the later assertions expect in the URL parameters
        // (uid=1, uname) and in the encrypted tid=1.
        User.getInstance().setUserId(1);
        User.getInstance().setUsername("张三");
        User.getInstance().setPhone(phone);
        User.getInstance().setRealName(realName);
        User.getInstance().setIsLogined(true);
    }

    /**
     * Only the enctype, which selects the branch openDetail takes, and a display name are set;
     * each test adds the other fields its branch reads.
     */
    private static ServiceDetail service(String enctype) {
        ServiceDetail detail = new ServiceDetail();
        detail.setEnctype(enctype);
        detail.setName("服务");
        return detail;
    }

    private Intent next(Class<?> type) {
        // getNextStartedActivity removes the intent it returns, so each call consumes one start,
        // and a second call for the same start fails the assertNotNull.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static RecyclerView buttons(RecyclerView classifies, int row) {
        // getChildAt only sees rows that are currently laid out, so callers wait for the outer
        // list to have children before using this.
        return classifies.getChildAt(row).findViewById(R.id.rv_button);
    }

    /** the 服务 tab lists the classifies from the server; a tap opens the service by its enctype */
    @Test
    public void servicesTabOpensTappedService() {
        // A separate activity hosts the fragment because the tap starts the web screen from this
        // activity's context, so this activity's shadow, not host's, records the intent.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be looked up on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AppFindServiceFragment()).commitNow();
        RecyclerView list = activity.findViewById(R.id.rv_service);
        // The classifies arrive from the server asynchronously; idleUntil runs the looper until
        // four classifies are in the adapter and at least one row is attached, or gives up after
        // 5000 ms.
        assertTrue(TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 4 && list.getChildCount() > 0, 5000));
        assertEquals("政务服务", ((TextView) list.getChildAt(0).findViewById(R.id.tv_classify_name)).getText().toString());
        RecyclerView first = buttons(list, 0);
        assertEquals("公积金", ((TextView) first.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        first.getChildAt(0).performClick();
        // peekNextStartedActivity only looks, so the wait does not swallow the intent that the
        // following getNextStartedActivity checks.
        assertTrue(TestSupport.idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/share/1004", web.getData().toString());
        assertTrue(web.getBooleanExtra("key_hide_share", false));
    }

    /** 0204 lists the services under its parent; a city service (0301) opens its module's screen */
    @Test
    public void serviceListAndCityService() {
        ServiceDetail more = service("0204");
        // The original content id is the parent whose services the list screen fetches; for parent
        // 10 the server returns one classify holding seven buttons.
        more.setOriginalContentId(10);
        OpenServiceUtils.getInstance().openDetail(host, more);
        AppFindServiceListActivity list = Robolectric.buildActivity(AppFindServiceListActivity.class, next(AppFindServiceListActivity.class)).setup().get();
        RecyclerView classifies = list.findViewById(R.id.rv_service);
        assertTrue(TestSupport.idleUntil(() -> classifies.getChildCount() == 1, 5000));
        assertEquals(7, buttons(classifies, 0).getAdapter().getItemCount());

        ServiceDetail parking = service("0301");
        // The custom code picks the module screen inside the city-service branch; 030106 leads to
        // the parking screen with the title asserted below.
        parking.setCustomCode("030106");
        OpenServiceUtils.getInstance().openDetail(host, parking);
        ParkingActivity screen = Robolectric.buildActivity(ParkingActivity.class, next(ParkingActivity.class)).setup().get();
        assertEquals("停车", ((TextView) screen.findViewById(R.id.tv_wrap_title)).getText().toString());
        OpenServiceUtils.getInstance().openDetail(host, service("0301")); // without its code: opens nothing
        assertNull(shadowOf(host).getNextStartedActivity());

        OpenServiceUtils.getInstance().openDetail(host, service("020109"));
        // The weather branch passes a city code as an intent extra instead of opening a web page.
        assertEquals("CHGX030201", next(WeatherActivity.class).getStringExtra(WeatherActivity.EXTRA_CITY_CODE));

        // An enctype that no branch matches only raises a toast and starts nothing.
        OpenServiceUtils.getInstance().openDetail(host, service("9999"));
        assertEquals("暂不支持此类型", ShadowToast.getTextOfLatestToast());
    }

    /** 0102 adds the member's id, name and phone, and then needs a login */
    @Test
    public void memberPageNeedsLogin() {
        ServiceDetail page = service("0102");
        // The URL already ends with "?", so the member parameters are appended straight after it,
        // as the expected URL shows.
        page.setUrl("http://127.0.0.1:18080/h5/service.html?");
        ServiceUserDetail params = new ServiceUserDetail();
        // These are query parameter names, not values: the member's id, name and phone are written
        // under uid, uname and mobile.
        params.setUserId("uid");
        params.setUserName("uname");
        params.setMobile("mobile");
        page.setUrlMemberParam(params);
        OpenServiceUtils.getInstance().openDetail(host, page);
        // Without a login the page is not opened; a toast is shown and the login screen is started
        // instead.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        next(UserLoginSimActivity.class);

        login("13800000001", "");
        OpenServiceUtils.getInstance().openDetail(host, page);
        assertEquals("http://127.0.0.1:18080/h5/service.html?uid=1&uname=张三&mobile=13800000001",
                next(WebActivity.class).getData().toString());

        // The member is still logged in here, so the empty URL is the only thing left to fail on.
        page.setUrl("");
        OpenServiceUtils.getInstance().openDetail(host, page);
        assertEquals("链接地址为空", ShadowToast.getTextOfLatestToast());
    }

    /** 0104 needs login, phone and real name; the page gets them AES-encrypted in ud */
    @Test
    public void motherAndChildPageSendsEncryptedMember() throws Exception {
        // Logged in with a phone but an empty real name, which is not enough for this enctype.
        login("13800000001", "");
        OpenServiceUtils.getInstance().openDetail(host, service("0104"));
        assertEquals("请绑定手机号和姓名", ShadowToast.getTextOfLatestToast());
        next(UserPersonalSettingsActivity.class);

        login("13800000001", "张三");
        OpenServiceUtils.getInstance().openDetail(host, service("0104"));
        Uri url = next(WebActivity.class).getData();
        assertEquals(FuYouBaoJianUtil.APPKEY, url.getQueryParameter("appkey"));
        // The decryption mirrors what the page receives: AES in ECB mode with PKCS5 padding, keyed
        // by the first 16 bytes of APPSECRET (Arrays.copyOf pads a shorter array with zero bytes).
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(FuYouBaoJianUtil.APPSECRET.getBytes(StandardCharsets.UTF_8), 16), "AES"));
        // The regex keeps only the value after the last "ud=" up to the next "&". It is taken from
        // the encoded query and then URL-decoded, because Base64 characters such as "/" and "="
        // travel percent-encoded.
        String ud = URLDecoder.decode(url.getEncodedQuery().replaceAll(".*ud=([^&]*).*", "$1"), "UTF-8");
        // The plaintext is a form string of the phone, the real name and the user id set by
        // login().
        assertEquals("mobile=13800000001&patientName=张三&tid=1",
                new String(cipher.doFinal(Base64.decode(ud, Base64.NO_WRAP)), StandardCharsets.UTF_8));
    }

    /** no WeChat or Alipay on the device: the mini-programs show the code's own messages */
    @Test
    public void miniProgramsNeedTheirApps() {
        ServiceDetail weixin = service("0401");
        // Robolectric's package manager has no WeChat installed, so this branch stops at the
        // install check even though a mini-program id is set.
        weixin.setWeixinAppletGhid("gh_0000000000");
        OpenServiceUtils.getInstance().openDetail(host, weixin);
        assertEquals("请安装微信客户端！", ShadowToast.getTextOfLatestToast());

        ServiceDetail alipay = service("0501");
        alipay.setAliAppletUrl("alipays://platformapi/startapp?appId=2021000000000000");
        OpenServiceUtils.getInstance().openDetail(host, alipay);
        assertEquals("请安装支付宝客户端！", ShadowToast.getTextOfLatestToast());

        // With no mini-program id set, the failure toast appears rather than the install toast, so
        // the id is checked before the client.
        OpenServiceUtils.getInstance().openDetail(host, service("0401"));
        assertEquals("打开小程序失败", ShadowToast.getTextOfLatestToast());
    }
}
