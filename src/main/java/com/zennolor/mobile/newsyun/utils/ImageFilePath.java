/*
 * Bridges picture files and the Uris that the gallery, camera and system cropper exchange.
 * cropImage builds one crop request through cropIntent and starts it from a fragment or an
 * activity, so that the result comes back to that caller. getImageContentUri maps a file to its
 * media-store Uri, inserting the file into the store if needed. getPath goes the other way,
 * turning a file, document or content Uri into a file path, with getDataColumn reading the path
 * column of a content query.
 */
package com.zennolor.mobile.newsyun.utils;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * Picture files and the addresses that the gallery, camera and cropper use for them.
 */
public class ImageFilePath {

    /**
     * Asks the system cropper to crop the picture into outputPath (a square when no size is given),
     * answering the fragment with requestCode. The path is kept as "cahePicPath" for the answer.
     */
    public static void cropImage(Uri uri, int outputX, int outputY, int requestCode, String outputPath, Fragment fragment) {
        fragment.startActivityForResult(cropIntent(uri, outputX, outputY, outputPath), requestCode);
    }

    /** The same, answering the activity (which hands the answer on to its form). */
    public static void cropImage(Uri uri, int outputX, int outputY, int requestCode, String outputPath, Activity activity) {
        activity.startActivityForResult(cropIntent(uri, outputX, outputY, outputPath), requestCode);
    }

    /**
     * The cropper writes to the file rather than returning the bitmap, because return-data is
     * false. The output folder is created beforehand so that the cropper can write there.
     */
    private static Intent cropIntent(Uri uri, int outputX, int outputY, String outputPath) {
        File out = new File(outputPath);
        File dir = out.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // The cropper is granted both read and write access to the source Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // A custom output size is sent only when both dimensions are positive; otherwise only the
        // 1:1 aspect applies, and the cropper picks the size.
        if (outputX > 0 && outputY > 0) {
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
        }
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        intent.putExtra("outputFormat", "JPEG");
        // The output path is saved before the cropper starts, so the result handler can find the
        // cropped file later.
        SPUtil.setString("cahePicPath", outputPath);
        return intent;
    }

    /** The media store's address of the picture file, added to the store if it is not there. */
    public static Uri getImageContentUri(File imageFile, Context context) {
        String filePath = imageFile.getAbsolutePath();
        // Looks up the file by its stored path; the first matching row's id is appended to the
        // images Uri.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            }
        }
        // A file that is not in the store and not on disk gives null instead of a new row.
        if (!imageFile.exists()) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, filePath);
        // Adds the file to the store by its path and returns the new row's Uri.
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** The file path behind a picked file's address, or null when it has none. */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Only the primary volume is resolved: "primary:DCIM/a.jpg" becomes the external
                // storage directory plus "/DCIM/a.jpg". Ids on other volumes give null.
                return split.length > 1 && "primary".equalsIgnoreCase(split[0])
                        ? android.os.Environment.getExternalStorageDirectory() + "/" + split[1] : null;
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                // Media document ids look like "image:42". The prefix chooses the video, audio or
                // images table, any other prefix falls back to images, and the part after the
                // colon is looked up as _id.
                Uri contentUri = "video".equals(split[0]) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        : "audio".equals(split[0]) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Plain content Uris are queried directly for their path column.
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                selection, selectionArgs, null)) {
            // Returns null when the query gives no cursor or no row, or when the provider rejects
            // the column or the caller's access.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (IllegalArgumentException | SecurityException e) {
            return null;
        }
        return null;
    }
}
