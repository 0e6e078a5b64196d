package com.ralralia.zaihezhou;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

import cms.CmsServer;

/**
 * Shared by the tests: the CMS server stand-in, and waiting for xUtils callbacks, which arrive on
 * the (paused) main looper.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the CMS server stand-in on 127.0.0.1:18080 unless it already runs. */
    public static void startServer() {
        CmsServer.ensureStarted();
    }

    /**
     * Idles the main looper until done is true or timeoutMs (real time) has passed; returns done.
     * Counts sleeps instead of reading the clock, which Robolectric replaces.
     */
    public static boolean idleUntil(BooleanSupplier done, long timeoutMs) {
        for (long waited = 0; waited <= timeoutMs; waited += 10) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return done.getAsBoolean();
    }
}
