/*
 * Turns a picked picture into a square avatar without showing a crop screen. The bitmap is
 * decoded, turned upright from its EXIF orientation, cut to the largest centred square and written
 * as a JPEG to destinationUri's path. The result goes straight back through the fragment's
 * onActivityResult, so the selector handles it like a crop screen's answer.
 */
package com.zennolor.mobile.newsyun.pic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;
import com.luck.picture.lib.engine.CropFileEngine;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Crops the picture to its centre square (an avatar) into destinationUri, a file, and hands the
 * result to the selector's fragment as a crop screen would: requestCode with RESULT_OK and the
 * output, or RESULT_CROP_ERROR and the error.
 */
public class ImageFileCropEngine implements CropFileEngine {

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        // requireContext throws if the fragment is no longer attached; that happens before the
        // try, so the error result is not sent then.
        Context context = fragment.requireContext();
        Intent data = new Intent();
        try {
            Bitmap source;
            try (InputStream in = context.getContentResolver().openInputStream(srcUri)) {
                source = BitmapFactory.decodeStream(in);
            }
            if (source == null) {
                throw new IOException("not a picture: " + srcUri);
            }
            // Orientation is fixed before cutting, so the square comes from the upright picture
            // and the centre is the one the user sees.
            source = applyExifOrientation(context, srcUri, source);
            int size = Math.min(source.getWidth(), source.getHeight());
            // For a 4000 by 3000 picture, size is 3000 and the square starts at x 500, y 0, so
            // equal strips are cut from the left and right.
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
            // Writes through a plain file path, so destinationUri must be a file URI; a content
            // URI would not map to a writable path here.
            try (OutputStream out = new FileOutputStream(destinationUri.getPath())) {
                square.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            data.putExtra(MediaStore.EXTRA_OUTPUT, destinationUri);
            data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_WIDTH, size);
            data.putExtra(Crop.EXTRA_OUTPUT_IMAGE_HEIGHT, size);
            data.putExtra(Crop.EXTRA_OUTPUT_CROP_ASPECT_RATIO, 1f);
            // Called directly and synchronously, so the selector receives the crop result before
            // onStartCrop returns.
            fragment.onActivityResult(requestCode, Activity.RESULT_OK, data);
        } catch (IOException e) {
            data.putExtra(Crop.EXTRA_ERROR, e);
            fragment.onActivityResult(requestCode, Crop.RESULT_CROP_ERROR, data);
        }
    }

    /**
     * Opens the source a second time because the decode consumed the first stream; when no stream
     * can be opened the bitmap is returned as it is.
     */
    private static Bitmap applyExifOrientation(Context context, Uri srcUri, Bitmap source) throws IOException {
        int orientation;
        try (InputStream in = context.getContentResolver().openInputStream(srcUri)) {
            if (in == null) {
                return source;
            }
            // A picture without an orientation tag reads as NORMAL and takes the default branch
            // unchanged.
            orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        }
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: matrix.setScale(-1, 1); break;
            case ExifInterface.ORIENTATION_ROTATE_180: matrix.setRotate(180); break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL: matrix.setScale(1, -1); break;
            // TRANSPOSE is a 90-degree turn followed by a horizontal mirror; TRANSVERSE does the
            // same after a 270-degree turn.
            case ExifInterface.ORIENTATION_TRANSPOSE: matrix.setRotate(90); matrix.postScale(-1, 1); break;
            case ExifInterface.ORIENTATION_ROTATE_90: matrix.setRotate(90); break;
            case ExifInterface.ORIENTATION_TRANSVERSE: matrix.setRotate(270); matrix.postScale(-1, 1); break;
            case ExifInterface.ORIENTATION_ROTATE_270: matrix.setRotate(270); break;
            default: return source;
        }
        // Filtering smooths the pixels when the matrix is applied; a new bitmap is made only when
        // the orientation needs a change.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
