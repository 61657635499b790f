// Stand-in for CacheWebView's WebViewCache (not served): the cache strategies.
package ren.yale.android.cachewebviewlib;

public class WebViewCache {

    public enum CacheStrategy { FORCE }
}
