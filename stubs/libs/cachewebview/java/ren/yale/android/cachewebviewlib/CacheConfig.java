// Stand-in for CacheWebView's cache settings (not served): where and how much the web cache may keep.
package ren.yale.android.cachewebviewlib;

import android.content.Context;

public class CacheConfig {

    private String mCacheDir;
    private long mDiskCacheSize;
    private long mMemCacheSize;
    private boolean mDebug;

    public CacheConfig init(Context context, String cacheDir, long diskCacheSize, long memCacheSize) {
        mCacheDir = cacheDir != null ? cacheDir : context.getCacheDir().getAbsolutePath();
        mDiskCacheSize = diskCacheSize;
        mMemCacheSize = memCacheSize;
        return this;
    }

    public CacheConfig enableDebug(boolean debug) {
        mDebug = debug;
        return this;
    }

    boolean isDebug() {
        return mDebug;
    }

    @Override
    public String toString() {
        return "dir " + mCacheDir + ", disk " + mDiskCacheSize + " B, memory " + mMemCacheSize + " B";
    }
}
