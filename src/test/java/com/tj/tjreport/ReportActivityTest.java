/*
 * Opens the report screen the way callers do, through the report provider wrapper, and checks its
 * submit rule against the server started by TestSupport. Submitting with no reason chosen must
 * show a prompt toast and leave the activity open. After the fourth radio button in the reason
 * group is checked, the report is sent and the screen finishes with a success toast.
 */
package com.tj.tjreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralralia.zaihezhou.TestSupport;
import com.tj.tjbase.R;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {

    @Test
    public void reportNeedsAReasonAndIsStored() {
        TestSupport.startServer();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TJReportProviderImplWrap.getInstance().launchReportActivity(host, "全市重点项目集中开工", 1001, 5);
        // The provider only starts an intent, which Robolectric records on the host. Building
        // ReportActivity from that intent gives it the same extras a real launch would.
        Intent intent = shadowOf(host).getNextStartedActivity();
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
        assertEquals("全市重点项目集中开工", ((TextView) report.findViewById(R.id.tv_report_title)).getText().toString());

        report.findViewById(R.id.btn_report_submit).performClick();
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());

        RadioGroup reasons = report.findViewById(R.id.rg_report_reason);
        ((RadioButton) reasons.getChildAt(3)).setChecked(true);
        report.findViewById(R.id.btn_report_submit).performClick();
        // The submission goes through the server asynchronously, so the test idles until the
        // activity finishes, with a 5000 ms limit.
        assertTrue(TestSupport.idleUntil(report::isFinishing, 5000));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }
}
