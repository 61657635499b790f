package com.zennolor.mobile.newsyun.views.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A filter panel that drops down under the condition bar: the subclass gives its layout, finds its
 * views and sets its listeners; what the user picks goes to the ClickSureListener as text.
 */
public abstract class MenuPopuWindow extends PopupWindow {

    /** Told what the user picked, as the subclass's own list of texts. */
    public interface ClickSureListener {
        void clickSureListner(String... param);
    }

    protected Context context;
    protected ClickSureListener cliclSureListener;

    public MenuPopuWindow(Context context) {
        super(context);
        this.context = context;
        setContentView(LayoutInflater.from(context).inflate(getResView(), null, false));
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        if (getAnimationStyle() != 0) {
            setAnimationStyle(getAnimationStyle());
        }
        setUpViews();
        setUpListener();
    }

    public void setCliclSureListener(ClickSureListener cliclSureListener) {
        this.cliclSureListener = cliclSureListener;
    }

    public View findViewById(int id) {
        return getContentView().findViewById(id);
    }

    @Override
    public void showAsDropDown(View anchor) {
        updateView(getContentView());
        super.showAsDropDown(anchor);
    }

    /** The layout of the panel. */
    public abstract int getResView();

    public abstract void setUpViews();

    public abstract void setUpListener();

    /** The panel's window animation, 0 for none. */
    public abstract int getAnimationStyle();

    /** Brings the panel up to date before it shows. */
    public abstract void updateView(View contentView);
}
