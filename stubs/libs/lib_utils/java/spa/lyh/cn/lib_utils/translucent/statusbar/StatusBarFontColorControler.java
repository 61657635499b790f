// Stand-in for the maker's lib_utils StatusBarFontColorControler (not served): status bar icon colour.
package spa.lyh.cn.lib_utils.translucent.statusbar;

import android.view.Window;

import androidx.core.view.WindowCompat;

public class StatusBarFontColorControler {

    /** dark true gives dark status bar icons and text (for a light background). */
    public static void setStatusBarMode(Window window, boolean dark) {
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(dark);
    }
}
