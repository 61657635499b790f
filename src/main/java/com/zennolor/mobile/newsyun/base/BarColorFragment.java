/*
 * Carries a buffering progress value as a public integer percentage field.
 */
package com.zennolor.mobile.newsyun.base;

import com.zennolor.mobile.newsyun.skin.SkinInfo;

import spa.lyh.cn.lib_utils.translucent.navbar.NavBarFontColorControler;
import spa.lyh.cn.lib_utils.translucent.statusbar.StatusBarFontColorControler;

public class BarColorFragment extends BaseFragment{
    @Override
    public void onResume() {
        super.onResume();
        checkBarColor();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on un-hide only, because showing a hidden fragment again does not trigger onResume.
        if (!hidden){
            checkBarColor();
        }
    }

    public void checkBarColor() {
        //通过控制器去激活他的值
        //再通过激活值去更改
        StatusBarFontColorControler.setStatusBarMode(getActivity().getWindow(), SkinInfo.getInstance().isStatusBarFontDark(getActivity(),this.getClass().getSimpleName()));
        NavBarFontColorControler.setNavBarMode(getActivity().getWindow(), SkinInfo.getInstance().isNavBarFontDark(getActivity(),this.getClass().getSimpleName()));
    }

}
