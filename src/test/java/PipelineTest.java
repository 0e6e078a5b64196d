/*
 * Robolectric smoke test that the test build loads the app's resources: the app_name string from
 * the application's R class must read as expected.
 */
import static org.junit.Assert.assertEquals;
import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PipelineTest {
    @Test public void name() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Zaihezhou", app.getString(com.ralralia.zaihezhou.R.string.app_name));
    }
}
