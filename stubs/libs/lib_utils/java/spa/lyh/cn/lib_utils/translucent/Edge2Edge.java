// Stand-in for the maker's lib_utils Edge2Edge (not served): edge-to-edge layout for an activity.
package spa.lyh.cn.lib_utils.translucent;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public class Edge2Edge {

    /** Draws the activity behind the system bars and into the display cutout. */
    public static void enable(Activity activity) {
        TranslucentUtils.setTranslucentBoth(activity.getWindow());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }
}
