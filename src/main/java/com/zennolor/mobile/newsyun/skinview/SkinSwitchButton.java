/*
 * Skins a switch button's thumb colour, thumb drawable and back drawable, and lets a listener veto
 * user clicks. Resource ids are read from the attributes at construction and resolved against the
 * current skin again on each applySkin call. Both steps are skipped in the layout editor preview.
 * performClick asks the optional listener first; on refusal it animates the switch to its current
 * checked state instead of toggling.
 */
package com.zennolor.mobile.newsyun.skinview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.kyleduo.switchbutton.SwitchButton;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.listener.OnButtonClickListener;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

public class SkinSwitchButton extends SwitchButton implements SkinCompatSupportable {
    private int thumbColor = 0;
    private int thumbDrawable = 0;
    private int backDrawable = 0;
    /**
     * Optional click gate; null means every click is allowed.
     */
    private OnButtonClickListener listener;

    public SkinSwitchButton(Context context) {
        super(context);

        // Passes null attributes, so the ids can only come from theme defaults, if any.
        obtainAttributes(context, null);
    }
    public SkinSwitchButton(Context context, AttributeSet attrs) {

        super(context, attrs);


        obtainAttributes(context, attrs);
    }

    public SkinSwitchButton(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        obtainAttributes(context, attrs);
    }




    private void obtainAttributes(Context context, AttributeSet attrs) {
        // In the layout editor preview the whole read-and-apply step is skipped and all three ids
        // stay 0.
        if (!isInEditMode()) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwitchButton);

            // 滑块颜色
            thumbColor = a.getResourceId(R.styleable.SwitchButton_kswThumbColor, 0);
            thumbColor = SkinCompatHelper.checkResourceId(thumbColor);

            // 滑块图片
            thumbDrawable = a.getResourceId(R.styleable.SwitchButton_kswThumbDrawable, 0);
            thumbDrawable = SkinCompatHelper.checkResourceId(thumbDrawable);

            // 背景图片
            backDrawable = a.getResourceId(R.styleable.SwitchButton_kswBackDrawable, 0);
            backDrawable = SkinCompatHelper.checkResourceId(backDrawable);

            a.recycle();
            applyIndexBarResources();
        }
    }

    private void applyIndexBarResources() {

        if (thumbColor != 0) {
            // The thumb colour is resolved as a colour state list, so a selector resource keeps
            // its per-state colours.
            setThumbColor(SkinCompatResources.getColorStateList(getContext(), thumbColor));
        }

        if (thumbDrawable != 0) {
            setThumbDrawable(SkinCompatResources.getDrawable(getContext(), thumbDrawable));
        }

        if (backDrawable != 0) {
            setBackDrawable(SkinCompatResources.getDrawable(getContext(), backDrawable));
        }
    }


    @Override
    public void applySkin() {
        // Same edit-mode guard as in obtainAttributes, so a skin change in the preview does
        // nothing.
        if (!isInEditMode()){
            applyIndexBarResources();
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // 监听返回false时拦截点击，恢复到当前状态
        boolean allow = listener == null ? true : listener.onClick();
        if (allow) {
            return super.performClick();
        } else {
            // super.performClick is not called on this path, so the checked state never toggles;
            // animating to the unchanged isChecked() value redraws the thumb at its current state.
            animateToState(isChecked());
        }
        // Reached only on the refused path, reporting that no click was performed.
        return false;
    }
}
