package com.zennolor.mobile.newszu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Pictures made small enough to upload, as Base64 text.
 */
public class PicShrink {

    /** The longest side of a picture after compress. */
    private static final int MAX_SIDE = 1280;

    /** A picture file as Base64: a GIF as its own bytes, other pictures shrunk to a JPEG. */
    public static String urlToBase64(String path, Context context) {
        if (Utils.isGifPicture(path)) {
            return endcodeFileToString(path);
        }
        return endcodeBitmapToString(compress(context, Uri.fromFile(new File(path))), 80, Bitmap.CompressFormat.JPEG);
    }

    /** The picture, read at a size whose longest side is at most MAX_SIDE; null if unreadable. */
    public static Bitmap compress(Context context, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(context, uri, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return decode(context, uri, options);
    }

    public static String endcodeBitmapToString(Bitmap bitmap, int quality, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** The file's bytes as Base64 (a path or a file:// address); empty if unreadable. */
    public static String endcodeFileToString(String path) {
        File file = new File(path.startsWith("file:") ? Uri.parse(path).getPath() : path);
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return "";
        }
    }

    private static Bitmap decode(Context context, Uri uri, BitmapFactory.Options options) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
