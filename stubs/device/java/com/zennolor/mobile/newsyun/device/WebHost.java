// Device stand-in: the phone's web engine. It loads a WebView's page and tells the app's WebViewClient and WebChromeClient, as the engine would; it runs no script.
package com.zennolor.mobile.newsyun.device;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * A page the app loads is fetched on a thread of its own (with -Dnewsyun.server, from that server: path and query
 * kept, as the HTTP stand-in does); then, on the main thread, the client hears onPageStarted, onReceivedError (no
 * answer) or onReceivedHttpError (status 400 and up), and onPageFinished, and the chrome client hears the progress
 * and the title. Scripts (evaluateJavascript, "javascript:" URLs) are kept, not run. Back and reload load the page
 * again; {@link #follow} is a tap on one of the page's links. A page laid out at its own height is as tall as its
 * text and pictures would be.
 */
@Implements(WebView.class)
public class WebHost extends ShadowWebView {

    @RealObject
    private WebView view;
    private int progress;
    private int loads;
    private String title;
    private final List<String> blocks = new ArrayList<>();
    private final Map<String, String> links = new LinkedHashMap<>();
    private final List<String> scripts = new ArrayList<>();

    @Implementation
    protected void loadUrl(String url) {
        loadUrl(url, null);
    }

    @Implementation
    protected void loadUrl(String url, Map<String, String> headers) {
        if (url.startsWith("javascript:")) {
            scripts.add(url.substring(11));
            return;
        }
        super.loadUrl(url, headers);
        pushEntryToHistory(url);
        load(url);
    }

    @Implementation
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
        scripts.add(script);
    }

    @Implementation
    protected void goBack() {
        if (canGoBack()) {
            super.goBack();
            load(getUrl());
        }
    }

    @Implementation
    protected void reload() {
        super.reload();
        load(getUrl());
    }

    @Implementation
    protected int getProgress() {
        return progress;
    }

    @Implementation
    protected String getTitle() {
        return title != null ? title : super.getTitle();
    }

    @Implementation
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getSize(heightSpec);
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY) {
            float dp = view.getResources().getDisplayMetrics().density;
            int columns = Math.max(1, (int) ((width / dp - 32) / 16));
            int content = blocks.isEmpty() ? 0 : 16;
            for (String block : blocks) {
                content += block.isEmpty() ? (int) ((width / dp - 32) * 9 / 16) : ((block.length() + columns - 1) / columns * 27 + 16);
            }
            int tall = (int) (content * dp);
            height = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.AT_MOST ? Math.min(tall, height) : tall;
        }
        reflector(ViewFrame.class, view).setMeasuredDimension(width, height);
    }

    /** The engine's part of a layout: the view takes its place. */
    @Implementation
    protected boolean setFrame(int left, int top, int right, int bottom) {
        return reflector(ViewFrame.class, view).setFrame(left, top, right, bottom);
    }

    /** View's own members, which WebView hands to its engine. */
    @ForType(View.class)
    interface ViewFrame {
        @Direct
        boolean setFrame(int left, int top, int right, int bottom);

        void setMeasuredDimension(int width, int height);
    }

    /** A tap on the page's link with that text: the client may take it over, else the page there loads. */
    public boolean follow(String text) {
        String url = links.get(text);
        if (url == null) {
            return false;
        }
        if (!client().shouldOverrideUrlLoading(view, request(url))) {
            view.loadUrl(url);
        }
        return true;
    }

    /** What the screen shows of the page: its title, text, the last script handed to it. */
    String describe() {
        StringBuilder line = new StringBuilder();
        if (title != null) {
            line.append(" title=\"").append(title).append('"');
        }
        String text = String.join(" ", blocks).trim();
        if (!text.isEmpty()) {
            line.append(" text=\"").append(text.length() > 100 ? text.substring(0, 99) + "…" : text).append('"');
        }
        if (!scripts.isEmpty()) {
            String script = scripts.get(scripts.size() - 1);
            line.append(" script=\"").append(script.length() > 60 ? script.substring(0, 59) + "…" : script).append('"');
        }
        return line.toString();
    }

    Iterable<String> links() {
        return links.keySet();
    }

    private void load(String url) {
        int load = ++loads;
        progress = 10;
        title = null;
        blocks.clear();
        links.clear();
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (load == loads && !wasDestroyCalled()) {
                client().onPageStarted(view, url, null);
                chrome().onProgressChanged(view, progress);
            }
        });
        new Thread(() -> {
            String[] page = {""};
            int status = url.startsWith("about:") ? 200 : fetch(url, page);
            main.post(() -> {
                if (load == loads && !wasDestroyCalled()) {
                    finish(url, status, page[0]);
                }
            });
        }, "web page").start();
    }

    /** The status of the answer at url (-1: none), its body put in page[0]. */
    private static int fetch(String url, String[] page) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(address(url)).openConnection();
            int status = http.getResponseCode();
            try (InputStream in = status < 400 ? http.getInputStream() : http.getErrorStream()) {
                page[0] = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            return status;
        } catch (IOException | IllegalArgumentException e) {
            page[0] = String.valueOf(e.getMessage());
            return -1;
        }
    }

    private static String address(String url) {
        String server = System.getProperty("newsyun.server");
        if (server == null || !url.startsWith("http")) {
            return url;
        }
        URI uri = URI.create(url);
        return server + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
    }

    private void finish(String url, int status, String page) {
        if (status < 0) {
            client().onReceivedError(view, request(url), new WebResourceError() {
                @Override
                public int getErrorCode() {
                    return WebViewClient.ERROR_CONNECT;
                }

                @Override
                public CharSequence getDescription() {
                    return page;
                }
            });
        } else if (status >= 400) {
            client().onReceivedHttpError(view, request(url), new WebResourceResponse("text/html", "utf-8", status,
                    "HTTP " + status, Map.of(), new ByteArrayInputStream(page.getBytes(StandardCharsets.UTF_8))));
        } else {
            read(page);
        }
        progress = 100;
        chrome().onProgressChanged(view, progress);
        if (title != null) {
            chrome().onReceivedTitle(view, title);
        }
        view.requestLayout();
        client().onPageFinished(view, url);
    }

    /** The title, text blocks (an empty one for a picture) and links of an HTML page. */
    private void read(String page) {
        Matcher t = Pattern.compile("<title>(.*?)</title>", Pattern.DOTALL).matcher(page);
        title = t.find() ? text(t.group(1)) : null;
        String body = page.replaceAll("(?s)<(script|style|head)\\b.*?</\\1>", "");
        Matcher m = Pattern.compile("(?s)<img\\b[^>]*>|<(h\\d|p|li|div)\\b[^>]*>(.*?)</\\1>").matcher(body);
        while (m.find()) {
            blocks.add(m.group(1) == null ? "" : text(m.group(2)));
        }
        Matcher a = Pattern.compile("(?s)<a\\b[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>").matcher(body);
        while (a.find()) {
            links.put(text(a.group(2)), a.group(1).replace("&amp;", "&"));
        }
    }

    private static String text(String html) {
        return html.replaceAll("<[^>]*>", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&")
                .replaceAll("\\s+", " ").trim();
    }

    private WebViewClient client() {
        return getWebViewClient() != null ? getWebViewClient() : new WebViewClient();
    }

    private WebChromeClient chrome() {
        return getWebChromeClient() != null ? getWebChromeClient() : new WebChromeClient();
    }

    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse(url);
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
    }
}
