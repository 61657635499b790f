// Stand-in for skin-support's SkinCompatHelper (not served): which resource ids a skin can replace.
package skin.support.widget;

public final class SkinCompatHelper {
    public static final int INVALID_ID = 0;

    private SkinCompatHelper() {
    }

    /** resId when a skin can replace it; INVALID_ID for no id and for the framework's (0x01......). */
    public static int checkResourceId(int resId) {
        return resId >>> 24 == 0x01 ? INVALID_ID : resId;
    }
}
