// Stand-in for skin-support's SkinCompatResources (not served): the loaded skin's resource in place of the app's.
package skin.support.content.res;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

/** Each getter gives the skin's resource of the same type and name as resId, else the app's own. */
public final class SkinCompatResources {
    private static Resources sResources;
    private static String sPackageName;

    private SkinCompatResources() {
    }

    /** The resources of the loaded skin package; null restores the app's own. */
    public static void setSkin(Resources resources, String packageName) {
        sResources = resources;
        sPackageName = packageName;
    }

    public static boolean isDefaultSkin() {
        return sResources == null;
    }

    public static int getColor(Context context, int resId) {
        int id = skinId(context, resId);
        return id != 0 ? ResourcesCompat.getColor(sResources, id, null) : ContextCompat.getColor(context, resId);
    }

    public static ColorStateList getColorStateList(Context context, int resId) {
        int id = skinId(context, resId);
        return id != 0 ? ResourcesCompat.getColorStateList(sResources, id, null) : ContextCompat.getColorStateList(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        int id = skinId(context, resId);
        return id != 0 ? ResourcesCompat.getDrawable(sResources, id, null) : ContextCompat.getDrawable(context, resId);
    }

    public static XmlResourceParser getXml(Context context, int resId) {
        int id = skinId(context, resId);
        return id != 0 ? sResources.getXml(id) : context.getResources().getXml(resId);
    }

    private static int skinId(Context context, int resId) {
        if (sResources == null) {
            return 0;
        }
        Resources app = context.getResources();
        try {
            return sResources.getIdentifier(app.getResourceEntryName(resId), app.getResourceTypeName(resId), sPackageName);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }
}
