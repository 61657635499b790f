package com.zennolor.mobile.newsyun.skin;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.my.NightStyleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import skin.support.SkinCompatManager;
import skin.support.app.SkinAppCompatViewInflater;
import skin.support.app.SkinCardViewInflater;
import skin.support.constraint.app.SkinConstraintViewInflater;
import skin.support.content.res.SkinCompatResources;
import skin.support.design.app.SkinMaterialViewInflater;

/** Night mode (J28): the choice kept for the next start, and following the system. */
@RunWith(RobolectricTestRunner.class)
public class SkinInfoTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The next start: the skin set up again as App.onCreate does. */
    private void startApp() {
        SkinInfo.getInstance().with(app, 0);
        SkinCompatManager.withoutActivity(app)
                .addStrategy(new SDCardSkinLoader())
                .addInflater(new SkinAppCompatViewInflater())
                .addInflater(new SkinMaterialViewInflater())
                .addInflater(new SkinConstraintViewInflater())
                .addInflater(new SkinCardViewInflater())
                .setSkinWindowBackgroundEnable(false)
                .loadSkin();
    }

    @Test
    public void theChoiceHoldsAtTheNextStartAndFollowingTheSystemTracksItsMode() {
        NightStyleActivity activity = Robolectric.buildActivity(NightStyleActivity.class).setup().get();
        SkinInfo.getInstance().applySkin(activity, 1);

        startApp();
        assertEquals(1, SkinInfo.getInstance().getInAppThemeMode(app));
        assertEquals(0xFFB3B3B3, SkinCompatResources.getColor(app, R.color.color_black_24_b3));

        SkinInfo.getInstance().applySkin(activity, 0);
        assertEquals(0xFF242424, SkinCompatResources.getColor(app, R.color.color_black_24_b3));
        RuntimeEnvironment.setQualifiers("+night");
        SkinInfo.getInstance().applySkin(activity);
        assertEquals(0xFFB3B3B3, SkinCompatResources.getColor(app, R.color.color_black_24_b3));
    }
}
