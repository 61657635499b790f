// Device stand-in: the phone's screen and finger; runs the app's activities under Robolectric and takes typed commands.
package com.zennolor.mobile.newsyun.device;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Picture;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import spa.lyh.cn.lib_https.HttpClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * Run by {@link Device}: starts the launcher activity of the manifest, or the one named by -Ddevice.activity (with the
 * data URI -Ddevice.uri and the string extra -Ddevice.extra=name=value, if given; an activity that the manifest does
 * not declare is refused, as a phone refuses it), and takes
 * one command a line from the file named by -Ddevice.commands ("-": standard input). After each command it runs the
 * main looper's due work, waits for the app's worker threads, draws frames while the screen animates (up to 1 s of the
 * app's clock), follows the activities the app started or finished, and prints what changed on the screen and the new
 * toasts. Commands: see {@link #HELP}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = WebHost.class)
public class Driver {

    static final String ACTIVITY = "device.activity";
    static final String COMMANDS = "device.commands";
    static final String URI = "device.uri";
    static final String EXTRA = "device.extra";

    static final String HELP = String.join("\n",
            "screen                        print the whole screen",
            "tap <view>                    tap a view: its id, or its text (\"quoted\": text only); <view>#2: the 2nd match",
            "long <view>                   long-press a view",
            "drag <view> <view>            long-press the first view, move the finger onto the second and let go",
            "link <text>                   tap the link with that text on the web page shown",
            "type <view> <text>            put the text into a field (\"\" empties it)",
            "enter [<view>]                the keyboard's action key (search, go, done...) on a field, or the focused one",
            "back                          the back key",
            "swipe [<view>] up|down|left|right   a finger stroke that way over the view (or the screen)",
            "scroll [<view>] up|down|left|right [n]   the view's own scrolling: n screens (pager: n pages) that way",
            "wait <ms>                     let time pass: the app's timers and delayed work run",
            "shot <file.png>               save a screenshot",
            "open                          bring the app back to the front (or start it again)",
            "notification [<text>]         the posted notifications; with a text: tap that button of one, or the one with that title",
            "close                         swipe the app away from the recent apps: its activities end",
            "allow | deny                  answer the system's permission window (or tap 允许 / 拒绝; back denies)",
            "network off|on                take the phone off the network, or back on",
            "quit                          end",
            "help                          this list; a line starting with # is a comment");

    /** A command the device can't carry out as typed. */
    static final class Usage extends RuntimeException {
        Usage(String message) {
            super(message);
        }
    }

    /** One activity of the task, with the intent that started it. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        /** Started together with this one (startActivities), below it: each is created when back reaches it. */
        final List<Intent> under = new ArrayList<>();
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, Intent intent) {
            this.controller = controller;
            this.intent = intent;
        }

        Activity activity() {
            return controller.get();
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Entry> task = new ArrayList<>();
    private final Map<Class<? extends Service>, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    private int startId;
    private List<String> notificationsShown = List.of("(no notification)");
    private boolean background;
    private List<String> printed = new ArrayList<>();
    private int toastsSeen;
    private boolean busyNoted;
    /** The activity whose runtime permission request the system's window is asking about, and the request. */
    private Entry asker;
    private ShadowActivity.PermissionsRequest asked;
    /** The server's address while the phone is off the network. */
    private String offline;

    @Test
    public void drive() throws Exception {
        String commands = System.getProperty(COMMANDS, "-");
        BufferedReader in = commands.equals("-")
                ? new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))
                : Files.newBufferedReader(Path.of(commands), StandardCharsets.UTF_8);
        Intent launch = launchIntent(true);
        if (launch == null) {
            out("The manifest names no MAIN/LAUNCHER activity: name one with -Ddevice.activity=<class>.");
            return;
        }
        ShadowMediaPlayer.setMediaInfoProvider(Driver::mediaInfo);
        attempt(() -> startActivity(launch));
        attempt(this::settle);
        attempt(() -> show(true));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            out("> " + line);
            if (!run(line)) {
                break;
            }
        }
        out("(device off)");
    }

    /** A step of a command. */
    private interface Step {
        void run() throws Exception;
    }

    /** Runs one step; a wrong command or an app crash is printed, and the device goes on. */
    private static void attempt(Step step) {
        try {
            step.run();
        } catch (Usage e) {
            out("? " + e.getMessage());
        } catch (Throwable e) {
            out("CRASH " + trace(e));
        }
    }

    private boolean run(String line) {
        List<String> words = words(line);
        String command = words.get(0).toLowerCase();
        switch (command) {
            case "quit":
            case "exit":
                return false;
            case "help":
                out(HELP);
                return true;
            case "screen":
                attempt(() -> show(true));
                return true;
            case "notification":
                if (words.size() == 1) {
                    attempt(() -> notifications().forEach(Driver::out));
                    return true;
                }
                break;
            case "shot":
                attempt(() -> {
                    Path file = Path.of(arg(words, 1, "a file name"));
                    screen().shot(file);
                    out("(saved " + file.toAbsolutePath() + ")");
                });
                return true;
            default:
        }
        attempt(() -> {
            if (asked != null && !List.of("wait", "open", "close", "network").contains(command)) {
                answer(words);
                return;
            }
            switch (command) {
                case "tap":
                    touch(screen().find(arg(words, 1, "a view")), false, words.get(1));
                    break;
                case "long":
                    touch(screen().find(arg(words, 1, "a view")), true, words.get(1));
                    break;
                case "drag":
                    drag(screen().find(arg(words, 1, "a view")), screen().find(arg(words, 2, "a view to drop on")));
                    break;
                case "link":
                    arg(words, 1, "a link's text");
                    screen().follow(unquote(String.join(" ", words.subList(1, words.size()))));
                    break;
                case "type":
                    type(screen().find(arg(words, 1, "a field")), words.size() > 3
                            ? String.join(" ", words.subList(2, words.size())) : unquote(arg(words, 2, "a text")));
                    break;
                case "enter":
                    enter(words.size() > 1 ? screen().find(words.get(1)) : screen().top().root.findFocus());
                    break;
                case "back":
                    back();
                    break;
                case "swipe":
                case "scroll":
                    move(words, command.equals("swipe"));
                    break;
                case "wait":
                    ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(number(arg(words, 1, "milliseconds"))));
                    break;
                case "open":
                    open();
                    break;
                case "notification":
                    tapNotification(unquote(String.join(" ", words.subList(1, words.size()))));
                    break;
                case "close":
                    // Each activity is paused, stopped and destroyed in turn, and started services
                    // keep running. Swiping an app away on a phone usually ends its process, with
                    // none of these callbacks promised.
                    while (!task.isEmpty()) {
                        close(task.size() - 1, false);
                    }
                    background = false;
                    asked = null;
                    break;
                case "network":
                    network(arg(words, 1, "off or on"));
                    break;
                case "allow":
                case "deny":
                    throw new Usage("no permission is being asked for");
                default:
                    throw new Usage("no command \"" + command + "\"; they are:\n" + HELP);
            }
        });
        attempt(this::settle);
        attempt(() -> show(false));
        return true;
    }

    // ---- The system's part ----

    /** The system's permission window covers the app: allow or deny (tap 允许 / 拒绝; back denies). */
    private void answer(List<String> words) {
        String command = words.get(0).toLowerCase();
        String choice = command.equals("tap") && words.size() > 1 ? unquote(words.get(1)) : command;
        boolean allow = choice.equals("allow") || choice.equals("允许");
        if (!allow && !choice.equals("deny") && !choice.equals("拒绝") && !command.equals("back")) {
            throw new Usage("the system's permission window is up: allow or deny (tap 允许 / 拒绝)");
        }
        Entry entry = asker;
        String[] names = asked.requestedPermissions;
        int code = asked.requestCode;
        asked = null;
        if (allow) {
            shadowOf(app).grantPermissions(names);
        } else {
            shadowOf(app).denyPermissions(names);
        }
        int[] results = new int[names.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (task.contains(entry) && !entry.stopped) {
            ReflectionHelpers.setField(Activity.class, entry.activity(), "mHasCurrentPermissionsRequest", false);
            entry.activity().onRequestPermissionsResult(code, names, results);
            entry.controller.resume().postResume();
        }
    }

    /** Off: the app's requests go to a local port where nothing listens, and fail as they do with no network. */
    private void network(String state) throws IOException {
        // Only the HTTP client's server address changes here. The connectivity state that the app
        // can query from the system stays connected, unlike a phone taken off the network.
        if (!state.equals("off") && !state.equals("on")) {
            throw new Usage("network off, or network on");
        } else if (state.equals("off") && offline == null) {
            offline = System.getProperty(HttpClient.SERVER_PROPERTY);
            try (ServerSocket none = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
                System.setProperty(HttpClient.SERVER_PROPERTY, "http://" + InetAddress.getLoopbackAddress().getHostAddress()
                        + ":" + none.getLocalPort());
            }
        } else if (state.equals("on") && offline != null) {
            System.setProperty(HttpClient.SERVER_PROPERTY, offline);
            offline = null;
        }
    }

    // ---- The finger ----

    /** A finger on the view: on its middle, or on the words of the spec where they are a part of its text (a link). */
    private void touch(View view, boolean longPress, String spec) {
        Screen.Win win = screen().windowOf(view);
        android.graphics.Rect seen = new android.graphics.Rect();
        view.getGlobalVisibleRect(seen);
        float x = seen.exactCenterX();
        float y = seen.exactCenterY();
        String words = unquote(spec.replaceFirst("#\\d+$", ""));
        Layout layout = view instanceof TextView ? ((TextView) view).getLayout() : null;
        int at = layout == null ? -1 : layout.getText().toString().indexOf(words);
        if (at >= 0) {
            TextView text = (TextView) view;
            int[] where = new int[2];
            view.getLocationInWindow(where);
            int line = layout.getLineForOffset(at);
            float wx = where[0] + text.getTotalPaddingLeft() - text.getScrollX() + layout.getPrimaryHorizontal(at) + 1;
            float wy = where[1] + text.getTotalPaddingTop() - text.getScrollY() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
            if (seen.contains((int) wx, (int) wy)) {
                x = wx;
                y = wy;
            }
        }
        long down = SystemClock.uptimeMillis();
        dispatch(win.root, down, MotionEvent.ACTION_DOWN, x, y);
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(longPress
                ? ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 50 : 60));
        dispatch(win.root, down, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Holds the finger on one view past the long-press time, then moves it onto the other, a quarter of that view's size
     * past its middle the way it goes (as a finger pushes a dragged item over its place), and lets go there.
     */
    private void drag(View from, View to) {
        Screen.Win win = screen().windowOf(from);
        android.graphics.Rect start = new android.graphics.Rect();
        android.graphics.Rect end = new android.graphics.Rect();
        from.getGlobalVisibleRect(start);
        to.getGlobalVisibleRect(end);
        float x0 = start.exactCenterX();
        float y0 = start.exactCenterY();
        float x1 = end.exactCenterX() + Math.signum(end.exactCenterX() - x0) * end.width() / 4f;
        float y1 = end.exactCenterY() + Math.signum(end.exactCenterY() - y0) * end.height() / 4f;
        long down = SystemClock.uptimeMillis();
        dispatch(win.root, down, MotionEvent.ACTION_DOWN, x0, y0);
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        for (int step = 1; step <= 10; step++) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(20));
            dispatch(win.root, down, MotionEvent.ACTION_MOVE, x0 + step * (x1 - x0) / 10, y0 + step * (y1 - y0) / 10);
        }
        dispatch(win.root, down, MotionEvent.ACTION_UP, x1, y1);
    }

    private static void dispatch(View root, long downTime, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(event);
        event.recycle();
        ShadowLooper.shadowMainLooper().idle();
    }

    private void type(View view, String text) {
        if (!(view instanceof TextView) || !((TextView) view).onCheckIsTextEditor()) {
            throw new Usage(Screen.name(view.getClass()) + " is no text field");
        }
        TextView field = (TextView) view;
        field.requestFocus();
        // The phone's activity reads its focused view from its window; Robolectric's keeps its own
        for (Entry entry : task) {
            if (entry.activity().getWindow().getDecorView() == field.getRootView()) {
                shadowOf(entry.activity()).setCurrentFocus(field);
            }
        }
        field.setText(text);
        if (field.getText() instanceof Spannable) {
            Selection.setSelection((Spannable) field.getText(), field.length());
        }
    }

    private void enter(View view) {
        if (!(view instanceof TextView)) {
            throw new Usage("no text field to press enter on");
        }
        int action = ((TextView) view).getImeOptions() & EditorInfo.IME_MASK_ACTION;
        ((TextView) view).onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
    }

    private void back() {
        View root = screen().top().root;
        long now = SystemClock.uptimeMillis();
        root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        root.dispatchKeyEvent(new KeyEvent(now, SystemClock.uptimeMillis(), KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
    }

    /** swipe|scroll [view] direction [n]: "down" brings up what is further down, "right" the next page. */
    private void move(List<String> words, boolean swipe) {
        List<String> directions = List.of("up", "down", "left", "right");
        int at = directions.contains(words.get(words.size() - 1).toLowerCase()) ? words.size() - 1 : words.size() - 2;
        if (at < 1 || !directions.contains(words.get(at).toLowerCase())) {
            throw new Usage(words.get(0) + " needs a direction: up, down, left or right");
        }
        String direction = words.get(at).toLowerCase();
        int times = at == words.size() - 1 ? 1 : (int) number(words.get(at + 1));
        boolean horizontal = direction.equals("left") || direction.equals("right");
        int sign = direction.equals("down") || direction.equals("right") ? 1 : -1;
        Screen screen = screen();
        View view = at > 1 ? screen.find(words.get(1)) : screen.scroller(horizontal, swipe ? -sign : sign);
        if (swipe) {
            stroke(view == null ? screen.top().root : view, horizontal, sign);
            return;
        }
        if (view == null) {
            throw new Usage("nothing on the screen scrolls " + direction);
        }
        for (int i = 0; i < times; i++) {
            scroll(view, horizontal, sign);
            ShadowLooper.shadowMainLooper().idle();
        }
    }

    /** A finger stroke across the middle 60% of the view, moving toward {@code sign} (+1 down or right). */
    private void stroke(View view, boolean horizontal, int sign) {
        Screen.Win win = screen().windowOf(view);
        android.graphics.Rect seen = new android.graphics.Rect();
        view.getGlobalVisibleRect(seen);
        float x0 = seen.exactCenterX();
        float y0 = seen.exactCenterY();
        float dx = horizontal ? sign * seen.width() * 0.3f : 0;
        float dy = horizontal ? 0 : sign * seen.height() * 0.3f;
        long down = SystemClock.uptimeMillis();
        dispatch(win.root, down, MotionEvent.ACTION_DOWN, x0 - dx, y0 - dy);
        for (int step = 1; step <= 10; step++) {
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(20));
            float f = -1 + step / 5f;
            dispatch(win.root, down, MotionEvent.ACTION_MOVE, x0 + f * dx, y0 + f * dy);
        }
        dispatch(win.root, down, MotionEvent.ACTION_UP, x0 + dx, y0 + dy);
    }

    /** One step of the view's own scrolling: a page of a pager, else 4/5 of the view's size. */
    private static void scroll(View view, boolean horizontal, int sign) {
        Object page = Screen.call(view, "getCurrentItem");
        if (page instanceof Integer) {
            try {
                Method smooth = Screen.method(view, "setCurrentItem", int.class, boolean.class);
                if (smooth != null) {
                    smooth.invoke(view, (Integer) page + sign, false);
                } else {
                    view.getClass().getMethod("setCurrentItem", int.class).invoke(view, (Integer) page + sign);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        } else if (view instanceof AbsListView && !horizontal) {
            ((AbsListView) view).scrollListBy(sign * view.getHeight() * 4 / 5);
        } else {
            view.scrollBy(horizontal ? sign * view.getWidth() * 4 / 5 : 0, horizontal ? 0 : sign * view.getHeight() * 4 / 5);
        }
    }

    // ---- The activities of the app's task ----

    /**
     * The launcher activity of the manifest, or the one named by -Ddevice.activity; the first start (given) also takes
     * -Ddevice.uri (a VIEW intent, which the manifest resolves when no activity is named) and -Ddevice.extra.
     */
    private Intent launchIntent(boolean given) {
        String name = System.getProperty(ACTIVITY);
        String uri = given ? System.getProperty(URI, "") : "";
        String extra = given ? System.getProperty(EXTRA, "") : "";
        Intent intent = uri.isEmpty() ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extra.contains("=")) {
            intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
        }
        if (name != null && !name.isEmpty()) {
            return intent.setClassName(app, name);
        } else if (!uri.isEmpty()) {
            return intent;
        }
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(
                new Intent(intent).setPackage(app.getPackageName()), 0);
        return found.isEmpty() ? null : intent.setClassName(app, found.get(0).activityInfo.name);
    }

    private Entry top() {
        return task.isEmpty() ? null : task.get(task.size() - 1);
    }

    private Screen screen() {
        if (background || task.isEmpty()) {
            throw new Usage("the app is not on the screen ('open' brings it back)");
        }
        return new Screen(top().activity());
    }

    /** Starts what the app asked for, as the system would: its own activities, or a line for another app's. */
    private void startActivity(Intent intent) {
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && top() != null) {
            // The request this window is for: a second one made while it is up was refused at once by the activity.
            Object instrumentation = Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
            Object request = ((Map<?, ?>) ReflectionHelpers.getField(instrumentation, "intentRequestCodeMap")).get(new Intent.FilterComparison(intent));
            asked = request == null ? null : new ShadowActivity.PermissionsRequest(
                    intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES), ReflectionHelpers.getField(request, "requestCode"));
            asker = top();
            if (asked != null && !asker.stopped) {
                asker.controller.pause();
            }
            return;
        }
        Class<? extends Activity> type = activityClass(intent);
        if (type == null && intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())) {
            throw new Usage("no activity class " + intent.getComponent().getClassName());
        } else if (type == null) {
            // No other app runs. Except for the picture requests answered below, an activity that
            // asked for a result gets none back, whereas on a phone it gets RESULT_CANCELED when
            // the other app closes.
            out("(to another app: " + describe(intent) + ")");
            answerPicture(intent);
            return;
        }
        ActivityInfo info;
        try {
            info = app.getPackageManager().getActivityInfo(new ComponentName(app, type), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // As a phone refuses it (ActivityNotFoundException): the manifest does not declare it.
            out("(refused: " + type.getName() + " is not declared in the manifest)");
            return;
        }
        int mode = info.launchMode;
        int flags = intent.getFlags();
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            while (!task.isEmpty()) {
                close(task.size() - 1, false);
            }
        }
        int found = -1;
        for (int i = 0; i < task.size(); i++) {
            if (task.get(i).activity().getClass() == type) {
                found = i;
            }
        }
        boolean singleTop = mode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        // There is a single task, and task affinity is not read. singleInstance, like every launch
        // mode numbered above singleTask, is handled as singleTask and clears what is above an
        // existing instance here, whereas Android gives a singleInstance activity a task of its
        // own.
        if (found >= 0 && ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || mode >= ActivityInfo.LAUNCH_SINGLE_TASK)) {
            while (task.size() > found + 1) {
                close(task.size() - 1, false);
            }
            if (singleTop || mode >= ActivityInfo.LAUNCH_SINGLE_TASK) {
                reuse(top(), intent);
                return;
            }
            close(found, false);
        } else if (found >= 0 && found == task.size() - 1 && singleTop) {
            reuse(top(), intent);
            return;
        }
        Entry previous = top();
        boolean pause = previous != null && !previous.stopped;
        if (pause) {
            previous.controller.pause();
        }
        Entry entry = null;
        try {
            entry = new Entry(Robolectric.buildActivity(type, intent), intent);
            task.add(entry);
            entry.controller.setup();
        } catch (RuntimeException e) {
            task.remove(entry);
            if (pause) {
                previous.controller.resume();
            }
            throw e;
        }
        if (pause) {
            // The state is saved before onStop. For apps targeting Android 9 or later, Android
            // calls onSaveInstanceState after onStop instead.
            previous.controller.saveInstanceState(new Bundle()).stop();
            previous.stopped = true;
            if (previous.activity().isFinishing()) {
                close(task.indexOf(previous), false);
            }
        }
    }

    /**
     * The camera and the gallery, as the phone plays them: a request to take a picture (into its EXTRA_OUTPUT) or to
     * pick one is answered at once with a small picture, readable at the content URI it is given back under.
     */
    private void answerPicture(Intent intent) {
        boolean camera = MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction());
        Uri picture = camera ? intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class) : null;
        if (camera ? picture == null : !(Intent.ACTION_PICK.equals(intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(intent.getAction()))
                || !(intent.getType() + " " + intent.getData()).contains("image")) {
            return;
        }
        // The request is answered at once with a flat 320x240 PNG and RESULT_OK. No picker or
        // camera screen appears and the user cannot cancel; picking and capture requests that are
        // not for images get no answer at all.
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(camera ? Color.rgb(46, 125, 50) : Color.rgb(21, 101, 192));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        picture = camera ? picture : Uri.parse("content://media/external/images/media/" + SystemClock.uptimeMillis());
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(top().activity()).receiveResult(intent, Activity.RESULT_OK, camera ? null : new Intent().setData(picture));
        out("(" + (camera ? "camera: took a picture, " : "gallery: picked a picture, ") + picture + ")");
    }

    /**
     * Intents that the app started at one go (startActivities), as the system takes them: the last one is created, the
     * ones before it wait under it.
     */
    private void startTogether(List<Intent> intents) {
        Intent last = intents.get(intents.size() - 1);
        startActivity(last);
        List<Intent> before = intents.subList(0, intents.size() - 1);
        if (top() != null && top().intent == last) {
            top().under.addAll(before);
        } else {
            before.forEach(this::startActivity);
        }
    }

    private void reuse(Entry entry, Intent intent) {
        if (entry.stopped) {
            entry.controller.newIntent(intent).restart().resume().postResume();
            entry.stopped = false;
        } else {
            entry.controller.pause().newIntent(intent).resume().postResume();
        }
    }

    private Class<? extends Activity> activityClass(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
                return null;
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        try {
            return Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException | ClassCastException e) {
            return null;
        }
    }

    private static String describe(Intent intent) {
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        StringBuilder text = new StringBuilder(inner != null ? "chooser for " + describe(inner) : String.valueOf(intent.getAction()));
        if (intent.getData() != null) {
            text.append(' ').append(intent.getData());
        }
        Bundle extras = intent.getExtras();
        if (extras != null && inner == null) {
            for (String key : extras.keySet()) {
                text.append(' ').append(key).append('=').append(extras.get(key));
            }
        }
        return text.toString();
    }

    /** Takes an activity off the task; if it was on top, the one under it comes back with its result. */
    private void close(int index, boolean resumeBelow) {
        Entry entry = task.remove(index);
        boolean wasTop = index == task.size();
        if (!entry.stopped) {
            entry.controller.pause();
        }
        Entry below = top();
        if (wasTop && resumeBelow && !entry.under.isEmpty()) {
            startTogether(new ArrayList<>(entry.under));
        } else if (wasTop && resumeBelow && below != null) {
            below.controller.restart();
            deliverResult(entry, below);
            below.controller.resume().postResume().topActivityResumed(true);
            below.stopped = false;
        }
        if (!entry.stopped) {
            entry.controller.stop();
        }
        entry.controller.destroy();
    }

    private static void deliverResult(Entry finished, Entry below) {
        Object instrumentation = Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
        Map<?, ?> requests = ReflectionHelpers.getField(instrumentation, "intentRequestCodeMap");
        if (requests.containsKey(new Intent.FilterComparison(finished.intent))) {
            ShadowActivity result = shadowOf(finished.activity());
            shadowOf(below.activity()).receiveResult(finished.intent, result.getResultCode(), result.getResultIntent());
        }
    }

    /** Follows what the app did to its task: started activities, finished ones, the task moved to the back; tells if any. */
    private boolean followTask() {
        boolean any = false;
        for (int round = 0; round < 50; round++) {
            boolean changed = false;
            List<Intent> started = new ArrayList<>();
            for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
                started.add(0, intent); // the shadow hands out the last started first
            }
            if (!started.isEmpty()) {
                startTogether(started);
                changed = true;
            }
            changed |= followServices();
            for (int i = task.size() - 1; i >= 0; i--) {
                if (i < task.size() && (task.get(i).activity().isFinishing() || task.get(i).activity().isDestroyed())) {
                    close(i, true);
                    changed = true;
                }
            }
            Entry top = top();
            if (top != null && !background && shadowOf(top.activity()).isTaskMovedToBack()) {
                ReflectionHelpers.setField(shadowOf(top.activity()), "isTaskMovedToBack", false);
                // As at the start of a new activity, the state is saved before onStop, the order
                // Android used before version 9.
                top.controller.pause().saveInstanceState(new Bundle()).stop();
                top.stopped = true;
                background = true;
                changed = true;
            }
            if (!changed) {
                return any;
            }
            any = true;
            ShadowLooper.shadowMainLooper().idle();
        }
        return any;
    }

    /** Creates and starts the services the app started, as the system would, and ends the stopped ones. */
    private boolean followServices() {
        boolean changed = false;
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; changed = true) {
            Class<? extends Service> type;
            try {
                type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            } catch (ClassNotFoundException | ClassCastException | NullPointerException e) {
                out("(no service for " + describe(intent) + ")");
                continue;
            }
            // The system hands the service a copy of the intent, as if from another process.
            Parcel parcel = Parcel.obtain();
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            intent = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            ServiceController<? extends Service> service = services.get(type);
            if (service == null) {
                service = Robolectric.buildService(type, intent).create();
                services.put(type, service);
            }
            // startId comes from one counter shared by every service. Android counts start ids
            // separately for each service, so the second service started here gets 2 where a phone
            // would give it 1.
            service.withIntent(intent).startCommand(0, ++startId);
        }
        for (Intent intent; (intent = shadowOf(app).getNextStoppedService()) != null; ) {
            for (Map.Entry<Class<? extends Service>, ServiceController<? extends Service>> running : services.entrySet()) {
                if (intent.getComponent() != null && running.getKey().getName().equals(intent.getComponent().getClassName())) {
                    running.getValue().get().stopSelf();
                }
            }
        }
        for (var it = services.values().iterator(); it.hasNext(); ) {
            ServiceController<? extends Service> service = it.next();
            if (shadowOf(service.get()).isStoppedBySelf()) {
                it.remove();
                service.destroy();
                changed = true;
            }
        }
        return changed;
    }

    /**
     * What the host's media player knows of a source (it plays nothing): the length of the audio file at its URL, read
     * from the file, and a short preparing time; a source it can't read fails once played.
     */
    private static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        try {
            // Only a source given as a URL that Java can open, in a format Java Sound reads (the
            // JDK reads WAV, AU and AIFF), gets its real length. Anything else fails with
            // MEDIA_ERROR_IO at its start, including an MP3 a phone would play, and the preparing
            // delay is always 200 ms.
            AudioFileFormat format = AudioSystem.getAudioFileFormat(new URL(ReflectionHelpers.getField(source, "dataSource")));
            return new ShadowMediaPlayer.MediaInfo(Math.round(1000f * format.getFrameLength() / format.getFormat().getFrameRate()), 200);
        } catch (Exception e) {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(1, 200);
            info.scheduleErrorAtOffset(0, android.media.MediaPlayer.MEDIA_ERROR_UNKNOWN, android.media.MediaPlayer.MEDIA_ERROR_IO);
            return info;
        }
    }

    private void open() {
        if (background) {
            background = false;
            top().controller.restart().resume().postResume();
            top().stopped = false;
        } else if (task.isEmpty()) {
            startActivity(launchIntent(false));
        } else {
            throw new Usage("the app is already on the screen");
        }
    }

    // ---- Letting the app settle ----

    /** Runs the main looper's due work until no worker thread of the app is busy and nothing more is posted. */
    private void settle() {
        ShadowLooper main = ShadowLooper.shadowMainLooper();
        long start = System.nanoTime();
        long quiet = start;
        long limit = Long.getLong("device.settleMs", 15000) * 1_000_000L;
        long animated = 0;
        while (true) {
            main.idle();
            followTask();
            // Frames are drawn in 16 ms steps for at most 1000 ms of the app's clock per settle;
            // after that only the looper's work runs, whereas a display keeps drawing for as long
            // as an animation lasts.
            if (drawFrame() && animated < 1000) {
                main.idleFor(Duration.ofMillis(16));
                animated += 16;
                continue;
            }
            long now = System.nanoTime();
            String busy = busyThreads();
            if (!busy.isEmpty() || !main.isIdle()) {
                quiet = now;
            } else if (now - quiet > 100_000_000L && !followTask()) {
                return;
            }
            if (now - start > limit) {
                if (!busyNoted) {
                    out("(still working after " + limit / 1_000_000_000L + " s: " + busy + "; going on)");
                    busyNoted = true;
                }
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Draws the windows that changed, as the display would (views that animate by scrolling move on when drawn), and
     * tells whether one of them asks to be drawn again.
     */
    private boolean drawFrame() {
        Screen screen = new Screen(background || task.isEmpty() ? null : top().activity());
        for (Screen.Win win : screen.windows) {
            if (win.root.isDirty() && win.root.getWidth() > 0 && win.root.getHeight() > 0) {
                Picture picture = new Picture();
                win.root.draw(picture.beginRecording(win.root.getWidth(), win.root.getHeight()));
                picture.endRecording();
            }
        }
        ShadowLooper.shadowMainLooper().idle();
        for (Screen.Win win : screen.windows) {
            if (win.root.isDirty()) {
                return true;
            }
        }
        return false;
    }

    /** Threads running code outside the JDK (the app's, its libraries', the server's), this one aside. */
    private static String busyThreads() {
        List<String> names = new ArrayList<>();
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey() == Thread.currentThread() || thread.getKey().getState() != Thread.State.RUNNABLE) {
                continue;
            }
            for (StackTraceElement frame : thread.getValue()) {
                if (!frame.getClassName().matches("(java|javax|jdk|sun|com\\.sun|org\\.robolectric|org\\.junit)\\..*")) {
                    names.add(thread.getKey().getName());
                    break;
                }
            }
        }
        return String.join(", ", names);
    }

    // ---- Printing ----

    /** Prints the screen, or only its changed lines when the same windows are up, and the new toasts. */
    private void show(boolean whole) {
        List<String> lines = background ? List.of("== home screen (the app is in the background) ==")
                : task.isEmpty() ? List.of("== home screen (the app has no activity left) ==") : screen().lines();
        if (asked != null && !background) {
            lines = new ArrayList<>(lines);
            lines.add("== system window: permission request ==");
            lines.add("  TextView \"允许“" + app.getApplicationInfo().loadLabel(app.getPackageManager()) + "”"
                    + String.join("、", asked.requestedPermissions).replace("android.permission.", "") + "？\"");
            lines.add("  Button \"允许\" {clickable}");
            lines.add("  Button \"拒绝\" {clickable}");
        }
        List<String> headers = headers(lines);
        if (whole || !headers.equals(headers(printed))) {
            lines.forEach(Driver::out);
        } else {
            List<String> diff = diff(printed, lines);
            if (diff.isEmpty()) {
                out("(no change)");
            } else if (diff.size() > lines.size()) {
                lines.forEach(Driver::out);
            } else {
                diff.forEach(Driver::out);
            }
        }
        printed = lines;
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            Toast toast = toasts.get(toastsSeen);
            Object text = ReflectionHelpers.getField(Shadow.extract(toast), "text");
            out("toast: \"" + (text != null ? text : toast.getView() == null ? "" : texts(toast.getView())) + "\"");
        }
        List<String> notifications = notifications();
        if (!notifications.equals(notificationsShown)) {
            notifications.forEach(Driver::out);
            notificationsShown = notifications;
        }
        System.out.flush();
    }

    /** The posted notifications, one a line: title, text and the buttons. */
    private List<String> notifications() {
        List<String> lines = new ArrayList<>();
        for (Notification notification : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            StringBuilder line = new StringBuilder("notification \"" + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + "\" \"" + notification.extras.getCharSequence(Notification.EXTRA_TEXT) + "\"");
            for (int i = 0; notification.actions != null && i < notification.actions.length; i++) {
                line.append(" [").append(notification.actions[i].title).append(']');
            }
            lines.add(line.toString());
        }
        return lines.isEmpty() ? List.of("(no notification)") : lines;
    }

    /** Taps a notification's button with that text, else the notification with that title. */
    private void tapNotification(String text) throws PendingIntent.CanceledException {
        List<Notification> all = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        for (Notification notification : all) {
            for (int i = 0; notification.actions != null && i < notification.actions.length; i++) {
                if (text.contentEquals(notification.actions[i].title)) {
                    notification.actions[i].actionIntent.send();
                    return;
                }
            }
        }
        for (Notification notification : all) {
            if (text.contentEquals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)))
                    && notification.contentIntent != null) {
                notification.contentIntent.send();
                return;
            }
        }
        throw new Usage("no notification or button \"" + text + "\"");
    }

    private static String texts(View view) {
        if (view instanceof ViewGroup) {
            StringBuilder all = new StringBuilder();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
            return all.toString();
        }
        return Screen.textOf(view);
    }

    private static List<String> headers(List<String> lines) {
        List<String> headers = new ArrayList<>();
        for (String line : lines) {
            if (line.startsWith("== ")) {
                headers.add(line);
            }
        }
        return headers;
    }

    /** The lines taken out ("- ") and put in ("+ "), by the longest common run of lines. */
    private static List<String> diff(List<String> before, List<String> after) {
        int[][] common = new int[before.size() + 1][after.size() + 1];
        for (int i = before.size() - 1; i >= 0; i--) {
            for (int j = after.size() - 1; j >= 0; j--) {
                common[i][j] = before.get(i).equals(after.get(j)) ? common[i + 1][j + 1] + 1
                        : Math.max(common[i + 1][j], common[i][j + 1]);
            }
        }
        List<String> out = new ArrayList<>();
        int i = 0;
        int j = 0;
        while (i < before.size() || j < after.size()) {
            if (i < before.size() && j < after.size() && before.get(i).equals(after.get(j))) {
                i++;
                j++;
            } else if (i < before.size() && (j == after.size() || common[i + 1][j] >= common[i][j + 1])) {
                out.add("- " + before.get(i++).substring(2));
            } else {
                out.add("+ " + after.get(j++).substring(2));
            }
        }
        return out;
    }

    private static void out(String line) {
        System.out.println(line);
    }

    private static String trace(Throwable e) {
        StringBuilder text = new StringBuilder();
        for (Throwable cause = e; cause != null; cause = cause.getCause() == cause ? null : cause.getCause()) {
            text.append(cause == e ? "" : "\ncaused by ").append(cause);
            int shown = 0;
            for (StackTraceElement frame : cause.getStackTrace()) {
                if (!frame.getClassName().matches("(org\\.robolectric|org\\.junit|jdk\\.internal|java\\.lang\\.reflect|com\\.zennolor\\.mobile\\.newsyun\\.device)\\..*")
                        && shown++ < 12) {
                    text.append("\n    at ").append(frame);
                }
            }
        }
        return text.toString();
    }

    // ---- Reading a command ----

    /** The words of a line; "double quotes" keep a text with spaces together (and stay on the word). */
    private static List<String> words(String line) {
        List<String> words = new ArrayList<>();
        Matcher m = Pattern.compile("\"[^\"]*\"(#\\d+)?|\\S+").matcher(line);
        while (m.find()) {
            words.add(m.group());
        }
        return words;
    }

    private static String arg(List<String> words, int index, String what) {
        if (index >= words.size()) {
            throw new Usage(words.get(0) + " needs " + what);
        }
        return words.get(index);
    }

    private static long number(String word) {
        if (!word.matches("\\d{1,9}")) {
            throw new Usage("not a number: " + word);
        }
        return Long.parseLong(word);
    }

    private static String unquote(String word) {
        return word.length() > 1 && word.startsWith("\"") && word.endsWith("\"") ? word.substring(1, word.length() - 1) : word;
    }
}
