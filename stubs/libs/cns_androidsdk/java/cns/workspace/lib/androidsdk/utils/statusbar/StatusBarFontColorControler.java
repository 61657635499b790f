// Stand-in for the maker's androidsdk StatusBarFontColorControler (not served): dark or light status bar icons.
package cns.workspace.lib.androidsdk.utils.statusbar;

import android.app.Activity;
import android.view.Window;

import androidx.core.view.WindowCompat;

public class StatusBarFontColorControler {

    /** fontDark: dark icons and text, for a light status bar. */
    public static void setStatusBarMode(Activity activity, boolean fontDark) {
        Window window = activity.getWindow();
        WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(fontDark);
    }
}
