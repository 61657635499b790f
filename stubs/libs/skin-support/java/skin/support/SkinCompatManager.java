// Stand-in for skin-support's SkinCompatManager (not served): loads a skin package and re-skins the live screens.
package skin.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import skin.support.app.SkinCompatDelegate;
import skin.support.app.SkinLayoutInflater;
import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatHelper;
import skin.support.widget.SkinCompatSupportable;

/**
 * A skin is a resource package (an APK) whose resources replace the app's of the same type and
 * name. The loaded skin is kept in preferences, so that loadSkin() brings it back at the next start.
 */
public class SkinCompatManager {
    private static final int SKIN_LOADER_STRATEGY_NONE = -1;
    private static final String PREFS = "skin-support";
    private static final String KEY_NAME = "skin-name";
    private static final String KEY_STRATEGY = "skin-strategy";

    /** Where a skin package comes from: the file of the skin named skinName, for its type. */
    public interface SkinLoaderStrategy {
        /** The path of the skin package file, or null when there is none. */
        String getSkinPath(Context context, String skinName);

        int getType();
    }

    private static SkinCompatManager sInstance;

    private final Application mApplication;
    private final SparseArray<SkinLoaderStrategy> mStrategies = new SparseArray<>();
    private final List<SkinLayoutInflater> mInflaters = new ArrayList<>();
    private final Set<Activity> mActivities = Collections.newSetFromMap(new WeakHashMap<Activity, Boolean>());
    private boolean mSkinWindowBackgroundEnable = true;
    private String mSkinName = "";

    /** Sets the manager up for the application: its activities are followed from their creation on. */
    public static SkinCompatManager withoutActivity(Application application) {
        sInstance = new SkinCompatManager(application);
        return sInstance;
    }

    public static SkinCompatManager getInstance() {
        return sInstance;
    }

    private SkinCompatManager(Application application) {
        mApplication = application;
        SkinCompatResources.setSkin(null, null);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(activity);
                applyWindowBackground(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                mActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public SkinCompatManager addStrategy(SkinLoaderStrategy strategy) {
        mStrategies.put(strategy.getType(), strategy);
        return this;
    }

    /** Views that a registered inflater creates have their skinnable attributes followed. */
    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        mInflaters.add(inflater);
        return this;
    }

    public List<SkinLayoutInflater> getInflaters() {
        return mInflaters;
    }

    /** Whether the theme's window background of each activity follows the skin too. */
    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        mSkinWindowBackgroundEnable = enable;
        return this;
    }

    /** Loads the skin that was loaded last (none: the app's own resources). */
    public void loadSkin() {
        SharedPreferences prefs = mApplication.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        loadSkin(prefs.getString(KEY_NAME, ""), prefs.getInt(KEY_STRATEGY, SKIN_LOADER_STRATEGY_NONE));
    }

    public void restoreDefaultTheme() {
        loadSkin("", SKIN_LOADER_STRATEGY_NONE);
    }

    /**
     * Loads the named skin through the strategy of that type and re-skins every live screen; an
     * empty name or an unknown type restores the app's own resources. A skin whose package can't be
     * read leaves the current one, and false is returned.
     */
    public boolean loadSkin(String skinName, int strategy) {
        SkinLoaderStrategy loader = mStrategies.get(strategy);
        if (loader == null || TextUtils.isEmpty(skinName)) {
            skinName = "";
            strategy = SKIN_LOADER_STRATEGY_NONE;
        }
        if (skinName.equals(mSkinName)) {
            return true;
        }
        Resources resources = null;
        String packageName = null;
        if (loader != null && !skinName.isEmpty()) {
            String path = loader.getSkinPath(mApplication, skinName);
            PackageManager pm = mApplication.getPackageManager();
            PackageInfo info = path == null ? null : pm.getPackageArchiveInfo(path, 0);
            if (info == null) {
                return false;
            }
            info.applicationInfo.sourceDir = path;
            info.applicationInfo.publicSourceDir = path;
            try {
                resources = pm.getResourcesForApplication(info.applicationInfo);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
            packageName = info.packageName;
        }
        SkinCompatResources.setSkin(resources, packageName);
        mSkinName = skinName;
        mApplication.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_NAME, skinName).putInt(KEY_STRATEGY, strategy).apply();
        notifyUpdateSkin();
        return true;
    }

    private void notifyUpdateSkin() {
        SkinCompatDelegate.applySkinToAll();
        for (Activity activity : new ArrayList<>(mActivities)) {
            applyWindowBackground(activity);
            View decor = activity.getWindow().peekDecorView();
            if (decor != null) {
                applySkin(decor);
            }
            if (activity instanceof SkinCompatSupportable) {
                ((SkinCompatSupportable) activity).applySkin();
            }
        }
    }

    private static void applySkin(View view) {
        if (view instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) view).applySkin();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkin(group.getChildAt(i));
            }
        }
    }

    private void applyWindowBackground(Activity activity) {
        TypedValue value = new TypedValue();
        if (mSkinWindowBackgroundEnable
                && activity.getTheme().resolveAttribute(android.R.attr.windowBackground, value, true)
                && SkinCompatHelper.checkResourceId(value.resourceId) != SkinCompatHelper.INVALID_ID) {
            activity.getWindow().setBackgroundDrawable(SkinCompatResources.getDrawable(activity, value.resourceId));
        }
    }
}
