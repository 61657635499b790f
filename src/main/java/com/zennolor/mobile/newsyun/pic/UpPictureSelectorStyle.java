/*
 * Colours the picture selector for the avatar upload. The title, status, navigation and bottom
 * bars share one dark colour with white text. Selected items and the selected preview label take
 * the orange accent.
 */
package com.zennolor.mobile.newsyun.pic;

import android.graphics.Color;

import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;

/**
 * The album of the avatar upload: dark bars (#393a3e) with white text and the orange (#fa632d)
 * of the confirm button, the colours of PicStyle.
 */
public class UpPictureSelectorStyle extends PictureSelectorStyle {

    public UpPictureSelectorStyle() {
        // Both colours are parsed once and shared by every style below, so each bar stays the same
        // shade.
        int bar = Color.parseColor("#393a3e");
        int accent = Color.parseColor("#fa632d");

        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setTitleBackgroundColor(bar);
        titleBarStyle.setTitleTextColor(Color.WHITE);
        titleBarStyle.setTitleCancelTextColor(Color.WHITE);
        setTitleBarStyle(titleBarStyle);

        // Unselected entries stay white and selected ones turn orange, so the accent is what marks
        // a choice.
        SelectMainStyle selectMainStyle = new SelectMainStyle();
        selectMainStyle.setStatusBarColor(bar);
        selectMainStyle.setNavigationBarColor(bar);
        selectMainStyle.setSelectNormalTextColor(Color.WHITE);
        selectMainStyle.setSelectTextColor(accent);
        setSelectMainStyle(selectMainStyle);

        // Uses the same split for the preview label: white normally, orange once a picture is
        // selected.
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        bottomNavBarStyle.setBottomNarBarBackgroundColor(bar);
        bottomNavBarStyle.setBottomPreviewSelectTextColor(accent);
        bottomNavBarStyle.setBottomPreviewNormalTextColor(Color.WHITE);
        setBottomBarStyle(bottomNavBarStyle);
    }
}
