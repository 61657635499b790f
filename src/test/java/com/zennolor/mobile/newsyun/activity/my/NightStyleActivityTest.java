/*
 * Checks the night-style screen. Tapping the dark row gives the title the dark package's colour,
 * shows the dark check mark and makes SkinInfo report dark with light status-bar text. The light
 * row brings the day colour back and marks the status bar dark again. It runs without a server, so
 * it does not extend ServerTest.
 */
package com.zennolor.mobile.newsyun.activity.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.skin.SkinInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Night mode: the rows of the night-style screen re-skin it from the dark package and back. */
@RunWith(RobolectricTestRunner.class)
public class NightStyleActivityTest {

    @Test
    public void darkTakesTheDarkPackagesColoursAndLightBringsTheDayOnesBack() {
        NightStyleActivity activity = Robolectric.buildActivity(NightStyleActivity.class).setup().get();
        TextView title = activity.findViewById(R.id.title);
        assertEquals(0xFF242424, title.getCurrentTextColor()); // color_black_24_b3, day

        // The re-skin applies at once to the existing views, so the same TextView shows the new
        // colour without rebuilding the activity.
        activity.findViewById(R.id.ll_darkcolour).performClick();
        assertEquals(0xFFB3B3B3, title.getCurrentTextColor()); // the same name in the dark package
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_darkcolour).getVisibility());
        // SkinInfo reports the dark state for this screen, and status-bar icons are no longer
        // dark.
        assertTrue(SkinInfo.getInstance().isDark(activity));
        assertFalse(SkinInfo.getInstance().isStatusBarFontDark(activity, "NightStyleActivity"));

        activity.findViewById(R.id.ll_lightcolour).performClick();
        assertEquals(0xFF242424, title.getCurrentTextColor());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_darkcolour).getVisibility());
        // Choosing light stores theme mode 2 in SkinInfo.
        assertEquals(2, SkinInfo.getInstance().getInAppThemeMode(activity));
        assertTrue(SkinInfo.getInstance().isStatusBarFontDark(activity, "NightStyleActivity"));
    }
}
