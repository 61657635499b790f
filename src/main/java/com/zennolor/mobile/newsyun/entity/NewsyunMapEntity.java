package com.zennolor.mobile.newsyun.entity;

import android.graphics.drawable.Drawable;

/**
 * An installed map app: its name and icon.
 */
public class NewsyunMapEntity {

    private String mapName;
    private Drawable mapIcon;

    public void setMapName(String mapName) {
        this.mapName = mapName;
    }

    public void setMapIcon(Drawable mapIcon) {
        this.mapIcon = mapIcon;
    }
}
