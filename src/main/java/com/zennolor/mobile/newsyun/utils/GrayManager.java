package com.zennolor.mobile.newsyun.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

public class GrayManager {

    /**
     * Draws the view and everything in it without colour (memorial mode): its layer is painted
     * through a saturation-0 colour matrix. Given the window's decor view, it greys the whole screen.
     */
    public static void setColorThemeMode(View view) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        view.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }
}
