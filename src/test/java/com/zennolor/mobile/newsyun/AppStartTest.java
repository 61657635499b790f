/*
 * Robolectric tests of the app's start, run against the server that ServerTest provides. They
 * cover the splash counting down into MainActivity and its policy dialog, the launch ad and its
 * tap, ad pictures downloaded in the background, and links relayed through OpenPageController. One
 * test puts a holding server in front of the server, so that it can delay a single request and
 * check that the splash waits for it. agreed() and waitFor come from ServerTest, and each test
 * builds its activities from scratch.
 */
package com.zennolor.mobile.newsyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;
import com.zennolor.mobile.newsyun.activity.SplashActivity;
import com.zennolor.mobile.newsyun.activity.index.MainActivity;
import com.zennolor.mobile.newsyun.activity.newsdetail.NewsDetailActivity;
import com.zennolor.mobile.newsyun.activity.newsdetail.UrlDetailActivity;
import com.zennolor.mobile.newsyun.dialog.PolicyDialog;
import com.zennolor.mobile.newsyun.model.News;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import spa.lyh.cn.lib_https.HttpClient;

/** The start: App, the splash with its launch ad and countdown, the home screen, links into the app. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends ServerTest {
    /**
     * Assumes an explicit intent; an intent without a component makes this throw
     * NullPointerException.
     */
    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /**
     * Without agreed(), MainActivity has to show the policy dialog once the splash hands over to
     * it.
     */
    @Test
    public void splashCountsDownToTheHomeScreenWhichAsksForThePolicy() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the main looper's clock on by four seconds, so the splash's delayed work runs
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started(next));
        assertTrue(splash.isFinishing());

        // Builds MainActivity from the very intent that the splash started.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PolicyDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void agreedSplashShowsTheLaunchAdWhoseTapOpensItOverHome() {
        agreed();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View jump = splash.findViewById(R.id.tv_jump);
        View ad = splash.findViewById(R.id.ad_area);
        // tv_jump becoming visible is the point after which the test checks the ad file and the ad
        // area.
        waitFor(() -> jump.getVisibility() == View.VISIBLE);

        assertTrue(new File(splash.getExternalFilesDir("splash"), "launch1.png").exists());
        assertEquals(View.VISIBLE, ad.getVisibility());
        ad.performClick();
        // The tap queues two starts, checked in order: UrlDetailActivity with the ad's id "201"
        // first, then MainActivity.
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(UrlDetailActivity.class.getName(), started(page));
        assertEquals("201", page.getParcelableExtra("news", News.class).getAdInfo().getId());
        assertEquals(MainActivity.class.getName(), started(shadowOf(splash).getNextStartedActivity()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adPicturesForLaterAreDownloadedByTheWorker() {
        agreed();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        File later = new File(splash.getExternalFilesDir("splash"), "launch2.png");
        // The test passes only once launch2.png appears, since it makes no other assertion.
        waitFor(later::exists);
    }

    /** A server in front of the stand-in that holds the gray-mode request until it is let go. */
    private HttpServer holdingGrayMode(CountDownLatch letGo) throws Exception {
        // Port 0 lets the system pick a free loopback port; the cached pool keeps a held request
        // from blocking the other requests.
        HttpServer front = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        front.setExecutor(Executors.newCachedThreadPool());
        front.createContext("/", exchange -> {
            try {
                // Only a path ending in /grayMode waits for the latch; every other request is
                // forwarded at once.
                if (exchange.getRequestURI().getPath().endsWith("/grayMode")) {
                    letGo.await();
                }
                // Forwards the same path and query to the server.
                URLConnection to = new URL(server.url() + exchange.getRequestURI()).openConnection();
                String host = exchange.getRequestHeaders().getFirst(HttpClient.ORIGINAL_HOST);
                if (!server.url().contains("//" + host + ":")) {
                    to.setRequestProperty(HttpClient.ORIGINAL_HOST, host);
                }
                byte[] body = to.getInputStream().readAllBytes();
                // Replies 200 with the upstream body; an upstream error status makes
                // getInputStream throw, and finally closes the exchange without a reply.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag; the exchange is still closed by finally, without a
                // reply.
                Thread.currentThread().interrupt();
            } finally {
                exchange.close();
            }
        });
        front.start();
        return front;
    }

    @Test
    public void splashGoesOnOnlyWhenAllFourRequestsAreDone() throws Exception {
        CountDownLatch letGo = new CountDownLatch(1);
        HttpServer front = holdingGrayMode(letGo);
        // Has to be set before the splash is built, so that every request of the splash goes
        // through the holding server.
        System.setProperty(HttpClient.SERVER_PROPERTY, "http://" + InetAddress.getLoopbackAddress().getHostAddress()
                + ":" + front.getAddress().getPort());
        try {
            agreed();
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            View jump = splash.findViewById(R.id.tv_jump);
            File pop = new File(splash.getExternalFilesDir("pop"), "pop1.png");
            File launch = new File(splash.getExternalFilesDir("splash"), "launch1.png");
            // Both pictures arriving shows that the other requests finished while /grayMode was
            // still held.
            waitFor(() -> pop.exists() && launch.exists());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            // Four virtual seconds later the splash has neither shown tv_jump nor started any
            // activity.
            assertNotEquals(View.VISIBLE, jump.getVisibility());
            assertNull(shadowOf(splash).peekNextStartedActivity());

            // Letting /grayMode through should make the splash show tv_jump and, after its
            // countdown, start MainActivity.
            letGo.countDown();
            waitFor(() -> jump.getVisibility() == View.VISIBLE);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertEquals(MainActivity.class.getName(), started(shadowOf(splash).getNextStartedActivity()));
        } finally {
            // Counting down again is harmless once the latch is at zero, and it frees a handler
            // still waiting when an assertion failed first.
            letGo.countDown();
            front.stop(0);
        }
    }

    @Test
    public void linkOpensTheNewsOverTheSplashAndBadPushDataTheSplash() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("dxw://news?data=" + Uri.encode(
                "{\"contentId\":100004,\"contentTypeId\":1100,\"contentStaticPage\":\"https://m.portal.example/n.html\"}")));
        // Checks that the manifest routes this link to OpenPageController.
        assertEquals(OpenPageController.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        OpenPageController relay = Robolectric.buildActivity(OpenPageController.class, link).setup().get();
        // The relay starts NewsDetailActivity with contentId 100004, then SplashActivity, and then
        // finishes.
        Intent detail = shadowOf(relay).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), started(detail));
        assertEquals(100004L, detail.getParcelableExtra("news", News.class).getContentId());
        assertEquals(SplashActivity.class.getName(), started(shadowOf(relay).getNextStartedActivity()));
        assertTrue(relay.isFinishing());

        // "[1," is unfinished JSON: the relay starts only the splash, and the second check shows
        // that nothing else is queued.
        OpenPageController bad = Robolectric.buildActivity(OpenPageController.class, new Intent().putExtra("data", "[1,"))
                .setup().get();
        assertEquals(SplashActivity.class.getName(), started(shadowOf(bad).getNextStartedActivity()));
        assertNull(shadowOf(bad).getNextStartedActivity());
    }
}
