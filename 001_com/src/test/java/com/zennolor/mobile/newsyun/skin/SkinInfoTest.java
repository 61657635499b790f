package com.zennolor.mobile.newsyun.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;

import com.zennolor.mobile.newsyun.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import skin.support.SkinCompatManager;
import skin.support.app.SkinAppCompatViewInflater;
import skin.support.app.SkinCardViewInflater;
import skin.support.constraint.app.SkinConstraintViewInflater;
import skin.support.content.res.SkinCompatResources;
import skin.support.design.app.SkinMaterialViewInflater;
import skin.support.widget.SkinCompatSupportable;

/** Night mode (J28) through SkinInfo and the skin manager, set up as App.onCreate does. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SkinInfoTest {

    /** A screen as base.BaseActivity makes it: the skin's delegate, told of each skin change. */
    public static class SkinActivity extends AppCompatActivity implements SkinCompatSupportable {
        int skinChanges;

        @Override
        public AppCompatDelegate getDelegate() {
            return SkinAppCompatDelegateImpl.get(this, this);
        }

        @Override
        public void applySkin() {
            skinChanges++;
        }
    }

    private Application app;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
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
    public void darkAndLightRecolourTheInflatedViewsAndTheBars() {
        SkinActivity activity = Robolectric.buildActivity(SkinActivity.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.textColor, "@color/color_black_24_b3").build();
        TextView text = (TextView) LayoutInflater.from(activity).getFactory2().onCreateView(null, "TextView", activity, attrs);
        assertEquals(0xFF242424, text.getCurrentTextColor());
        assertTrue(SkinInfo.getInstance().isStatusBarFontDark(activity, "MainActivity"));

        SkinInfo.getInstance().applySkin(activity, 1);
        assertEquals(0xFFB3B3B3, text.getCurrentTextColor());
        assertEquals(1, activity.skinChanges);
        assertTrue(SkinInfo.getInstance().isDark(activity));
        assertFalse(SkinInfo.getInstance().isStatusBarFontDark(activity, "MainActivity"));
        assertFalse(SkinInfo.getInstance().isNavBarFontDark(activity, "TextSizeDialog"));

        SkinInfo.getInstance().applySkin(activity, 2);
        assertEquals(0xFF242424, text.getCurrentTextColor());
        assertEquals(2, activity.skinChanges);
        assertFalse(SkinInfo.getInstance().isDark(activity));
        assertTrue(SkinInfo.getInstance().isNavBarFontDark(activity, "TextSizeDialog"));
    }

    @Test
    public void theChoiceHoldsAtTheNextStartAndFollowingTheSystemTracksItsMode() {
        SkinActivity activity = Robolectric.buildActivity(SkinActivity.class).setup().get();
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
