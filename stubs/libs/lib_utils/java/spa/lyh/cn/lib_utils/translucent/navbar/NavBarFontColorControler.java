// Stand-in for the maker's lib_utils NavBarFontColorControler (not served): navigation bar icon colour.
package spa.lyh.cn.lib_utils.translucent.navbar;

import android.view.Window;

import androidx.core.view.WindowCompat;

public class NavBarFontColorControler {

    /** dark true gives dark navigation bar buttons (for a light background). */
    public static void setNavBarMode(Window window, boolean dark) {
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightNavigationBars(dark);
    }
}
