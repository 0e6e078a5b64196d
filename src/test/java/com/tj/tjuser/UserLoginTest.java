/*
 * Exercises the login activity as the app opens it, against the server started by TestSupport,
 * which the tests also query directly over HTTP. Each test resets the User singleton and the
 * SharedUser store and opens UserLoginSimActivity from a recorded launch intent. It then fills
 * fields through setText and fillLogin, clicks, and waits for a toast or for the activity to
 * finish. The picture code is read by fetching the code image for the screen's own randomCode and
 * matching each digit's dot grid against reference digits drawn by Png.captcha. SMS codes come
 * from the server's outbox endpoint. Results are checked in the UI, in the stored user and, for a
 * password reset, by logging in directly on the server.
 */
package com.tj.tjuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.ralralia.zaihezhou.TestSupport;
import com.ralralia.zaihezhou.ui.cts.CTSFusionInf;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjweb.WebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import cms.Png;

/**
 * The login screen as the app opens it: password + picture code, SMS registration, one-key and
 * third-party fallbacks, forgotten password and the agreement pages, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {
    /**
     * Base address of the local server, used for every direct request the tests make.
     */
    private static final String HOST = "http://127.0.0.1:18080/";
    private Application app;

    @Before
    public void setUp() {
        TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        User.getInstance().clearUserInfo();
        // Later assertions read the stored user, so the stored copy is cleared together with the
        // singleton.
        new SharedUser(app).clearUserInfo();
    }

    @Test
    public void memberLogsInWithPasswordAndPictureCodeAndTheCtPageThatAskedHearsIt() throws Exception {
        // a CT fusion page asks the app to log in
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();
        // The callback only records each answer it receives. The later check that the list equals
        // [true] shows it was called exactly once, with success.
        new CTSFusionInf().onLogin(page, ok -> {
            answers.add(ok);
            return null;
        });
        // onLogin starts the login activity from the page, and the recorded intent is used to
        // build it.
        UserLoginSimActivity login = Robolectric.buildActivity(UserLoginSimActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        fillLogin(login, "13800000001", "123456", readCaptcha(login));
        login.findViewById(R.id.btn_userlogin).performClick();
        // Login completes asynchronously. Once the screen finishes, the singleton reports logged
        // in and the stored user holds member id 1 and the name the server returned.
        assertTrue(TestSupport.idleUntil(login::isFinishing, 5000));
        assertTrue(User.isAlreadyLogined());
        assertEquals(List.of(true), answers);
        User stored = new SharedUser(app).readUserInfo();
        assertEquals(1, stored.getUserId());
        assertEquals("张三", stored.getUsername());
    }

    @Test
    public void loginRulesShowTheirMessages() throws Exception {
        UserLoginSimActivity login = openLogin();
        String code = readCaptcha(login);
        fillLogin(login, "13800000001", "123456", code);
        ((CheckBox) login.findViewById(R.id.login_agreeornot)).setChecked(false);
        login.findViewById(R.id.btn_userlogin).performClick();
        assertEquals("请勾选用户协议和隐私政策", ShadowToast.getTextOfLatestToast());

        // The wrong code is chosen to differ from the real one: "1111" if the real code is "0000",
        // otherwise "0000".
        fillLogin(login, "13800000001", "123456", code.equals("0000") ? "1111" : "0000");
        login.findViewById(R.id.btn_userlogin).performClick();
        assertTrue(waitToast("图片验证码错误"));

        ImageView ivCode = login.findViewById(R.id.iv_code);
        // Clicking the picture loads a new code, so the code is read again. A freshly read code
        // goes with the wrong password, which leaves the password as the only fault.
        ivCode.performClick();
        fillLogin(login, "13800000001", "wrong-password", readCaptcha(login));
        login.findViewById(R.id.btn_userlogin).performClick();
        assertTrue(waitToast("账号或密码错误"));
        assertFalse(User.isAlreadyLogined());
    }

    @Test
    public void newMemberRegistersWithSmsCode() throws Exception {
        UserLoginSimActivity login = openLogin();
        // Switches the screen to its registration form, whose fields are filled below.
        login.findViewById(R.id.btn_userregist).performClick();
        String phone = "13912340001";
        setText(login, R.id.userregist_phone, phone);
        login.findViewById(R.id.userregist_getphonecode).performClick();
        assertTrue(waitToast("发送成功"));
        // Reads the code the server sent to this number from its outbox.
        String sms = get(HOST + "smsOutbox?mobile=" + phone);
        setText(login, R.id.userregist_pwd, "pw1234");
        setText(login, R.id.userregist_pwdconfirm, "pw1234");
        ((CheckBox) login.findViewById(R.id.userregist_agreeornot)).setChecked(true);

        // As with the picture code, the wrong SMS code is whichever of "000000" and "111111"
        // differs from the real one.
        setText(login, R.id.userregist_phonecode, sms.equals("000000") ? "111111" : "000000");
        login.findViewById(R.id.btn_userregist2).performClick();
        assertTrue(waitToast("验证码错误或已失效"));

        setText(login, R.id.userregist_phonecode, sms);
        login.findViewById(R.id.btn_userregist2).performClick();
        assertTrue(TestSupport.idleUntil(login::isFinishing, 5000));
        // A finished registration stores the new member with the registered phone.
        assertEquals(phone, new SharedUser(app).readUserInfo().getPhone());
    }

    @Test
    public void takenNumberGetsNoCode() {
        UserLoginSimActivity login = openLogin();
        login.findViewById(R.id.btn_userregist).performClick();
        // This number is already registered on the server, so asking for a code yields the
        // number-taken toast.
        setText(login, R.id.userregist_phone, "13800000002");
        login.findViewById(R.id.userregist_getphonecode).performClick();
        assertTrue(waitToast("手机号码已被注册"));
    }

    @Test
    public void oneKeyLoginFallsBackWhenTheCarrierCannotVerify() {
        // Before the screen opens, grants the phone-state permission, marks the SIM as ready and
        // sets the one-key permission cache. The carrier check then fails, giving the toast while
        // the screen stays open and no one is logged in.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
        ConfigKeep.setOneLoginPermissionCache();
        UserLoginSimActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.login_agreeornot)).setChecked(true);
        login.findViewById(R.id.btn_login_type).performClick();
        login.findViewById(R.id.btn_one_userlogin).performClick();
        assertTrue(waitToast("当前网络环境不支持认证"));
        assertFalse(login.isFinishing());
        assertFalse(User.isAlreadyLogined());
    }

    @Test
    public void thirdPartyLoginNeedsTheAgreementAndTheApp() {
        UserLoginSimActivity login = openLogin();
        // The agreement is checked first, so the first third-party button is refused at once. With
        // the agreement checked, the second button reaches the client check and gets the
        // not-installed toast.
        login.findViewById(R.id.weixin_login).performClick();
        assertEquals("请勾选用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.login_agreeornot)).setChecked(true);
        login.findViewById(R.id.qq_login).performClick();
        assertTrue(waitToast("未安装客户端，无法授权登录"));
    }

    @Test
    public void forgottenPasswordIsResetWithSmsCode() throws Exception {
        UserLoginSimActivity login = openLogin();
        login.findViewById(R.id.userlogin_forgetpwd).performClick();
        UserForgetPwdActivity forget = Robolectric.buildActivity(UserForgetPwdActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        setText(forget, R.id.et_phone, "13800000009");
        forget.findViewById(R.id.tv_get_code).performClick();
        assertTrue(waitToast("发送成功"));
        // The SMS code is taken from the server outbox and typed in, followed by the new password
        // entered twice.
        setText(forget, R.id.et_code, get(HOST + "smsOutbox?mobile=13800000009"));
        setText(forget, R.id.et_pwd, "654321");
        setText(forget, R.id.et_pwd_confirm, "654321");
        forget.findViewById(R.id.btn_submit).performClick();
        assertTrue(TestSupport.idleUntil(forget::isFinishing, 5000));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Logs in directly on the server with the new password. A reply containing "suc":1 shows
        // the reset was stored there.
        assertTrue(post(HOST + "memberLogin", "mobile=13800000009&password=654321").contains("\"suc\":1"));
    }

    @Test
    public void privacyPolicyAndAgreementOpenTheServedPages() throws Exception {
        UserLoginSimActivity login = openLogin();
        login.findViewById(R.id.login_useterms).performClick();
        Intent privacy = shadowOf(login).getNextStartedActivity();
        // The privacy link opens WebActivity with Config.URL_PRIVACY as its data, and fetching
        // that address returns the page text. The agreement link is checked the same way, by its
        // content.
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(Config.URL_PRIVACY, privacy.getDataString());
        assertTrue(get(privacy.getDataString()).contains("隐私政策"));
        login.findViewById(R.id.user_agreement).performClick();
        assertTrue(get(shadowOf(login).getNextStartedActivity().getDataString()).contains("用户协议"));
    }

    /**
     * Opens the login screen through the user provider wrapper from a bare host, then builds the
     * activity from the recorded intent.
     */
    private UserLoginSimActivity openLogin() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TJUserProviderImplWrap.getInstance().launchUserLogin(host);
        return Robolectric.buildActivity(UserLoginSimActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * Fills in the phone, password and picture code and checks the agreement box, so each test
     * changes only the field whose rule it tests.
     */
    private static void fillLogin(Activity login, String phone, String pwd, String code) {
        setText(login, R.id.userlogin_phone, phone);
        setText(login, R.id.userlogin_pwd, pwd);
        setText(login, R.id.userlogin_code, code);
        ((CheckBox) login.findViewById(R.id.login_agreeornot)).setChecked(true);
    }

    private static void setText(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Toasts for server replies arrive later, so this waits up to 5000 ms for the latest toast to
     * equal the text. It returns false if another toast is the latest one or if none is shown.
     */
    private static boolean waitToast(String text) {
        return TestSupport.idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /**
     * Reads the picture code the screen asked for, as a person reads it: once the screen has loaded
     * its picture, the same picture address is fetched again (the server draws a new code for it)
     * and its digits are read.
     */
    private static String readCaptcha(UserLoginSimActivity login) throws Exception {
        // Waiting for the drawable means the screen has set randomCode and loaded its picture
        // before the same address is requested again.
        ImageView ivCode = login.findViewById(R.id.iv_code);
        TestSupport.idleUntil(() -> ivCode.getDrawable() != null, 5000);
        // randomCode is a private int field of the activity, read by reflection so the request
        // uses the same image address.
        Field field = UserLoginSimActivity.class.getDeclaredField("randomCode");
        field.setAccessible(true);
        byte[] png = fetch(HOST + "v2/getValidateCode?randomStr=" + field.getInt(login), null);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(png));
        StringBuilder code = new StringBuilder();
        // Each digit takes 24 pixels of width after an 8-pixel margin, so a 104-pixel-wide image
        // gives (104 - 8) / 24 = 4 digits. Each position is compared with the reference glyph of
        // every digit from 0 to 9, drawn at position 0 of its own image, and every match appends
        // that digit.
        for (int n = 0; n < (image.getWidth() - 8) / 24; n++) {
            for (int d = 0; d <= 9; d++) {
                if (glyph(image, n).equals(glyph(ImageIO.read(new ByteArrayInputStream(Png.captcha(String.valueOf(d)))), 0))) {
                    code.append(d);
                }
            }
        }
        return code.toString();
    }

    /**
     * Samples a 5-by-7 dot grid for digit position n. Dots are 4 pixels apart with a 4-pixel
     * offset, and digit positions are 6 dots apart, so for n = 1 and gx = 0 the x pixel is 4 + (6
     * + 0) * 4 = 28. A dot counts as '1' only when its RGB value, with alpha masked off, equals
     * the fixed colour, so the 35-character strings can be compared for equality.
     */
    private static String glyph(BufferedImage image, int n) {
        StringBuilder dots = new StringBuilder();
        for (int gy = 0; gy < 7; gy++) {
            for (int gx = 0; gx < 5; gx++) {
                dots.append((image.getRGB(4 + (n * 6 + gx) * 4, 4 + gy * 4) & 0xffffff) == 0x1F3A68 ? '1' : '0');
            }
        }
        return dots.toString();
    }

    private static String get(String url) throws Exception {
        return new String(fetch(url, null), StandardCharsets.UTF_8);
    }

    private static String post(String url, String form) throws Exception {
        return new String(fetch(url, form), StandardCharsets.UTF_8);
    }

    /**
     * Sends a GET, or a POST when form is given (setDoOutput switches the method), and returns the
     * whole body. An error response status makes getInputStream throw, which fails the test.
     */
    private static byte[] fetch(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
