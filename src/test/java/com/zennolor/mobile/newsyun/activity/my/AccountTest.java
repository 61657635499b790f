package com.zennolor.mobile.newsyun.activity.my;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson2.JSONObject;
import com.zennolor.mobile.newsyun.ServerTest;
import com.zennolor.mobile.newsyun.model.User;
import com.zennolor.mobile.newsyun.network.RequestCenter;
import com.zennolor.mobile.newsyun.utils.MySpUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import spa.lyh.cn.lib_https.listener.DisposeDataListener;

/** A test of the account screens against the stand-in server, which prints the codes it issues on the console. */
public abstract class AccountTest extends ServerTest {
    protected Application app;
    private PrintStream console;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private int read;

    @Before
    public void listenToTheConsole() {
        app = RuntimeEnvironment.getApplication();
        console = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.write(b);
                printed.write(b);
            }
        }, true));
        // Past PictureSelector's double-tap guard, as a user who has used the phone a while.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @After
    public void stopListening() {
        System.setOut(console);
    }

    /** What was printed on the console since the set-up. */
    String console() {
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** The next code the server prints for the phone (after the ones already taken), waiting for it. */
    String code(String mobile) {
        Matcher m = Pattern.compile("验证码 \\+\\d+ " + mobile + ": (\\d{6})").matcher("");
        waitFor(() -> m.reset(console()).find(read));
        read = m.end();
        return m.group(1);
    }

    /** The answer to the request that the call sends, as JSON. */
    static JSONObject reply(Consumer<DisposeDataListener> call) {
        return JSONObject.parseObject(answer(call));
    }

    /** Logs in with an account of a platform (3 WeChat) and keeps the user, as the login screen does. */
    User loginByThird(int type, String platformUserId, String name) {
        return keep(reply(l -> RequestCenter.loginByThird(app, type, platformUserId, name, null, l)));
    }

    private User keep(JSONObject answer) {
        User user = answer.getObject("info", User.class);
        MySpUtils.setUser(app, user);
        return user;
    }

    /** The user as the server has it now (null when it has none under that id). */
    User serverCopy() {
        return reply(l -> RequestCenter.getUserInfo(app, l)).getObject("info", User.class);
    }

    /** Starts the activity that the last one started, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(intent + " is no " + type.getSimpleName(), intent != null && intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Gives the result of the finished activity to the one that started it. */
    static void returnTo(Activity below, Activity finished) {
        assertTrue(finished.isFinishing());
        shadowOf(below).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(View root, int id) {
        assertTrue(root.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
