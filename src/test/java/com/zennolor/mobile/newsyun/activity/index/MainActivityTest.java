/*
 * Drives the home screen's startup against the server that ServerTest starts. It covers the policy
 * dialog before agreement, the notification prompt and push start, the version check's update
 * dialog, the popup ad's delay, duration and time window, the bottom tabs and back, recreation
 * from saved state, and gray mode. Helpers either mark the policy as agreed and build MainActivity
 * directly, or run SplashActivity first and build the home from the intent the splash starts.
 * Tests edit the server's seed before the activity starts in order to steer its answers.
 * Robolectric's looper and shadows advance time and read started intents, dialogs and permission
 * requests.
 */
package com.zennolor.mobile.newsyun.activity.index;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.ServerTest;
import com.zennolor.mobile.newsyun.activity.SplashActivity;
import com.zennolor.mobile.newsyun.activity.newsdetail.UrlDetailActivity;
import com.zennolor.mobile.newsyun.dialog.AdCenterDialog;
import com.zennolor.mobile.newsyun.dialog.AdFullDialog;
import com.zennolor.mobile.newsyun.dialog.PolicyDialog;
import com.zennolor.mobile.newsyun.fragment.index.EnFragment;
import com.zennolor.mobile.newsyun.fragment.index.HanFragment;
import com.zennolor.mobile.newsyun.fragment.index.IndexFragment;
import com.zennolor.mobile.newsyun.model.AdInfo;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.utils.MySpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import spa.lyh.cn.lib_utils.SPUtils;

/** The home screen's start: policy, notification prompt and push, version check, popup ad, tabs, gray mode. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {
    /**
     * One hour in milliseconds, used to build the ad time windows.
     */
    private static final long HOUR = 3600_000L;

    /**
     * Robolectric's application for this test, used for permissions, stored settings, preferences
     * and the ad file.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Runs the agreed splash until it opens the home screen (its four requests done), and opens it. */
    private static MainActivity throughSplash() {
        agreed();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peekNextStartedActivity leaves the intent in place, so the line below can still take it
        // to build the home.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    private MainActivity agreedHome() {
        agreed();
        // The permission is granted before the start, unlike in the notification test, where the
        // ungranted permission brings up the prompt.
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Dialog updateDialog(MainActivity main) {
        // The update dialog is a DialogFragment tagged "update" that appears only after the
        // version answer arrives. requireDialog throws if the fragment has no dialog.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("update") != null);
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("update")).requireDialog();
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms and runs everything due in that span, so delays
        // can be stepped precisely.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void policyLinksOpenTheAgreementsRejectClosesAgreeIsStoredAndStartGoesOn() {
        // No agreement is stored, so this start shows the policy dialog.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        PolicyDialog policy = (PolicyDialog) ShadowDialog.getLatestDialog();
        TextView text = policy.findViewById(R.id.policy_bottom);
        // Each link span in the policy text is clicked in order. The started intents come back in
        // that order, privacy first and then the agreement.
        for (ClickableSpan link : ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(text);
        }
        Intent privacy = shadowOf(first).getNextStartedActivity();
        Intent agreement = shadowOf(first).getNextStartedActivity();
        assertEquals(UrlDetailActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("https://m.portal.example/web/userAgreement.html",
                agreement.getParcelableExtra("news", News.class).getContentStaticPage());
        assertEquals("https://m.portal.example/web/userPrivacyPolicy.html",
                privacy.getParcelableExtra("news", News.class).getContentStaticPage());
        // Rejecting finishes the home. The second start must show the dialog again, since nothing
        // was stored.
        policy.findViewById(R.id.reject).performClick();
        assertTrue(first.isFinishing());

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        policy = (PolicyDialog) ShadowDialog.getLatestDialog();
        // Agreeing dismisses the dialog, stores the flag and goes on to request
        // POST_NOTIFICATIONS.
        policy.findViewById(R.id.agree).performClick();
        assertFalse(policy.isShowing());
        assertTrue(SPUtils.getBoolean("isAgree20220415", false, app));
        assertEquals(POST_NOTIFICATIONS, shadowOf(second).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void notificationPromptIsExplainedAndPushStartsWhateverTheAnswer() {
        agreed();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without a grant, the explanatory ptDialog shows while the permission is requested.
        assertTrue(main.ptDialog.isShowing());
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(POST_NOTIFICATIONS, asked.requestedPermissions[0]);

        shadowOf(app).denyPermissions(POST_NOTIFICATIONS);
        // The denial is set on the shadow and delivered by calling onRequestPermissionsResult with
        // the recorded request code, as the system would.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertFalse(main.ptDialog.isShowing());
        // Push must have started even after the denial, shown by the running flag and the release
        // tag in the ft_jpush preferences.
        assertTrue(app.getSharedPreferences("ft_jpush", Context.MODE_PRIVATE).getBoolean("running", false));
        assertTrue(app.getSharedPreferences("ft_jpush", Context.MODE_PRIVATE).getStringSet("tags", null).contains("release"));
        // The startup must still reach the version check's update dialog.
        updateDialog(main);
    }

    @Test
    public void newerVersionShowsTheUpdateDialogWhoseUpdateOpensTheStoreOrBrowser() {
        MainActivity main = agreedHome();
        Dialog update = updateDialog(main);
        assertEquals("v5.9.0", ((TextView) update.findViewById(R.id.tv_version)).getText().toString());
        update.findViewById(R.id.tv_update).performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(server.url() + "/page/app.html", store.getDataString());
    }

    @Test
    public void forcedUpdateCannotBeSkippedOrBackedOutOf() {
        // forceUpdate 2 makes the update forced. The seed is changed before the home starts, so
        // the version answer carries the change.
        server.seed().getJSONObject("version").put("forceUpdate", 2);
        Dialog update = updateDialog(agreedHome());
        // When forced, the skip button is INVISIBLE and a back key leaves the dialog showing.
        assertEquals(View.INVISIBLE, update.findViewById(R.id.tv_no_update).getVisibility());
        update.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(update.isShowing());
    }

    @Test
    public void popupAdShowsAfterItsDelayAndClosesAfterItsDuration() {
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS);
        MainActivity main = throughSplash();
        // The popup ad waits until the update dialog is skipped. The idle runs the work that the
        // skip posts.
        updateDialog(main).findViewById(R.id.tv_no_update).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // No ad at 1400 ms but one by 1600 ms places its delay between the two. A further 5100 ms
        // must close the ad.
        idle(1400);
        assertFalse(ShadowDialog.getLatestDialog() instanceof AdCenterDialog);
        idle(200);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad instanceof AdCenterDialog && ad.isShowing());
        idle(5100);
        assertFalse(ad.isShowing());
    }

    @Test
    public void popupAdShowsOnlyInsideItsTimeWindow() throws Exception {
        // The ad's image is placed in the app's pop folder before any home starts, so it is
        // present when the ad is checked.
        File picture = new File(app.getExternalFilesDir("pop"), "pop1.png");
        Files.copy(Path.of("stubs/server/data/img/pop1.png"), picture.toPath());
        long now = System.currentTimeMillis();
        // There are three windows: one that ended an hour ago, one that starts in an hour, and one
        // spanning now. Only the third, matched by identity with windows[2], must show the
        // full-screen ad.
        long[][] windows = {{now - 2 * HOUR, now - HOUR}, {now + HOUR, now + 2 * HOUR}, {now - HOUR, now + HOUR}};
        for (long[] window : windows) {
            AdInfo ad = new AdInfo();
            ad.setId("203");
            ad.setImg(server.url() + "/img/pop1.png");
            ad.setStart_time(window[0]);
            ad.setEnd_time(window[1]);
            ad.setAdvPopFull(1);
            // Each pass stores its ad before starting a new home, so that start sees this pass's
            // window.
            MySpUtils.setAdPop(app, ad);
            updateDialog(agreedHome()).findViewById(R.id.tv_no_update).performClick();
            // The full-screen ad is given 100 ms of looper time after the skip to appear.
            idle(100);
            Dialog latest = ShadowDialog.getLatestDialog();
            assertEquals(window == windows[2], latest instanceof AdFullDialog && latest.isShowing());
        }
    }

    @Test
    public void bottomTabsSwitchHomeAgainGoesToTheFirstChannelBackGoesToTheBackground() {
        MainActivity main = agreedHome();
        IndexFragment index = (IndexFragment) main.getSupportFragmentManager().getFragments().get(0);
        // The ViewPager is vp_area's first child in the index fragment. Its adapter being set is
        // taken as the channels having loaded, as in channelsLoaded.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) index.requireView().findViewById(R.id.vp_area)).getChildAt(0);
        waitFor(() -> pager.getAdapter() != null);
        // Moving off the first page lets the later check prove that tapping home again returns to
        // item 0.
        pager.setCurrentItem(2);

        main.findViewById(R.id.han).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(index.isHidden());
        assertTrue(shown(main, HanFragment.class));
        main.findViewById(R.id.en).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main, EnFragment.class) && main.findViewById(R.id.en_icon).isSelected());
        main.findViewById(R.id.index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Back on home, the index fragment is shown, EnFragment is hidden and the en icon is
        // deselected.
        assertFalse(index.isHidden() || shown(main, EnFragment.class) || main.findViewById(R.id.en_icon).isSelected());
        assertEquals(0, pager.getCurrentItem());

        // Back on the home moves the task to the background instead of finishing the activity.
        main.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertFalse(main.isFinishing());
    }

    @Test
    public void homeRebuiltFromItsSavedStateHoldsOneTab() {
        agreed();
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting for the channels before recreating means the saved state holds the loaded
        // fragment.
        waitFor(() -> channelsLoaded(home.get()));
        MainActivity main = home.recreate().get();
        waitFor(() -> channelsLoaded(main));
        // After recreation exactly one fragment sits in fl_change, so the restored fragment is not
        // joined by a second one added on start.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.fl_change).count());
    }

    private static boolean channelsLoaded(MainActivity main) {
        View area = main.getSupportFragmentManager().findFragmentById(R.id.fl_change).requireView().findViewById(R.id.vp_area);
        return ((ViewPager) ((android.view.ViewGroup) area).getChildAt(0)).getAdapter() != null;
    }

    private static boolean shown(MainActivity main, Class<? extends Fragment> type) {
        // Decides by the first added fragment of the type: true unless it is hidden, and false
        // when none of that type is added.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return !fragment.isHidden();
            }
        }
        return false;
    }

    @Test
    public void grayModeFromTheServerDrawsHomeWithoutColour() {
        // grayMode is set in the seed before the splash runs, so the home that follows starts with
        // it.
        server.seed().put("grayMode", true);
        View decor = throughSplash().getWindow().getDecorView();
        // The layer paint is read by reflection. Gray mode must show as a hardware layer whose
        // paint carries a ColorMatrixColorFilter.
        Paint layer = ReflectionHelpers.getField(decor, "mLayerPaint");
        assertEquals(View.LAYER_TYPE_HARDWARE, decor.getLayerType());
        assertTrue(layer.getColorFilter() instanceof ColorMatrixColorFilter);
    }
}
