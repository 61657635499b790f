// Stand-in for the maker's lib_utils BarUtils (not served): navigation bar height from the window insets.
package spa.lyh.cn.lib_utils.translucent;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import spa.lyh.cn.lib_utils.translucent.listener.OnNavHeightListener;

public class BarUtils {

    /**
     * Tells the listener once the navigation bar's height and the navigation mode (system setting
     * "navigation_mode": 0 three buttons, 1 two buttons, 2 gestures); waits for the window to be
     * attached when its insets are not known yet.
     */
    public static void NavbarHeightCallback(Activity activity, OnNavHeightListener listener) {
        View decor = activity.getWindow().getDecorView();
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(decor);
        if (insets == null) {
            decor.post(() -> deliver(activity, ViewCompat.getRootWindowInsets(decor), listener));
        } else {
            deliver(activity, insets, listener);
        }
    }

    private static void deliver(Activity activity, WindowInsetsCompat insets, OnNavHeightListener listener) {
        int height = insets == null ? 0 : insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
        int mode = Settings.Secure.getInt(activity.getContentResolver(), "navigation_mode", 0);
        listener.getHeight(height, mode);
    }
}
