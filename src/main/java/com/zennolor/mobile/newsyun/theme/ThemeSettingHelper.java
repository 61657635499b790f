/*
 * Resolves color and drawable resources for the current app theme and applies them to views. Each
 * public setter checks its view for null, then calls getThemeColor or getThemeDrawable, which both
 * go through getThemeResource. That method reads the theme name from App and builds an entry name,
 * prefixed with night_ for the night theme. It then finds the id with getIdentifier and loads the
 * value according to its resource type. Two static StringBuilders serve as shared scratch buffers
 * that every lookup clears, so lookups must not run on several threads at once.
 */
package com.zennolor.mobile.newsyun.theme;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.App;

/**
 * 主题切换帮助类
 */
public class ThemeSettingHelper {

    /**
     * Compared against App's current theme name; only these two values select a branch in
     * getThemeResource.
     */
    public static final String THEME_NIGHT = "night_theme";
    public static final String THEME_DEFAULT = "default_theme";

    /**
     * Scratch buffer for the resource entry name, emptied at the start of each getThemeResource
     * call and reused across calls.
     */
    private static StringBuilder resourceNameBuilder = new StringBuilder();

    /**
     * Scratch buffer for the resource type name, such as color or drawable, cleared together with
     * resourceNameBuilder.
     */
    private static StringBuilder typeName = new StringBuilder();

    /**
     * Fallback for a themed lookup that throws: loads the value for the original id using that
     * id's own type, with no theme prefix.
     */
    private static Object getDefaultResourceValue(Context context, int id) {
        Resources mResources = context.getResources();
        Object tempResourceValue = getResourceValue(mResources, id, mResources.getResourceTypeName(id));
        return tempResourceValue;
    }

    /**
     * 根据id,type from 不同的resource中获取相应的value
     *
     * @param resources
     * @param id
     * @param type
     * @return
     */
    private static Object getResourceValue(Resources resources, int id, String type) {
        // Only drawable and color are handled; any other type, such as dimen or string, yields
        // null.
        Object tempResourceValue = null;
        if ("drawable".equals(type)) {
            tempResourceValue = resources.getDrawable(id);
        } else if ("color".equals(type)) {
            // getColor returns an int that is autoboxed to Integer here and later cast back by
            // getThemeColor.
            tempResourceValue = resources.getColor(id);
        }

        return tempResourceValue;
    }

    /**
     * what：根据Name获取资源值<br>
     * how: 调用mContext.getResources()的getIdentifier方法:<br>
     * 通过资源的名称，的类型，包名可以得到资源的id,然后再从对应mResources，获取对应的资源值<br>
     *
     * @param mContext
     * @param name
     * @param type
     * @return
     */
    private static Object getResourceValueByName(Context mContext, String name, String type) {
        Object tempResourceValue = null;
        String mName = name.trim();
        Resources mResources = mContext.getResources();
        // 采用getIdentifier()这个方法来获取对应的资源ID
        int id = mResources.getIdentifier(mName, type, mContext.getPackageName());
        // getIdentifier returns 0 when no resource with that name and type exists in the app
        // package. The method then returns null without throwing, so the caller's exception
        // fallback is not reached.
        if (id == 0) {
            return tempResourceValue;
        }
        tempResourceValue = getResourceValue(mResources, id, type);

        return tempResourceValue;
    }

    /**
     * what: 获取主题配置中的值<br>
     *
     * @param id
     *            资源的id
     * @return
     */
    private static Object getThemeResource(Context context, int id) {
        Object tempResourceValue = null;
        Resources localResources = context.getResources();

        // Both builders are emptied first; otherwise the previous call's name would be left in
        // front of this one.
        try {
            // 清空复用的StringBuilder
            resourceNameBuilder.delete(0, resourceNameBuilder.length());
            typeName.delete(0, typeName.length());

            // 根据当前的主题获取相对应的资源
            if (THEME_NIGHT.equals(App.getInstance().getmThemePackageName())) {
                // Night theme example: a color whose entry name is news_bg is looked up as color
                // night_news_bg, and a missing night_ entry gives null.
                resourceNameBuilder.append("night_");
                resourceNameBuilder.append(localResources.getResourceEntryName(id));
                typeName.append(localResources.getResourceTypeName(id));
                tempResourceValue = getResourceValueByName(context, resourceNameBuilder.toString(), typeName.toString());
            }
            else if(THEME_DEFAULT.equals(App.getInstance().getmThemePackageName())) {
                // The default theme looks up the unprefixed entry name, which leads back to the
                // same resource as id. A theme name matching neither constant skips both branches
                // and returns null.
                localResources = context.getResources();
                resourceNameBuilder.append(context.getResources().getResourceEntryName(id));
                typeName.append(localResources.getResourceTypeName(id));
                tempResourceValue = getResourceValueByName(context, resourceNameBuilder.toString(), typeName.toString());
            }

        } catch (Exception e) {
            // 如果出现异常
            tempResourceValue = getDefaultResourceValue(context, id);
        }

        // Holds the themed value, or null. For any exception, such as getResourceEntryName
        // throwing for an unknown id, it holds the unthemed default instead.
        return tempResourceValue;
    }

    /**
     * Implemented by screens to re-apply all their themed colors and drawables.
     */
    public interface ThemeCallback {
        public void applyTheme();
    }

    /**
     * Runs only applyTheme; every lookup made inside it takes the theme name from
     * App.getInstance().
     */
    public static void changeTheme(ThemeCallback mThemeCallbak, String mThemePackageName) {
        // 更新皮肤
        mThemeCallbak.applyTheme();
    }

    /**
     * 获取主题的颜色资源
     */
    public static Integer getThemeColor(Context context, int id) {
        // Casts the lookup result, so a non-color id would throw ClassCastException here, and a
        // null result is returned as null. Callers that unbox it need a color resource that
        // resolves.
        return (Integer) getThemeResource(context, id);
    }

    /**
     * 获取drawable资源
     *
     * @param context
     * @param id
     * @return
     */
    public static Drawable getThemeDrawable(Context context, int id) {
        // Id 0 is never a valid resource, so it means no drawable; setEditeLeftIcon relies on this
        // for its empty sides.
        if (id == 0) {
            return null;
        }
        return (Drawable) getThemeResource(context, id);
    }

    /**
     * 设置ImageView的透明度
     *
     * @param context
     * @param imageView
     * @param alpha
     */
    public static void setImageViewAlpha(Context context, ImageView imageView, int alpha) {
        // Applies the given alpha when the current theme name is a suffix of THEME_NIGHT, which
        // includes THEME_NIGHT itself; otherwise it resets to 255, fully opaque.
        if (imageView != null)
            if (THEME_NIGHT.endsWith(App.getInstance().getmThemePackageName())) {
                imageView.setAlpha(alpha);
            } else {
                imageView.setAlpha(255);
            }
    }

    /**
     * 设置ImageView的图标
     *
     * @param context
     * @param imageView
     * @param resourceId
     */
    public static void setImageViewSrc(Context context, ImageView imageView, int resourceId) {
        // The drawable is resolved per call, so calling this again after a theme change swaps the
        // icon.
        if (imageView != null)
            imageView.setImageDrawable(getThemeDrawable(context, resourceId));
    }

    /**
     * 设置ExepandableListView的子分界线
     *
     * @param context
     * @param listView
     * @param resourceId
     */
    public static void setExpandableListViewChildDivider(Context context, ExpandableListView listView, int resourceId) {
        if (listView != null) {
            // Child rows and group rows of an ExpandableListView take separate dividers, themed by
            // this method and the next one.
            listView.setChildDivider(getThemeDrawable(context, resourceId));
        }
    }

    /**
     * 设置ExepandableListView的父分界线
     *
     * @param context
     * @param listView
     * @param resourceId
     */
    public static void setExpandableListViewDivider(Context context, ExpandableListView listView, int resourceId) {
        if (listView != null) {
            listView.setDivider(getThemeDrawable(context, resourceId));
        }
    }

    /**
     * 设置TextView左、上、右、下的图标
     *
     * @param context
     * @param textView
     * @param resourceId1
     * @param resourceId2
     * @param resourceId3
     * @param resourceId4
     */
    public static void setTextViewCompoundDrawablesWithIntrinsicBounds(Context context, TextView textView, int resourceId1, int resourceId2, int resourceId3, int resourceId4) {
        if (textView != null) {
            // Each side is resolved separately in left, top, right, bottom order; a side given id
            // 0 gets null and shows no icon.
            textView.setCompoundDrawablesWithIntrinsicBounds(getThemeDrawable(context, resourceId1), getThemeDrawable(context, resourceId2),
                    getThemeDrawable(context, resourceId3), getThemeDrawable(context, resourceId4));
        }
    }

    /**
     * 设置listview的分隔线
     *
     * @param context
     * @param listView
     * @param resourceId
     */
    public static void setListViewDivider(Context context, ListView listView, int resourceId) {
        if (listView != null) {
            // A null drawable from a failed lookup leaves the list with no divider.
            listView.setDivider(getThemeDrawable(context, resourceId));
        }
    }

    /**
     * 设置listview的选中效果
     *
     * @param context
     * @param listView
     * @param resourceId
     */
    public static void setListViewSelector(Context context, ListView listView, int resourceId) {
        if (listView != null) {
            // The selector drawable is drawn behind the pressed or selected row.
            listView.setSelector(getThemeDrawable(context, resourceId));
        }
    }

    /**
     * 根据主题配置颜色比如TextView的内容颜色
     *
     * @param context
     * @param mTextView
     * @param resourceId
     */
    public static void setTextViewColor(Context context, TextView mTextView, int resourceId) {
        if (mTextView != null) {
            // Unboxes the Integer from getThemeColor, so resourceId must name a color that
            // resolves for the current theme.
            mTextView.setTextColor(getThemeColor(context, resourceId).intValue());
        }
    }

    /**
     * 根据主题配置颜色比如CheckBox的内容颜色
     *
     * @param context
     * @param mCheckBox
     * @param resourceId
     */
    public static void setTextViewColor(Context context, CheckBox mCheckBox, int resourceId) {
        // CheckBox overload of the TextView version, with the same color lookup and unboxing.
        if (mCheckBox != null) {
            mCheckBox.setTextColor(getThemeColor(context, resourceId).intValue());
        }
    }

    /**
     * 根据资源Id判断TextView的hint颜色
     *
     * @param context
     * @param mTextView
     * @param resourceId
     */
    public static void setHintTextColor(Context context, TextView mTextView, int resourceId) {
        if (mTextView != null) {
            // Themes the placeholder text colour, not the entered text.
            mTextView.setHintTextColor(getThemeColor(context, resourceId).intValue());
        }
    }

    /**
     * 根据主题配置EditText的hint颜色
     *
     * @param context
     * @param mEditTextView
     * @param resourceId
     */
    public static void setEditTextHintColor(Context context, EditText mEditTextView, int resourceId) {
        if (mEditTextView != null) {
            // EditText hint colour goes through the same unboxed color lookup as the TextView
            // version.
            mEditTextView.setHintTextColor(getThemeColor(context, resourceId).intValue());
        }
    }

    /**
     * 根据主题配置颜色比如Button的内容颜色
     *
     * @param context
     * @param mButton
     * @param resourceId
     */
    public static void setButtonColor(Context context, Button mButton, int resourceId) {
        if (mButton != null) {
            mButton.setTextColor(getThemeColor(context, resourceId).intValue());
        }
    }

    /**
     * 根据主题配置颜色比如Button的Hint颜色
     *
     * @param context
     * @param mButton
     * @param resourceId
     */
    public static void setButtonHintColor(Context context, Button mButton, int resourceId) {
        if (mButton != null) {
            // Button hint colour, resolved and unboxed like the other color setters.
            mButton.setHintTextColor(getThemeColor(context, resourceId).intValue());
        }
    }

    /**
     * 更换CheckBox的那个对号
     *
     * @param context
     * @param mCheckBox
     * @param resourceId
     */
    public static void setCheckBoxButton(Context context, CheckBox mCheckBox, int resourceId) {
        if (mCheckBox != null) {
            // Replaces the check-mark drawable; id 0 sets it to null.
            mCheckBox.setButtonDrawable(getThemeDrawable(context, resourceId));
        }
    }

    /**
     * 根据主题设置背景，ViewGroup保留原有的padding
     *
     * @param context
     * @param mView
     * @param resourceId
     */
    public static void setViewBackgroud(Context context, View mView, int resourceId) {
        if (mView != null) {
            // Padding is saved before the background is set, because setBackgroundDrawable
            // replaces a view's padding with the drawable's own. Only ViewGroups get their padding
            // back, so a plain View keeps whatever padding the drawable sets.
            int left = 0, right = 0, top = 0, bottom = 0;
            if (mView instanceof ViewGroup) {
                left = ((ViewGroup) mView).getPaddingLeft();
                right = ((ViewGroup) mView).getPaddingRight();
                top = ((ViewGroup) mView).getPaddingTop();
                bottom = ((ViewGroup) mView).getPaddingBottom();
            }
            mView.setBackgroundDrawable(getThemeDrawable(context, resourceId));
            if (mView instanceof ViewGroup) {
                // setPadding takes left, top, right, bottom, which differs from the order the
                // values were read in.
                mView.setPadding(left, top, right, bottom);
            }
        }
    }

    /**
     * 设置EditText的字体颜色
     *
     * @param context
     * @param mEditeText
     * @param resourceId
     */
    public static void setEditeTextTextColor(Context context, EditText mEditeText, int resourceId) {
        if (mEditeText != null) {
            // Text colour for EditText, using the same lookup and unboxing as setTextViewColor.
            mEditeText.setTextColor(getThemeColor(context, resourceId).intValue());
        }
    }

    /**
     * 加载主题中RadioButton的字体颜色
     *
     * @param context
     * @param mRadioButton
     * @param resourceId
     */
    public static void setRadioButtonTextColor(Context context, RadioButton mRadioButton, int resourceId) {
        if (mRadioButton != null) {
            // Colours only the label text; the button drawable is themed separately by
            // setRadioButton.
            mRadioButton.setTextColor(getThemeColor(context, resourceId).intValue());
        }
    }

    /**
     * 加载主题中进度条的Drawable
     *
     * @param context
     * @param mProgressBar
     * @param resourceId
     */
    public static void setProgressIndeterminateDrawable(Context context, ProgressBar mProgressBar, int resourceId) {
        if (mProgressBar != null) {
            // Themes the spinner shown while progress is unknown; setProgressDrawable below themes
            // the determinate bar.
            mProgressBar.setIndeterminateDrawable(getThemeDrawable(context, resourceId));
        }
    }

    /**
     * 加载主题中进度条的Drawable
     *
     * @param context
     * @param mProgressBar
     * @param resourceId
     */
    public static void setProgressDrawable(Context context, ProgressBar mProgressBar, int resourceId) {
        if (mProgressBar != null) {
            mProgressBar.setProgressDrawable(getThemeDrawable(context, resourceId));
        }
    }

    /**
     * 加载主题中EditeText前面的图标
     *
     * @param context
     * @param mEditeText
     * @param resourceId
     */
    public static void setEditeLeftIcon(Context context, EditText mEditeText, int resourceId) {
        if (mEditeText != null) {
            // Only the left slot is themed; the other three pass id 0 and get null, which clears
            // any top, right or bottom icon.
            mEditeText.setCompoundDrawablesWithIntrinsicBounds(getThemeDrawable(context, resourceId), getThemeDrawable(context, 0), getThemeDrawable(context, 0),
                    getThemeDrawable(context, 0));
        }
    }

    /**
     * 根据主题配置背景颜色
     *
     * @param context
     * @param mView
     * @param resourceId
     */
    public static void setViewBackgroudColor(Context context, View mView, int resourceId) {
        if (mView != null) {
            // The Integer from getThemeColor is auto-unboxed for setBackgroundColor.
            mView.setBackgroundColor(getThemeColor(context, resourceId));
        }
    }

    /**
     * 根据主题设置RadioButton的按钮样式
     *
     * @param context
     * @param mRadioButton
     * @param resourceId
     */
    public static void setRadioButton(Context context, RadioButton mRadioButton, int resourceId) {
        if (mRadioButton != null) {
            // Swaps the radio indicator drawable; id 0 leaves the button with none.
            mRadioButton.setButtonDrawable(getThemeDrawable(context, resourceId));
        }
    }

    public static void setWindowBackgroud(Activity context, int resourceId) {
        // Unlike the other setters this has no null check, so the activity must be non-null.
        context.getWindow().setBackgroundDrawable(getThemeDrawable(context, resourceId));
    }
}
