// Stand-in for skin-support's SkinSlidingTabLayout (not served): FlycoTabLayout's SlidingTabLayout with skinned colours.
package skin.support.flycotablayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.flyco.tablayout.R;
import com.flyco.tablayout.SlidingTabLayout;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

/** The indicator, underline, divider and tab text colours of the layout follow the skin. */
public class SkinSlidingTabLayout extends SlidingTabLayout implements SkinCompatSupportable {
    private int mIndicatorColor;
    private int mUnderlineColor;
    private int mDividerColor;
    private int mTextSelectColor;
    private int mTextUnselectColor;

    public SkinSlidingTabLayout(Context context) {
        this(context, null);
    }

    public SkinSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkinSlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        mIndicatorColor = SkinCompatHelper.checkResourceId(a.getResourceId(R.styleable.SlidingTabLayout_tl_indicator_color, 0));
        mUnderlineColor = SkinCompatHelper.checkResourceId(a.getResourceId(R.styleable.SlidingTabLayout_tl_underline_color, 0));
        mDividerColor = SkinCompatHelper.checkResourceId(a.getResourceId(R.styleable.SlidingTabLayout_tl_divider_color, 0));
        mTextSelectColor = SkinCompatHelper.checkResourceId(a.getResourceId(R.styleable.SlidingTabLayout_tl_textSelectColor, 0));
        mTextUnselectColor = SkinCompatHelper.checkResourceId(a.getResourceId(R.styleable.SlidingTabLayout_tl_textUnselectColor, 0));
        a.recycle();
        applySkin();
    }

    @Override
    public void applySkin() {
        if (mIndicatorColor != SkinCompatHelper.INVALID_ID) {
            setIndicatorColor(SkinCompatResources.getColor(getContext(), mIndicatorColor));
        }
        if (mUnderlineColor != SkinCompatHelper.INVALID_ID) {
            setUnderlineColor(SkinCompatResources.getColor(getContext(), mUnderlineColor));
        }
        if (mDividerColor != SkinCompatHelper.INVALID_ID) {
            setDividerColor(SkinCompatResources.getColor(getContext(), mDividerColor));
        }
        if (mTextSelectColor != SkinCompatHelper.INVALID_ID) {
            setTextSelectColor(SkinCompatResources.getColor(getContext(), mTextSelectColor));
        }
        if (mTextUnselectColor != SkinCompatHelper.INVALID_ID) {
            setTextUnselectColor(SkinCompatResources.getColor(getContext(), mTextUnselectColor));
        }
    }
}
