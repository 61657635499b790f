package com.zennolor.mobile.newsyun.skin;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.XmlResourceParser;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.skin.model.BarColor;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;
import spa.lyh.cn.lib_utils.SPUtils;

/**
 * The in-app theme mode, kept in preferences: 0 follows the system, 1 dark, 2 light. Dark loads the
 * night skin package (SDCardSkinLoader), light restores the app's own resources.
 */
public class SkinInfo {
    private static final String THEME_MODE = "inAppThemeMode";
    private static final String NIGHT_SKIN = "night.skin";
    private static SkinInfo instance;
    private int defaultMode;

    public static synchronized SkinInfo getInstance() {
        if (instance == null) {
            instance = new SkinInfo();
        }
        return instance;
    }

    /** The mode used until the user picks one. */
    public void with(Context context, int defaultMode) {
        this.defaultMode = defaultMode;
    }

    public int getInAppThemeMode(Context context) {
        return SPUtils.getInt(THEME_MODE, defaultMode, context);
    }

    /** Whether the screens are dark now: the mode's, or the system's when following it. */
    public boolean isDark(Context context) {
        switch (getInAppThemeMode(context)) {
            case 1:
                return true;
            case 2:
                return false;
            default:
                return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                        == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    /** Loads the skin of the current mode. */
    public void applySkin(Activity activity) {
        if (isDark(activity)) {
            SkinCompatManager.getInstance().loadSkin(NIGHT_SKIN, SDCardSkinLoader.SKIN_LOADER_STRATEGY_SDCARD);
        } else {
            SkinCompatManager.getInstance().restoreDefaultTheme();
        }
    }

    /** Keeps the mode and loads its skin. */
    public void applySkin(Activity activity, int mode) {
        SPUtils.putInt(THEME_MODE, mode, activity);
        applySkin(activity);
    }

    public boolean isStatusBarFontDark(Context context, String screen) {
        return getBarColor(context, screen).isStatusBarFontDark;
    }

    public boolean isNavBarFontDark(Context context, String screen) {
        return getBarColor(context, screen).isNavBarFontDark;
    }

    /** The screen's bar font colours in the skin's xml/front: its own bar, else the bar without a screen. */
    private BarColor getBarColor(Context context, String screen) {
        BarColor barColor = new BarColor();
        XmlResourceParser parser = SkinCompatResources.getXml(context, R.xml.front);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"bar".equals(parser.getName())) {
                    continue;
                }
                String name = parser.getAttributeValue(null, "screen");
                if (name == null || name.equals(screen)) {
                    barColor.isStatusBarFontDark = Boolean.parseBoolean(parser.getAttributeValue(null, "statusBarFontDark"));
                    barColor.isNavBarFontDark = Boolean.parseBoolean(parser.getAttributeValue(null, "navBarFontDark"));
                    if (name != null) {
                        break;
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        } finally {
            parser.close();
        }
        return barColor;
    }
}
