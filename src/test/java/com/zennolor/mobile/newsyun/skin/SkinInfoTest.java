/*
 * These tests check that a night mode chosen through SkinInfo is read back after a fresh
 * App.onCreate, and that switching to mode 0 or to following the system changes the colours the
 * skin library resolves.
 */
package com.zennolor.mobile.newsyun.skin;

import static org.junit.Assert.assertEquals;

import com.zennolor.mobile.newsyun.App;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.my.NightStyleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import skin.support.content.res.SkinCompatResources;

/** Night mode: the choice kept for the next start, and following the system. */
@RunWith(RobolectricTestRunner.class)
public class SkinInfoTest {

    private final App app = (App) RuntimeEnvironment.getApplication();

    @Test
    public void theChoiceHoldsAtTheNextStartAndFollowingTheSystemTracksItsMode() {
        NightStyleActivity activity = Robolectric.buildActivity(NightStyleActivity.class).setup().get();
        // Mode 1 is chosen here and must still be read back after the restart below.
        SkinInfo.getInstance().applySkin(activity, 1);

        // The next start.
        app.onCreate();
        // App.onCreate runs again, and SkinInfo reads the stored choice back as 1.
        assertEquals(1, SkinInfo.getInstance().getInAppThemeMode(app));
        // The same colour resolves to 0xFFB3B3B3 while night applies and to 0xFF242424 in day
        // mode, as the asserts below show.
        assertEquals(0xFFB3B3B3, SkinCompatResources.getColor(app, R.color.color_black_24_b3));

        SkinInfo.getInstance().applySkin(activity, 0);
        assertEquals(0xFF242424, SkinCompatResources.getColor(app, R.color.color_black_24_b3));
        // The qualifier switches the system configuration to night; applySkin with no mode then
        // follows the system.
        RuntimeEnvironment.setQualifiers("+night");
        SkinInfo.getInstance().applySkin(activity);
        assertEquals(0xFFB3B3B3, SkinCompatResources.getColor(app, R.color.color_black_24_b3));
    }
}
