// Stand-in for the maker's VerticalPageTransformer (not served): lays ViewPager pages out top to bottom.
package cn.lyh.spa.autoverticalviewpager;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

public class VerticalPageTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0);
        } else {
            page.setAlpha(1);
            // Undo the horizontal slide and move the page vertically instead.
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(position * page.getHeight());
        }
    }
}
