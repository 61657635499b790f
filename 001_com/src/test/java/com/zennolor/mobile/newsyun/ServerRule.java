package com.zennolor.mobile.newsyun;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import spa.lyh.cn.lib_https.HttpClient;
import spa.lyh.cn.lib_utils.SPUtils;
import stubs.server.NewsServer;

/**
 * A test's world: the stand-in news server in-process, the app pointed at it, and WorkManager on this test's App
 * with the App's configuration (its instance would otherwise outlive the test).
 */
public class ServerRule extends ExternalResource {
    public NewsServer server;

    @Override
    protected void before() throws Exception {
        server = NewsServer.start(0);
        System.setProperty(HttpClient.SERVER_PROPERTY, server.url());
        App app = (App) RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.getWorkManagerConfiguration(),
                WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS);
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(HttpClient.SERVER_PROPERTY);
    }

    /** The user agreed to the policy at an earlier start. */
    public static void agreed() {
        SPUtils.putBoolean("isAgree20220415", true, RuntimeEnvironment.getApplication());
    }

    /** Lets the app's clock run on, 50 ms a step, until done holds (10 s of real time at most). */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("still waiting after 10 s", System.currentTimeMillis() < end);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
