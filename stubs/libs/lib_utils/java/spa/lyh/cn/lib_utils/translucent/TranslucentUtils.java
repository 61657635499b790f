// Stand-in for the maker's lib_utils TranslucentUtils (not served): window content behind clear system bars.
package spa.lyh.cn.lib_utils.translucent;

import android.graphics.Color;
import android.os.Build;
import android.view.Window;

import androidx.core.view.WindowCompat;

public class TranslucentUtils {

    /** Lays the window out behind both system bars and makes the bars transparent. */
    public static void setTranslucentBoth(Window window) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setStatusBarContrastEnforced(false);
            window.setNavigationBarContrastEnforced(false);
        }
    }
}
