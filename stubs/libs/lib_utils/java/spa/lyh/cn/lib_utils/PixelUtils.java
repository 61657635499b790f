// Stand-in for the maker's lib_utils PixelUtils (not served): dp/px conversion and system bar heights.
package spa.lyh.cn.lib_utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import spa.lyh.cn.lib_utils.translucent.BarUtils;
import spa.lyh.cn.lib_utils.translucent.listener.OnNavHeightListener;

public class PixelUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static float px2dip(Context context, int pxValue) {
        return pxValue / context.getResources().getDisplayMetrics().density;
    }

    /**
     * The status bar inset of the activity's window once it is attached, else the system's
     * status_bar_height dimension.
     */
    public static int getStatusBarHeight(Context context) {
        if (context instanceof Activity) {
            View decor = ((Activity) context).getWindow().getDecorView();
            WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decor);
            if (insets != null) {
                return insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            }
        }
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static void getNavigationBarHeight(Activity activity, OnNavHeightListener listener) {
        BarUtils.NavbarHeightCallback(activity, listener);
    }
}
