// Stand-in for skin-support's SkinCardViewInflater (not served): CardView, whose card colour follows the skin.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.cardview.widget.CardView;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinCardViewInflater implements SkinLayoutInflater {
    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return name.equals("androidx.cardview.widget.CardView") ? new SkinCompatCardView(context, attrs) : null;
    }

    static class SkinCompatCardView extends CardView implements SkinCompatSupportable {
        private final int mBackgroundColor;

        SkinCompatCardView(Context context, AttributeSet attrs) {
            super(context, attrs);
            int color = SkinCompatHelper.INVALID_ID;
            // Reads cardBackgroundColor from the tag only, not from styles; when it is absent
            // nothing is skinned, whereas skin-support falls back to its light or dark default
            // colour.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (attrs.getAttributeNameResource(i) == androidx.cardview.R.attr.cardBackgroundColor) {
                    color = SkinCompatHelper.checkResourceId(attrs.getAttributeResourceValue(i, 0));
                }
            }
            mBackgroundColor = color;
            applySkin();
        }

        @Override
        public void applySkin() {
            if (mBackgroundColor != SkinCompatHelper.INVALID_ID) {
                setCardBackgroundColor(SkinCompatResources.getColorStateList(getContext(), mBackgroundColor));
            }
        }
    }
}
