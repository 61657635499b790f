// Stand-in for skin-support's SkinCompatDelegate (not served): the layout factory that follows skinnable attributes.
package skin.support.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import skin.support.SkinCompatManager;
import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;

/**
 * An activity's layout factory: a view that a registered inflater creates keeps the resources of its
 * skinnable attributes, and takes them from the skin now and at each change. Other tags go to
 * AppCompat's delegate as usual.
 */
public class SkinCompatDelegate implements LayoutInflater.Factory2 {
    private static final int[] COMPOUND = {android.R.attr.drawableLeft, android.R.attr.drawableTop,
            android.R.attr.drawableRight, android.R.attr.drawableBottom};
    private static final Set<SkinCompatDelegate> sDelegates =
            Collections.newSetFromMap(new WeakHashMap<SkinCompatDelegate, Boolean>());

    private final AppCompatDelegate mAppCompatDelegate;
    private final Map<View, SparseIntArray> mSkinViews = new WeakHashMap<>();

    public SkinCompatDelegate(AppCompatDelegate appCompatDelegate) {
        mAppCompatDelegate = appCompatDelegate;
        sDelegates.add(this);
    }

    /** Re-skins the followed views of every live activity. */
    public static void applySkinToAll() {
        for (SkinCompatDelegate delegate : new ArrayList<>(sDelegates)) {
            for (Map.Entry<View, SparseIntArray> e : new ArrayList<>(delegate.mSkinViews.entrySet())) {
                // Only the attributes recorded by follow are applied again; applySkin of
                // SkinCompatSupportable views such as the card view is never called, whereas
                // skin-support's delegate calls it on each such view it created.
                apply(e.getKey(), e.getValue());
            }
        }
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        SkinCompatManager manager = SkinCompatManager.getInstance();
        if (manager != null) {
            for (SkinLayoutInflater inflater : manager.getInflaters()) {
                View view = inflater.createView(context, name, attrs);
                if (view != null) {
                    follow(view, attrs);
                    return view;
                }
            }
        }
        return mAppCompatDelegate.createView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    private void follow(View view, AttributeSet attrs) {
        SparseIntArray skin = new SparseIntArray();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            int attr = attrs.getAttributeNameResource(i);
            if (attr == androidx.appcompat.R.attr.srcCompat) {
                attr = android.R.attr.src;
            }
            int resId = SkinCompatHelper.checkResourceId(attrs.getAttributeResourceValue(i, 0));
            if (resId != SkinCompatHelper.INVALID_ID && applies(view, attr)) {
                skin.put(attr, resId);
            }
        }
        if (skin.size() > 0) {
            mSkinViews.put(view, skin);
            if (!SkinCompatResources.isDefaultSkin()) {
                apply(view, skin);
            }
        }
    }

    private static boolean applies(View view, int attr) {
        switch (attr) {
            case android.R.attr.background:
                return true;
            case android.R.attr.textColor:
            case android.R.attr.textColorHint:
            case android.R.attr.drawableLeft:
            case android.R.attr.drawableTop:
            case android.R.attr.drawableRight:
            case android.R.attr.drawableBottom:
                return view instanceof TextView;
            case android.R.attr.src:
                return view instanceof ImageView;
            case android.R.attr.button:
                return view instanceof CompoundButton;
            default:
                return false;
        }
    }

    private static void apply(View view, SparseIntArray skin) {
        Context context = view.getContext();
        for (int i = 0; i < skin.size(); i++) {
            int attr = skin.keyAt(i);
            int resId = skin.valueAt(i);
            if (attr == android.R.attr.background) {
                int left = view.getPaddingLeft(), top = view.getPaddingTop();
                int right = view.getPaddingRight(), bottom = view.getPaddingBottom();
                view.setBackground(SkinCompatResources.getDrawable(context, resId));
                view.setPadding(left, top, right, bottom);
            } else if (attr == android.R.attr.textColor) {
                ((TextView) view).setTextColor(SkinCompatResources.getColorStateList(context, resId));
            } else if (attr == android.R.attr.textColorHint) {
                ((TextView) view).setHintTextColor(SkinCompatResources.getColorStateList(context, resId));
            } else if (attr == android.R.attr.src) {
                ((ImageView) view).setImageDrawable(SkinCompatResources.getDrawable(context, resId));
            } else if (attr == android.R.attr.button) {
                ((CompoundButton) view).setButtonDrawable(SkinCompatResources.getDrawable(context, resId));
            } else {
                TextView text = (TextView) view;
                Drawable[] drawables = text.getCompoundDrawables();
                for (int side = 0; side < COMPOUND.length; side++) {
                    if (COMPOUND[side] == attr) {
                        drawables[side] = SkinCompatResources.getDrawable(context, resId);
                    }
                }
                text.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawables[2], drawables[3]);
            }
        }
    }
}
