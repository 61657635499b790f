package com.zennolor.mobile.newsyun.utils.clean;

import android.content.Context;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;

/**
 * Clears Glide's disk cache of images, which must not be done on the main thread (its memory cache
 * is cleared on the main thread by the caller).
 */
public class ClearCacheTask extends AsyncTask<Context, Void, Void> {

    @Override
    protected Void doInBackground(Context... contexts) {
        for (Context context : contexts) {
            Glide.get(context).clearDiskCache();
        }
        return null;
    }
}
