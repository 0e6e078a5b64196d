/*
 * Robolectric test that the Application, created by Robolectric for the test build, sets up
 * TJBase: its own singleton, host, json host, node code and database config. It also waits for the
 * system config fetched at start to fill in the paper address.
 */
package com.ralralia.zaihezhou.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ralralia.zaihezhou.R;
import com.ralralia.zaihezhou.TestSupport;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.common.ConfigKeep;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class, before Robolectric creates the application for each test, so
        // requests made at startup reach it.
        TestSupport.startServer();
    }

    @Test
    public void startSetsUpTJBaseFromTheSettings() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.getInstance());
        // throws if host, node code, font, sp name or icon were left unset
        TJBase.getInstance().checkConfig();
        // The host is the local server's address, while the json host comes from the api_host
        // resource.
        assertEquals("http://127.0.0.1:18080/", TJBase.getInstance().getHost());
        assertEquals(app.getString(R.string.api_host), TJBase.getInstance().getJsonHost());
        assertEquals(app.getString(R.string.node_code), TJBase.getInstance().getNodeCode());
        assertNotNull(TJBase.getInstance().getDaoConfig());
        // the system config fetched at start gives the paper tab its address on this machine
        assertTrue(TestSupport.idleUntil(() -> !ConfigKeep.getPaperAddress().isEmpty(), 5000));
        // The paper address is the host with h5/paper.html appended.
        assertEquals(TJBase.getInstance().getHost() + "h5/paper.html", ConfigKeep.getPaperAddress());
    }
}
