/*
 * Independent static helpers: reading an asset as text, drawing a drawable into a bitmap, a
 * digits-only input filter, formatting counts in 万 units, choosing media permissions by SDK level,
 * picking a column count from screen proportions, and a recursive file search. getColumns feeds
 * the width scaling in CarouselView and HeadLineView.
 */
package com.zennolor.mobile.newsyun.utils;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.EditText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    /**
     * Reads the whole asset in 1 KB chunks. On any IOException it returns "", because result is
     * only assigned after a complete read.
     */
    public static String getPhoneCountryList(Context context, String name) {
        String result = "";
        // try-with-resources closes the asset stream on both success and failure.
        try (InputStream in = context.getAssets().open(name)) {
            byte[] buffer = new byte[1024];
            ByteArrayOutputStream output = new ByteArrayOutputStream();

            while (true) {
                int n = in.read(buffer);
                if (n == -1) {
                    break;
                }
                output.write(buffer, 0, n);
            }

            // ByteArrayOutputStream.toString() decodes with the platform default charset.
            result = output.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Renders at the drawable's intrinsic size; Bitmap.createBitmap throws if either size is 0 or
     * negative, as with drawables that have no intrinsic size.
     */
    public static Bitmap getBitmapFromDrawable(Drawable d) {
        Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds cover the whole canvas, so the drawable fills the bitmap.
        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        d.draw(canvas);
        return bitmap;
    }


    /**
     * Length 0 means no length limit in the overload below.
     */
    public static void setEditTextInhibitInputOnlyNo(EditText editText) {
        setEditTextInhibitInputOnlyNo(editText, 0);
    }

    /**
     * 只接受含数字的输入，length大于0时限制最大长度
     *
     * @param editText
     */
    public static void setEditTextInhibitInputOnlyNo(EditText editText, int length) {
        InputFilter digitFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                // Keeps the whole inserted chunk if it contains at least one digit and drops it
                // otherwise. Pasting "a1" keeps "a1", while typing "a" is rejected. Deletions
                // pass, because their source is empty and returning "" leaves them unchanged.
                Pattern pattern1 = Pattern.compile("\\d");
                Matcher matcher1 = pattern1.matcher(source.toString());
                if (matcher1.find()) {
                    return source;
                }
                return "";
            }
        };
        // The digit filter runs first, then LengthFilter caps the total length.
        if (length > 0) {
            editText.setFilters(new InputFilter[]{digitFilter, new InputFilter.LengthFilter(length)});
        } else {
            editText.setFilters(new InputFilter[]{digitFilter});
        }
    }


    //显示几w
    public static String getWanNumber(int num) {
        // Zero and negative counts display as an empty string.
        if (num <= 0) return "";
        if (num < 10000) {
            return String.valueOf(num);
        } else {
            // y is the number of whole 万 and x is the remainder below 10000.
            int y = num / 10000;
            int x = num % 10000;
            // Remainders up to 1000 show no decimal: 10500 gives "1万". Above that, x always has
            // four digits, so its first character is the thousands digit: 12345 gives "1.2万".
            if (x <= 1000) {
                return y + "万";
            } else {
                String xw = String.valueOf(x).charAt(0) + "";
                return y + "." + xw + "万";
            }
        }
    }

    /**
     * SDK 34 and above gets READ_MEDIA_VISUAL_USER_SELECTED plus READ_MEDIA_IMAGES, SDK 33 gets
     * READ_MEDIA_IMAGES only, and older versions get READ_EXTERNAL_STORAGE.
     */
    public static ArrayList<String> getAlbumPermission() {
        ArrayList<String> permissions = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= 33) {
            if (Build.VERSION.SDK_INT >= 34) {
                permissions.add(READ_MEDIA_VISUAL_USER_SELECTED);
            }
            permissions.add(READ_MEDIA_IMAGES);
        } else {
            permissions.add(READ_EXTERNAL_STORAGE);
        }
        return permissions;
    }

    /**
     * 获取自适应列数
     *
     * @return 列数
     */
    public static int getColumns(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).
                getDefaultDisplay().getMetrics(dm);
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;
        // Uses the current display orientation, so the result changes on rotation. 1080x2400 gives
        // 2.22, so 1 column; 2560x1600 gives 0.625, so 3 columns.
        float screenRatio = (float) heightPixels / (float) widthPixels;
        if (screenRatio >= 1.3f) {
            return 1;
        } else if (screenRatio >= 0.7f) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Depth-first search that returns the absolute path of the first regular file whose name
     * matches exactly, or "" if none matches. Directories whose listFiles returns null are
     * skipped, and the order of visits follows listFiles.
     */
    public static String searchSpecificFile(File root, String targetFileName) {
        File[] files = root.listFiles();

        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    String found = searchSpecificFile(file, targetFileName);
                    // An empty result means the subtree had no match, so the search continues with
                    // the next sibling.
                    if (!found.isEmpty()) {
                        return found;
                    }
                } else {
                    if (file.getName().equals(targetFileName)) {
                        return file.getAbsolutePath();
                    }
                }
            }
        }

        return "";
    }
}
