/*
 * Checks the weather feature from two entry points against the local server. The main screen's
 * weather bar must show the status and the temperature and open WeatherActivity when tapped. The
 * weather provider must open the page for a given city code, whose icon is checked by its drawable
 * resource id. Each test starts the server itself, since there is no setUp.
 */
package com.tj.tjweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.TestSupport;
import com.ralralia.zaihezhou.ui.basic.MainActivity;
import com.tj.tjbase.route.tjweather.wrap.TJWeatherProviderImplWrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The weather bar on the home tab: the server's weather for the city, a tap opens the weather page. */
@RunWith(RobolectricTestRunner.class)
public class WeatherBarTest {

    @Test
    public void homeShowsTheCitysWeatherAndATapOpensTheWeatherPage() {
        TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // Built from the package's launch intent, so MainActivity starts as it would from the
        // launcher.
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        // The status view is looked up again on every poll and checked for null, because it may
        // not be in the tree yet.
        assertTrue(TestSupport.idleUntil(() -> {
            TextView status = main.findViewById(R.id.tv_weather_status);
            return status != null && "多云".contentEquals(status.getText());
        }, 5000));
        assertEquals("26℃", ((TextView) main.findViewById(R.id.tv_temperature)).getText().toString());

        main.findViewById(R.id.ll_weather).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WeatherActivity.class.getName(), intent.getComponent().getClassName());
        WeatherActivity page = Robolectric.buildActivity(WeatherActivity.class, intent).setup().get();
        // The city name appears only after the page's own load, so it is polled with a 15000
        // limit.
        assertTrue(TestSupport.idleUntil(() -> "河洲".contentEquals(((TextView) page.findViewById(R.id.tv_city)).getText()), 15000));
    }

    @Test
    public void weatherPageShowsTheIconOfTheCitysWeatherCode() {
        TestSupport.startServer();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TJWeatherProviderImplWrap.getInstance().launchWeather(host, "CHGX030202");
        WeatherActivity page = Robolectric.buildActivity(WeatherActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertTrue(TestSupport.idleUntil(() -> "小雨".contentEquals(((TextView) page.findViewById(R.id.tv_weather_status)).getText()), 15000));
        // getCreatedFromResId reports which resource the ImageView's drawable was made from, so
        // the check is on R.mipmap.gw7 and not on the pixels.
        assertEquals(R.mipmap.gw7, shadowOf(((ImageView) page.findViewById(R.id.iv_weather)).getDrawable()).getCreatedFromResId());
    }
}
