// Stand-in for ShareSDK's per-platform account store (not served): keeps the values it is given.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public class PlatformDb {

    public static final String USER_ID = "userId";
    public static final String USER_NAME = "userName";
    public static final String USER_ICON = "userIcon";

    /**
     * Kept in memory only, so lost with the process; ShareSDK's store persists.
     */
    private final Map<String, String> values = new HashMap<>();

    public synchronized void put(String key, String value) {
        values.put(key, value);
    }

    public synchronized String get(String key) {
        return values.get(key);
    }

    public String getUserId() {
        return get(USER_ID);
    }

    public String getUserName() {
        return get(USER_NAME);
    }

    public String getUserIcon() {
        return get(USER_ICON);
    }

    synchronized void clear() {
        values.clear();
    }
}
