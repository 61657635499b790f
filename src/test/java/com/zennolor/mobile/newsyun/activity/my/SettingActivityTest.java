/*
 * Robolectric tests of the settings screen, using the `app`, `login` and view helpers inherited
 * from AccountTest. One test sizes and clears the cache through a confirm dialog. The other logs
 * out and checks the stored user, the toast, the hidden logout row and the login screen that the
 * account row then leads to.
 */
package com.zennolor.mobile.newsyun.activity.my;

import static com.zennolor.mobile.newsyun.activity.my.AccountTest.next;
import static com.zennolor.mobile.newsyun.activity.my.AccountTest.tap;
import static com.zennolor.mobile.newsyun.activity.my.AccountTest.text;
import static com.zennolor.mobile.newsyun.activity.my.AccountTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.utils.MySpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** Settings and clearing the cache, logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends AccountTest {
    /**
     * Builds a fresh screen through create, start and resume, so its labels are read from storage
     * at the moment it is called.
     */
    private SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void clearingTheCacheEmptiesItsFolders() throws Exception {
        File cached = new File(app.getExternalFilesDir("splash"), "ad.png");
        // 5120 zero bytes is 5120 / 1024 = 5 KB, which the label shows as "5.00KB", because the
        // screen is built after the write.
        Files.write(cached.toPath(), new byte[5120]);
        SettingActivity settings = settings();
        View screen = settings.getWindow().getDecorView();
        assertEquals("5.00KB", text(screen, R.id.tv_clearcash));

        tap(screen, R.id.ll_clearcash);
        // The cache is cleared only from the dialog's confirm button, so the tap goes to the
        // newest dialog's window rather than the screen.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        assertEquals("0K", text(screen, R.id.tv_clearcash));
        assertFalse(cached.exists());
    }

    @Test
    public void logoutForgetsTheUserAndTheAccountRowThenAsksForALogin() {
        login(app, "13800007777");
        SettingActivity settings = settings();
        View screen = settings.getWindow().getDecorView();
        tap(screen, R.id.ll_logout);
        assertNull(MySpUtils.getUser(settings));
        assertEquals(settings.getString(R.string.logouts), toast());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_logout).getVisibility());

        // With no user stored, the account row now starts the login screen.
        tap(screen, R.id.ll_accountinfo);
        next(settings, PhoneLoginActivity.class);
    }
}
