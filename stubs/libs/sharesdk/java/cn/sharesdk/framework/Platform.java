// Stand-in for a ShareSDK platform (not served, not rebuilt): answers by the one rule below, no network.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * The rule: no platform app and no platform server can be reached from this device, so
 * - a share completes: onComplete(platform, ACTION_SHARE, the share parameters kept as given), and what is
 *   shared is printed on the console;
 * - a sign-in (showUser) completes with this device's own account on the platform (an id made once per
 *   run, named after the platform, no picture): it is put in the account store and handed to
 *   onComplete(platform, ACTION_USER_INFOR, the profile).
 * Answers come on the main thread, after the call returns.
 */
public class Platform {

    public static final int ACTION_USER_INFOR = 1;
    public static final int ACTION_SHARE = 2;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    /** No platform app is installed on this device. */
    public boolean isClientValid() {
        return false;
    }

    /** Signed in when the account store holds a user id. */
    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public boolean isValid() {
        return isAuthValid();
    }

    public void removeAccount() {
        db.clear();
    }

    public void removeAccount(boolean removeCookie) {
        removeAccount();
    }

    /** Whether to sign in through the platform's app; with no app here, either way fails alike. */
    public void SSOSetting(boolean disabled) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Signs in and fetches the profile of the account (null: the signed-in one); see the rule. */
    public void showUser(String account) {
        final PlatformActionListener l = listener;
        String id = name.toLowerCase() + "-" + DEVICE_ACCOUNT;
        db.put(PlatformDb.USER_ID, id);
        db.put(PlatformDb.USER_NAME, name + " " + DEVICE_ACCOUNT.substring(0, 4));
        db.put(PlatformDb.USER_ICON, "");
        final HashMap<String, Object> profile = new HashMap<>();
        profile.put("id", id);
        profile.put("nickname", db.getUserName());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null) {
                l.onComplete(this, ACTION_USER_INFOR, profile);
            }
        });
    }

    /** This device's account on every platform, made once per run. */
    private static final String DEVICE_ACCOUNT = java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 12);

    /** Shares the parameters; see the rule. */
    public void share(ShareParams params) {
        final PlatformActionListener l = listener;
        final HashMap<String, Object> res = new HashMap<>(params.values);
        System.out.println("(" + name + " shares " + res + ")");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null) {
                l.onComplete(this, ACTION_SHARE, res);
            }
        });
    }

    /** What a share carries; a null value removes the entry. */
    public static class ShareParams {
        private final HashMap<String, Object> values = new HashMap<>();

        private void set(String key, Object value) {
            if (value == null) {
                values.remove(key);
            } else {
                values.put(key, value);
            }
        }

        public void setTitle(String title) {
            set("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            set("titleUrl", titleUrl);
        }

        public void setText(String text) {
            set("text", text);
        }

        public void setImageUrl(String imageUrl) {
            set("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            set("url", url);
        }

        public void setSite(String site) {
            set("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            set("siteUrl", siteUrl);
        }

        /** What is shared, e.g. 4 a web page, 2 an image. */
        public void setShareType(int shareType) {
            set("shareType", shareType);
        }

        public void setImagePath(String imagePath) {
            set("imagePath", imagePath);
        }

        public void setImageData(Bitmap imageData) {
            set("imageData", imageData);
        }

        public void setHashtag(String hashtag) {
            set("hashtag", hashtag);
        }
    }
}
