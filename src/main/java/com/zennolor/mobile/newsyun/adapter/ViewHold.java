/*
 * Pairs an inflated row view with a cache of its child views, and stores itself as the view's tag
 * so that a recycled view can hand back its holder. getViewHold reuses a holder only when both the
 * view type and the layout type match; otherwise it inflates a fresh layout and ignores the passed
 * view. getView then fills the per-id cache lazily, and the text and image helpers go through it.
 */
package com.zennolor.mobile.newsyun.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zennolor.mobile.newsyun.ServiceManager;

public class ViewHold {
    private int mViewType;//view类型
    private int mLayoutType;//布局类型
    private SparseArray<View> mViews;//view
    private View mContentView;//根view

    private ViewHold() {
        // Fields of a new instance start null, so this always creates the cache.
        if (mViews == null) mViews = new SparseArray<>();
    }

    public View getContentView() {
        return mContentView;
    }

    /**
     * The first lookup for an id runs findViewById on the root view and stores the result, and
     * later calls return the cached view. The unchecked cast lets callers assign the result to
     * TextView, LinearLayout and so on; a wrong target type fails with a ClassCastException at the
     * call site.
     */
    public <T> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mContentView.findViewById(viewId);
            mViews.put(viewId, mContentView.findViewById(viewId));
        }
        return (T) view;
    }

    public void setViewType(int viewType) {
        mViewType = viewType;
    }

    public int getViewType() {
        return mViewType;
    }

    /**
     * A recycled view is reused only if its tag holds a holder whose mViewType and mLayoutType
     * both equal the arguments; for example, a tag with viewType 0 requested as viewType 1 forces
     * a new inflation. Inflating with a null parent drops the XML root's layout params, so a
     * non-null size sets AbsListView.LayoutParams explicitly.
     */
    public static ViewHold getViewHold(Context context, View contentView, int layoutID, int viewType, ImageSize size, int layoutType) {
        ViewHold hold;
        if (contentView != null) {
            hold = (ViewHold) contentView.getTag();
            //不是同一类型时重新创建
            if (hold == null || hold.mViewType != viewType || hold.mLayoutType != layoutType) {
                hold = new ViewHold();
                hold.mViewType = viewType;
                hold.mLayoutType = layoutType;
                hold.mContentView = ServiceManager.getLayoutInflater(context).inflate(layoutID, null);
                if (size != null) {
                    AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(size.mItemWidth, size.mItemHeight);
                    hold.mContentView.setLayoutParams(layoutParams);
                }
                hold.mContentView.setTag(hold);
            }
        } else {
            hold = new ViewHold();
            hold.mViewType = viewType;
            hold.mLayoutType = layoutType;
            hold.mContentView = ServiceManager.getLayoutInflater(context).inflate(layoutID, null);
            if (size != null) {
                AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(size.mItemWidth, size.mItemHeight);
                hold.mContentView.setLayoutParams(layoutParams);
            }
            hold.mContentView.setTag(hold);
        }
        return hold;
    }

    public void setText(int viewID, CharSequence value) {
        TextView tv = getView(viewID);
        tv.setText(value);
    }

    /**
     * Hands loading and display to Universal Image Loader's shared instance.
     */
    public void setNetImage(ImageView imageView, String url) {
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    public void setNetImage(int imageViewID, String url) {
        setNetImage((ImageView) getView(imageViewID), url);
    }


    /**
     * 条目的宽高,用于设置根view的布局参数
     */
    public static class ImageSize {
        public int mItemWidth;
        public int mItemHeight;

        public ImageSize(int width, int height) {
            this.mItemWidth = width;
            this.mItemHeight = height;
        }
    }
}
