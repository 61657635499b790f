// Stand-in for skin-support's SkinAppCompatDelegateImpl (not served): AppCompat's delegate with the skin's layout factory.
package androidx.appcompat.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.LayoutInflaterCompat;

import java.util.Map;
import java.util.WeakHashMap;

import skin.support.app.SkinCompatDelegate;

/**
 * Hands every call on to the delegate of AppCompatDelegate.create, except that the layout factory
 * it installs is the skin's (SkinCompatDelegate), which gives AppCompat the tags of no skin inflater.
 */
public class SkinAppCompatDelegateImpl extends AppCompatDelegate {
    private static final Map<Activity, SkinAppCompatDelegateImpl> sDelegates = new WeakHashMap<>();

    private final Activity mActivity;
    private final AppCompatDelegate mDelegate;

    /** The activity's delegate, made at its first call. */
    public static AppCompatDelegate get(Activity activity, AppCompatCallback callback) {
        SkinAppCompatDelegateImpl delegate = sDelegates.get(activity);
        if (delegate == null) {
            // The AppCompat delegate is wrapped, whereas skin-support's class is itself an
            // AppCompatDelegateImpl subclass.
            delegate = new SkinAppCompatDelegateImpl(activity, AppCompatDelegate.create(activity, callback));
            sDelegates.put(activity, delegate);
        }
        return delegate;
    }

    private SkinAppCompatDelegateImpl(Activity activity, AppCompatDelegate delegate) {
        mActivity = activity;
        mDelegate = delegate;
    }

    @Override
    public void installViewFactory() {
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        if (inflater.getFactory() == null) {
            LayoutInflaterCompat.setFactory2(inflater, new SkinCompatDelegate(mDelegate));
        }
    }

    @Override
    public void onDestroy() {
        mDelegate.onDestroy();
        sDelegates.remove(mActivity);
    }

    @Override
    public View createView(View parent, String name, Context context, AttributeSet attrs) {
        return mDelegate.createView(parent, name, context, attrs);
    }

    @Override
    public ActionBar getSupportActionBar() {
        return mDelegate.getSupportActionBar();
    }

    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        mDelegate.setSupportActionBar(toolbar);
    }

    @Override
    public MenuInflater getMenuInflater() {
        return mDelegate.getMenuInflater();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mDelegate.onCreate(savedInstanceState);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        mDelegate.onPostCreate(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        mDelegate.onConfigurationChanged(newConfig);
    }

    @Override
    public void onStart() {
        mDelegate.onStart();
    }

    @Override
    public void onStop() {
        mDelegate.onStop();
    }

    @Override
    public void onPostResume() {
        mDelegate.onPostResume();
    }

    @Override
    public void setTheme(int themeResId) {
        mDelegate.setTheme(themeResId);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return mDelegate.findViewById(id);
    }

    @Override
    public void setContentView(View v) {
        mDelegate.setContentView(v);
    }

    @Override
    public void setContentView(int resId) {
        mDelegate.setContentView(resId);
    }

    @Override
    public void setContentView(View v, ViewGroup.LayoutParams lp) {
        mDelegate.setContentView(v, lp);
    }

    @Override
    public void addContentView(View v, ViewGroup.LayoutParams lp) {
        mDelegate.addContentView(v, lp);
    }

    @Override
    public Context attachBaseContext2(Context context) {
        return mDelegate.attachBaseContext2(context);
    }

    @Override
    public void setTitle(CharSequence title) {
        mDelegate.setTitle(title);
    }

    @Override
    public void invalidateOptionsMenu() {
        mDelegate.invalidateOptionsMenu();
    }

    @Override
    public ActionBarDrawerToggle.Delegate getDrawerToggleDelegate() {
        return mDelegate.getDrawerToggleDelegate();
    }

    @Override
    public boolean requestWindowFeature(int featureId) {
        return mDelegate.requestWindowFeature(featureId);
    }

    @Override
    public boolean hasWindowFeature(int featureId) {
        return mDelegate.hasWindowFeature(featureId);
    }

    @Override
    public ActionMode startSupportActionMode(ActionMode.Callback callback) {
        return mDelegate.startSupportActionMode(callback);
    }

    @Override
    public void setHandleNativeActionModesEnabled(boolean enabled) {
        mDelegate.setHandleNativeActionModesEnabled(enabled);
    }

    @Override
    public boolean isHandleNativeActionModesEnabled() {
        return mDelegate.isHandleNativeActionModesEnabled();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mDelegate.onSaveInstanceState(outState);
    }

    @Override
    public boolean applyDayNight() {
        return mDelegate.applyDayNight();
    }

    @Override
    public void setOnBackInvokedDispatcher(OnBackInvokedDispatcher dispatcher) {
        mDelegate.setOnBackInvokedDispatcher(dispatcher);
    }

    @Override
    public Context getContextForDelegate() {
        return mDelegate.getContextForDelegate();
    }

    @Override
    public void setLocalNightMode(int mode) {
        mDelegate.setLocalNightMode(mode);
    }

    @Override
    public int getLocalNightMode() {
        return mDelegate.getLocalNightMode();
    }
}
