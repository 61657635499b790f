package com.zennolor.mobile.newsyun;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.testing.WorkManagerTestInitHelper;

import com.alibaba.fastjson2.JSONObject;
import com.alibaba.fastjson2.TypeReference;
import com.zennolor.mobile.newsyun.model.User;
import com.zennolor.mobile.newsyun.network.RequestCenter;
import com.zennolor.mobile.newsyun.utils.MySpUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import spa.lyh.cn.ft_httpcenter.model.JsonFromServer;
import spa.lyh.cn.lib_https.HttpClient;
import spa.lyh.cn.lib_https.exception.OkHttpException;
import spa.lyh.cn.lib_https.listener.DisposeDataListener;
import spa.lyh.cn.lib_utils.SPUtils;
import stubs.server.NewsServer;

/** A test against the stand-in server, started in-process for each test. */
public abstract class ServerTest {
    protected NewsServer server;

    @Before
    public void startServer() throws IOException {
        server = NewsServer.start(0);
        System.setProperty(HttpClient.SERVER_PROPERTY, server.url());
        // WorkManager on this test's App, with the App's configuration: its instance would otherwise outlive the test.
        App app = (App) RuntimeEnvironment.getApplication();
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.getWorkManagerConfiguration(),
                WorkManagerTestInitHelper.ExecutorsMode.PRESERVE_EXECUTORS);
    }

    @After
    public void stopServer() throws InterruptedException {
        // Answers still under way reach the main looper before it is reset, not in the next test.
        for (long end = System.currentTimeMillis() + 5_000; runningCalls() > 0 && System.currentTimeMillis() < end; ) {
            Thread.sleep(5);
        }
        server.stop();
        System.clearProperty(HttpClient.SERVER_PROPERTY);
    }

    /** The app's HTTP calls still under way. */
    protected static int runningCalls() {
        OkHttpClient client = ReflectionHelpers.getField(HttpClient.getInstance(RuntimeEnvironment.getApplication()), "client");
        return client.dispatcher().runningCallsCount();
    }

    /** The user agreed to the policy at an earlier start. */
    protected static void agreed() {
        SPUtils.putBoolean("isAgree20220415", true, RuntimeEnvironment.getApplication());
    }

    /** Lets the app's clock run (answers, frames, timers) until done holds. */
    protected static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** The first view with that id that is on the screen. */
    protected static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The body of the answer to the request that the call sends ("" when none came). */
    protected static String answer(Consumer<DisposeDataListener> call) {
        String[] body = new String[1];
        call.accept(new DisposeDataListener() {
            @Override
            public void onSuccess(Headers headers, String answer) {
                body[0] = answer;
            }

            @Override
            public void onFailure(OkHttpException e) {
                body[0] = "";
            }
        });
        waitFor(() -> body[0] != null);
        return body[0];
    }

    /** Logs in by phone with the code the server prints, and stores the user as the login screen does. */
    protected static User login(Context context, String phone) {
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            answer(listener -> RequestCenter.getPhoneCode(context, "86", phone, listener));
        } finally {
            System.setOut(console);
        }
        Matcher code = Pattern.compile(phone + ": (\\d+)").matcher(printed.toString(StandardCharsets.UTF_8));
        assertTrue(code.find());
        User user = JSONObject.parseObject(answer(listener -> RequestCenter.loginByPhone(context, "86", phone, "中国", code.group(1), listener)),
                new TypeReference<JsonFromServer<User>>() {}).info;
        MySpUtils.setUser(context, user);
        return user;
    }
}
