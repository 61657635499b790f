// Device stand-in: the phone's screen (its windows, the views on them, screenshots), read from the running app.
package com.zennolor.mobile.newsyun.device;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import static org.robolectric.Shadows.shadowOf;

/** The windows of one activity (its own first, then its dialogs and popups in the order they came up). */
final class Screen {

    /** Ids of the window frames that tell nothing by themselves. */
    private static final Set<String> FRAME_IDS = Set.of("android:content", "action_bar_root", "decor_content_parent",
            "action_mode_bar_stub", "android:statusBarBackground", "android:navigationBarBackground", "parentPanel",
            "topPanel", "contentPanel", "customPanel", "buttonPanel", "title_template", "scrollView", "custom",
            "textSpacerNoButtons", "textSpacerNoTitle", "spacer", "action_bar_activity_content");

    /** One window: its root view, its place on the screen and its name. */
    static final class Win {
        final View root;
        final WindowManager.LayoutParams params;
        final Rect frame = new Rect();
        final String name;

        Win(View root, WindowManager.LayoutParams params, String name) {
            this.root = root;
            this.params = params;
            this.name = name;
        }

        /** A dialog or focusable popup keeps touches from the windows under it. */
        boolean modal() {
            return params != null && (params.flags & (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)) == 0;
        }
    }

    final List<Win> windows = new ArrayList<>();

    Screen(Activity activity) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        Win main = new Win(decor, null, activity.getClass().getSimpleName());
        main.frame.set(0, 0, decor.getWidth(), decor.getHeight());
        windows.add(main);
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        List<View> views = ReflectionHelpers.getField(global, "mViews");
        List<WindowManager.LayoutParams> params = ReflectionHelpers.getField(global, "mParams");
        for (int i = 0; i < views.size(); i++) {
            View root = views.get(i);
            // Only the windows this process added for this activity are listed. Toasts, the soft
            // keyboard and the system bars, which a real phone's screen also shows, are never
            // among them, so find() and lines() cannot reach them.
            if (root == decor || root.getVisibility() != View.VISIBLE || activityOf(root.getContext()) != activity) {
                continue;
            }
            Win win = new Win(root, params.get(i), windowName(root));
            Gravity.apply(win.params.gravity, root.getWidth(), root.getHeight(), main.frame, win.params.x,
                    win.params.y, win.frame);
            windows.add(win);
        }
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static String windowName(View root) {
        Object window = root.getClass().getName().equals("com.android.internal.policy.DecorView")
                ? ReflectionHelpers.getField(root, "mWindow") : null;
        Object callback = window instanceof Window ? ((Window) window).getCallback() : null;
        for (Object wrapped; callback != null && (wrapped = call(callback, "getWrapped")) != null; ) {
            callback = wrapped;
        }
        if (callback != null) {
            return "dialog " + name(callback.getClass());
        }
        return root.getClass().getName().contains("PopupWindow") ? "popup" : "window " + name(root.getClass());
    }

    Win top() {
        return windows.isEmpty() ? null : windows.get(windows.size() - 1);
    }

    // ---- Reading the views ----

    /** Shown and not wholly clipped away (off the window, or scrolled out of a parent). */
    static boolean visible(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    /** The lines of the screen: a header for each window, then its views, indented by nesting. */
    List<String> lines() {
        List<String> lines = new ArrayList<>();
        for (Win win : windows) {
            lines.add(header(win));
            list(win, win.root, 0, lines);
        }
        return lines;
    }

    static String header(Win win) {
        return "== " + win.name + " [" + win.frame.left + "," + win.frame.top + "][" + win.frame.right + ","
                + win.frame.bottom + "] ==";
    }

    private void list(Win win, View view, int depth, List<String> lines) {
        if (!visible(view)) {
            return;
        }
        boolean shown = worthShowing(view);
        if (shown) {
            lines.add("  ".repeat(depth + 1) + describe(win, view));
        }
        if (view instanceof WebView && shadowOf((WebView) view) instanceof WebHost) {
            for (String link : ((WebHost) shadowOf((WebView) view)).links()) {
                lines.add("  ".repeat(depth + 2) + "link " + quote(link));
            }
        }
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                list(win, group.getChildAt(i), shown ? depth + 1 : depth, lines);
            }
        }
    }

    private static boolean worthShowing(View view) {
        String id = idName(view);
        return view instanceof TextView || has(view.getContentDescription()) || view.isClickable()
                || view.isLongClickable() || view instanceof Checkable || scrolls(view)
                || (id != null && !FRAME_IDS.contains(id)) || (view instanceof ImageView && view.isClickable());
    }

    private static boolean scrolls(View view) {
        return view instanceof AdapterView || view instanceof ScrollView || view instanceof HorizontalScrollView
                || view instanceof WebView || method(view, "getAdapter") != null
                || view.canScrollVertically(1) || view.canScrollVertically(-1)
                || view.canScrollHorizontally(1) || view.canScrollHorizontally(-1);
    }

    /** One view: class, #id, text, hint, description, state, list or pager size, bounds on the screen. */
    static String describe(Win win, View view) {
        StringBuilder line = new StringBuilder(name(view.getClass()));
        String id = idName(view);
        if (id != null) {
            line.append(" #").append(id);
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            line.append(' ').append(quote(text.getText()));
            if (text.getText().length() == 0 && has(text.getHint())) {
                line.append(" hint=").append(quote(text.getHint()));
            }
        }
        if (has(view.getContentDescription())) {
            line.append(" desc=").append(quote(view.getContentDescription()));
        }
        if (view instanceof WebView) {
            ShadowWebView web = shadowOf((WebView) view);
            if (((WebView) view).getUrl() != null) {
                line.append(" url=").append(((WebView) view).getUrl());
            }
            if (web instanceof WebHost) {
                line.append(((WebHost) web).describe());
            }
            if (web.getLastLoadDataWithBaseURL() != null) {
                line.append(" page=").append(quote(web.getLastLoadDataWithBaseURL().data.replaceAll("<[^>]*>", " ")));
            } else if (web.getLastLoadData() != null) {
                line.append(" page=").append(quote(web.getLastLoadData().data.replaceAll("<[^>]*>", " ")));
            }
        }
        List<String> state = new ArrayList<>();
        if (view instanceof Checkable) {
            state.add(((Checkable) view).isChecked() ? "checked" : "unchecked");
        }
        if (view.isSelected()) {
            state.add("selected");
        }
        if (!view.isEnabled()) {
            state.add("disabled");
        }
        if (view.isFocused() && view instanceof EditText) {
            state.add("focused");
        }
        if (view.isClickable() && !(view instanceof EditText)) {
            state.add("clickable");
        }
        if (view.isLongClickable() && !(view instanceof EditText)) {
            state.add("long-clickable");
        }
        Integer count = itemCount(view);
        Object page = call(view, "getCurrentItem");
        if (page instanceof Integer) {
            state.add("page " + ((Integer) page + 1) + "/" + count);
        } else if (count != null) {
            state.add(count + " items");
        }
        if (!state.isEmpty()) {
            line.append(" {").append(String.join(", ", state)).append('}');
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int left = at[0] + win.frame.left;
        int top = at[1] + win.frame.top;
        return line.append(" [").append(left).append(',').append(top).append("][").append(left + view.getWidth())
                .append(',').append(top + view.getHeight()).append(']').toString();
    }

    private static Integer itemCount(View view) {
        if (view instanceof AdapterView) {
            Adapter adapter = ((AdapterView<?>) view).getAdapter();
            return adapter == null ? null : adapter.getCount();
        }
        Object adapter = call(view, "getAdapter");
        Object count = adapter == null ? null : call(adapter, "getItemCount");
        count = count != null || adapter == null ? count : call(adapter, "getCount");
        return count instanceof Integer ? (Integer) count : null;
    }

    static String idName(View view) {
        int id = view.getId();
        if (id == View.NO_ID || (id >>> 24) == 0) {
            return null;
        }
        try {
            Resources res = view.getResources();
            String name = res.getResourceEntryName(id);
            return "android".equals(res.getResourcePackageName(id)) ? "android:" + name : name;
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    static String textOf(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            return text.getText().length() > 0 ? text.getText().toString() : has(text.getHint()) ? text.getHint().toString() : "";
        }
        return "";
    }

    private static boolean has(CharSequence text) {
        return text != null && text.length() > 0;
    }

    private static String quote(CharSequence text) {
        String plain = text.toString().replace("\n", "\\n").replaceAll("\\s+", " ").trim();
        return "\"" + (plain.length() > 100 ? plain.substring(0, 99) + "…" : plain) + "\"";
    }

    static String name(Class<?> type) {
        String name = type.getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    static Method method(Object target, String name, Class<?>... parameters) {
        try {
            return target.getClass().getMethod(name, parameters);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    static Object call(Object target, String name) {
        Method method = method(target, name);
        try {
            if (method != null) {
                method.setAccessible(true);
            }
            return method == null ? null : method.invoke(target);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    // ---- Finding a view ----

    /**
     * The visible view that a user means by {@code spec}: an id (resource entry name, "android:" for the framework's),
     * or a text, hint or description (exact first, then a part of it, any case); "quoted" means text only; a
     * trailing #n takes the n-th match. The top window is searched first; the ones under it only while the windows
     * above let touches through.
     */
    View find(String spec) {
        int nth = 1;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(.+)#(\\d+)").matcher(spec);
        if (m.matches()) {
            spec = m.group(1);
            nth = Integer.parseInt(m.group(2));
        }
        boolean textOnly = spec.length() > 1 && spec.startsWith("\"") && spec.endsWith("\"");
        String wanted = textOnly ? spec.substring(1, spec.length() - 1) : spec.replaceFirst("^@\\+?(android:)?id/", "$1");
        for (int w = windows.size() - 1; w >= 0; w--) {
            List<View> all = new ArrayList<>();
            collect(windows.get(w).root, all);
            for (int pass = textOnly ? 2 : 0; pass < 4; pass++) {
                List<View> found = new ArrayList<>();
                for (View view : all) {
                    if (matches(view, wanted, pass)) {
                        found.add(view);
                    }
                }
                if (found.size() >= nth) {
                    return found.get(nth - 1);
                } else if (!found.isEmpty()) {
                    throw new Driver.Usage("only " + found.size() + " views match " + wanted);
                }
            }
            if (windows.get(w).modal() && w > 0) {
                throw new Driver.Usage("no \"" + wanted + "\" on the " + windows.get(w).name + " (it covers the screen)");
            }
        }
        throw new Driver.Usage("no view \"" + wanted + "\" on the screen");
    }

    private static void collect(View view, List<View> out) {
        if (!visible(view)) {
            return;
        }
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static boolean matches(View view, String wanted, int pass) {
        if (pass < 2) {
            return (pass == 0 ? wanted : "android:" + wanted).equals(idName(view));
        }
        CharSequence desc = view.getContentDescription();
        for (String text : new String[] {textOf(view), desc == null ? "" : desc.toString()}) {
            text = text.trim();
            if (pass == 2 ? text.equals(wanted) : !text.isEmpty() && text.toLowerCase().contains(wanted.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /** Taps the link with that text (or a part of it) on a page of the top window. */
    void follow(String text) {
        List<View> all = new ArrayList<>();
        collect(top().root, all);
        for (boolean exact : new boolean[] {true, false}) {
            for (View view : all) {
                if (view instanceof WebView && shadowOf((WebView) view) instanceof WebHost) {
                    WebHost web = (WebHost) shadowOf((WebView) view);
                    for (String link : web.links()) {
                        if (exact ? link.equals(text) : link.toLowerCase().contains(text.toLowerCase())) {
                            web.follow(link);
                            return;
                        }
                    }
                }
            }
        }
        throw new Driver.Usage("no link \"" + text + "\" on a page of the screen");
    }

    /** The window that holds a view. */
    Win windowOf(View view) {
        View root = view.getRootView();
        for (Win win : windows) {
            if (win.root == root) {
                return win;
            }
        }
        throw new Driver.Usage("that view is on no window of the screen");
    }

    /** The largest visible view of the top window that can scroll that way (+1 down or right, -1 up or left). */
    View scroller(boolean horizontal, int direction) {
        List<View> all = new ArrayList<>();
        collect(top().root, all);
        View best = null;
        for (View view : all) {
            boolean can = horizontal ? view.canScrollHorizontally(direction) || call(view, "getCurrentItem") != null
                    : view.canScrollVertically(direction);
            if (can && (best == null || view.getWidth() * view.getHeight() > best.getWidth() * best.getHeight())) {
                best = view;
            }
        }
        return best;
    }

    // ---- Screenshot ----

    /** Draws the windows, the top one last, into a PNG the size of the screen. */
    void shot(Path file) throws IOException {
        // Only this app's windows for the activity are drawn, on a black canvas the size of its
        // decor view. A real screenshot of the display also shows the status bar, navigation bar
        // and soft keyboard, which the system draws in windows of other processes.
        Win main = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, main.frame.width()), Math.max(1, main.frame.height()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        for (Win win : windows) {
            if (win.params != null && (win.params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Color.argb(Math.round(win.params.dimAmount * 255), 0, 0, 0));
            }
            int saved = canvas.save();
            canvas.translate(win.frame.left, win.frame.top);
            // The display draws a window through its root's layer paint (e.g. a colour filter on the decor view).
            Paint layer = win.root.getLayerType() == View.LAYER_TYPE_NONE ? null : ReflectionHelpers.getField(win.root, "mLayerPaint");
            if (layer != null) {
                canvas.saveLayer(null, layer);
            }
            win.root.draw(canvas);
            canvas.restoreToCount(saved);
        }
        try (OutputStream out = Files.newOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
