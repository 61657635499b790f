package com.zennolor.mobile.newsyun.base;

import com.zennolor.mobile.newsyun.skin.SkinInfo;

import skin.support.widget.SkinCompatSupportable;
import spa.lyh.cn.lib_utils.translucent.navbar.NavBarFontColorControler;
import spa.lyh.cn.lib_utils.translucent.statusbar.StatusBarFontColorControler;

/**
 * Sets status and navigation bar font colours per activity, keyed by the subclass's simple name,
 * when it shows and whenever the skin changes.
 */
public class BarColorActivity extends BaseActivity implements SkinCompatSupportable {
    @Override
    protected void onResume() {
        super.onResume();
        checkBarColor();
    }

    /**
     * Called by the skin manager after a skin change; subclasses that override it call super.
     */
    @Override
    public void applySkin() {
        checkBarColor();
    }

    public void checkBarColor() {
        StatusBarFontColorControler.setStatusBarMode(getWindow(), SkinInfo.getInstance().isStatusBarFontDark(this, this.getClass().getSimpleName()));
        NavBarFontColorControler.setNavBarMode(getWindow(), SkinInfo.getInstance().isNavBarFontDark(this, this.getClass().getSimpleName()));
    }
}
