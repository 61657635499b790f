/*
 * Turns the whole window gray after creation, by passing its decor view to GrayManager, but only
 * when MySpUtils reports gray mode as enabled.
 */
package com.zennolor.mobile.newsyun.base

import android.os.Bundle
import com.zennolor.mobile.newsyun.utils.GrayManager
import com.zennolor.mobile.newsyun.utils.MySpUtils

open class BaseGrayColorActivity : BarColorActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 在同一屏上，一次只需执行一次，就可以全全屏的所有view
        if (MySpUtils.getGrayMode(this)){
            GrayManager.setColorThemeMode(window.decorView)
        }
    }
}
