package com.zennolor.mobile.newsyun.skin;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import skin.support.SkinCompatManager;

/**
 * The skin loader strategy of the night skin: the skin package ships in the app's assets
 * (skin/night.skin, built from dark/) and is copied to the app's storage once a run, where the
 * skin manager reads it.
 */
public class SDCardSkinLoader implements SkinCompatManager.SkinLoaderStrategy {
    public static final int SKIN_LOADER_STRATEGY_SDCARD = 1;
    private boolean copied;

    @Override
    public String getSkinPath(Context context, String skinName) {
        File file = new File(new File(context.getFilesDir(), "skin"), skinName);
        if (!copied) {
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open("skin/" + skinName);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                copied = true;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return file.getAbsolutePath();
    }

    @Override
    public int getType() {
        return SKIN_LOADER_STRATEGY_SDCARD;
    }
}
