// Stand-in for CacheWebView (not served): a WebView whose cache strategy maps onto the platform WebView's cache modes.
package ren.yale.android.cachewebviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class CacheWebView extends WebView {

    private static final CacheConfig sCacheConfig = new CacheConfig();

    public CacheWebView(Context context) {
        super(context);
    }

    public CacheWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static CacheConfig getCacheConfig() {
        return sCacheConfig;
    }

    /** FORCE: pages and resources come from the cache while it has them, else from the network. */
    public void setCacheStrategy(WebViewCache.CacheStrategy strategy) {
        if (strategy == WebViewCache.CacheStrategy.FORCE) {
            getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        if (sCacheConfig.isDebug()) {
            Log.d("CacheWebView", "cache strategy " + strategy + ", " + sCacheConfig);
        }
    }
}
