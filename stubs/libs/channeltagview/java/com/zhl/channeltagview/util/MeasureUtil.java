// Stand-in for ChannelTagView's MeasureUtil (not served): the screen size in pixels.
package com.zhl.channeltagview.util;

import android.content.Context;

public class MeasureUtil {

    public static int getScreenWidthSize(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightSize(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
