/*
 * Opens the main screen on its My tab, logged out or after a login, and checks where its rows
 * lead, the push switch and the About us version offer. It also lets calls answer after the main
 * screen is destroyed. myTab runs agreed() and rebuilds MainActivity on each call, keeping it in
 * main, which next, window and pushRunning all read. Tests that look at permissions first answer
 * the notification request the screen makes on start.
 */
package com.zennolor.mobile.newsyun.activity.my;

import static com.zennolor.mobile.newsyun.activity.my.AccountTest.next;
import static com.zennolor.mobile.newsyun.activity.my.AccountTest.tap;
import static com.zennolor.mobile.newsyun.activity.my.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.Checkable;

import androidx.fragment.app.Fragment;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.index.MainActivity;
import com.zennolor.mobile.newsyun.dialog.UltramanDialog;
import com.zennolor.mobile.newsyun.eventbus.LoginEvent;
import com.zennolor.mobile.newsyun.fragment.index.IndexFragment;
import com.zennolor.mobile.newsyun.utils.MySpUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.function.BooleanSupplier;

import spa.lyh.cn.lib_utils.SPUtils;

/** The My tab, logged out and logged in; About us and its version check; push on and off; answers after the home screen closed. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest extends AccountTest {
    /**
     * Set by myTab, so it always refers to the latest main screen built.
     */
    private MainActivity main;

    /**
     * agreed() runs before every build, so each new main screen sees the same agreement state.
     */
    private View myTab() {
        agreed();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        tap(root, R.id.my);
        // tap idles the main looper, so the tab has switched when the root is returned.
        return root;
    }

    @Test
    public void loggedOutRowsAskForALoginAndTheServersUserIsShown() {
        View tab = myTab();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_unlogin).getVisibility());
        // While logged out, the history row opens the phone login screen instead of the history.
        tap(tab, R.id.ll_historyread);
        next(main, PhoneLoginActivity.class);

        // After a login, a freshly built tab shows the server's name for the account, which ends
        // with the phone's last four digits.
        login(app, "13800008888");
        tab = myTab();
        assertEquals(View.GONE, tab.findViewById(R.id.ll_unlogin).getVisibility());
        assertEquals("用户8888", text(tab, R.id.tv_username));
        tap(tab, R.id.ll_historyread);
        next(main, HistoryReadActivity.class);
    }

    @Test
    public void answersAfterTheHomeScreenClosedAreDropped() {
        login(app, "13800008888");
        agreed();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        tap(home.get().getWindow().getDecorView(), R.id.my);
        // Settled means no server call is running and the main looper has nothing left to run.
        BooleanSupplier settled = () -> runningCalls() == 0 && shadowOf(Looper.getMainLooper()).isIdle();
        waitFor(settled);
        // The user and the channels are asked for again, and the screen closes before they come.
        EventBus.getDefault().post(new LoginEvent("bu_ok"));
        for (Fragment tab : home.get().getSupportFragmentManager().getFragments()) {
            if (tab instanceof IndexFragment) {
                ((IndexFragment) tab).onChannelChange();
            }
        }
        home.pause().stop().destroy();
        // Waiting again lets those late answers arrive after destroy. The test passes if handling
        // them throws nothing.
        waitFor(settled);
    }

    @Test
    public void pushSwitchAsksForNotificationsThenTurnsPushOffAndOn() {
        View tab = myTab();
        // The request made on start is answered with denial, so the switch begins unchecked.
        window(PackageManager.PERMISSION_DENIED); // at the start
        View button = tab.findViewById(R.id.jpush_btn);
        assertFalse(((Checkable) button).isChecked());
        // Tapping the switch asks for the permission again, and granting it turns the switch on.
        button.performClick();
        shadowOf(main).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        window(PackageManager.PERMISSION_GRANTED);
        assertTrue(((Checkable) button).isChecked());

        button.performClick();
        // Reading jpushStatus with a default of true means the key must really be stored as false
        // for this to pass.
        assertFalse(((Checkable) button).isChecked() || pushRunning() || SPUtils.getBoolean("jpushStatus", true, main));
        button.performClick();
        // Here the default of false means the key must really be stored as true.
        assertTrue(((Checkable) button).isChecked() && pushRunning() && SPUtils.getBoolean("jpushStatus", false, main));
    }

    @Test
    public void aboutUsOffersTheNewVersionTheStartFound() {
        View tab = myTab();
        // The start-up permission request is answered before the version is awaited.
        window(PackageManager.PERMISSION_DENIED);
        // The version check runs at start and stores what it found. About us only shows that
        // stored result.
        waitFor(() -> MySpUtils.getVersion(main) != null);
        tap(tab, R.id.ll_aboutus);
        AboutUsActivity about = next(main, AboutUsActivity.class);
        View screen = about.getWindow().getDecorView();
        assertEquals(about.getString(R.string.newmonstercanuse), text(screen, R.id.tv_new_version));
        tap(screen, R.id.ll_updata);
        // Tapping the update row shows an UltramanDialog under the tag "update".
        assertTrue(about.getSupportFragmentManager().findFragmentByTag("update") instanceof UltramanDialog);
    }

    /** The user's answer in the system's notification permission window. */
    private void window(int result) {
        // Only the first requested permission is checked, and it is answered with a single result.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {result});
    }

    /** What the push service (its stand-in) was last told. */
    private boolean pushRunning() {
        // Read from the "ft_jpush" preferences, where the flag defaults to false when it was never
        // written.
        return main.getSharedPreferences("ft_jpush", Context.MODE_PRIVATE).getBoolean("running", false);
    }
}
