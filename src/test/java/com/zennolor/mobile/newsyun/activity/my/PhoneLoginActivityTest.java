/*
 * Drives the phone login screen, both from the My tab and on its own. The path is: request an SMS
 * code, read it from the console with code(), agree to the terms and submit. The result code, the
 * stored user and the refreshed My tab are then checked. Other tests cover refused input, a first
 * WeChat login that continues to the bind-phone screen, and the country picker, whose choice sets
 * the dialling code shown in the console line.
 */
package com.zennolor.mobile.newsyun.activity.my;

import static com.zennolor.mobile.newsyun.activity.my.AccountTest.next;
import static com.zennolor.mobile.newsyun.activity.my.AccountTest.tap;
import static com.zennolor.mobile.newsyun.activity.my.AccountTest.text;
import static com.zennolor.mobile.newsyun.activity.my.AccountTest.toast;
import static com.zennolor.mobile.newsyun.activity.my.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.recyclerview.widget.RecyclerView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.activity.index.MainActivity;
import com.zennolor.mobile.newsyun.share.ShareManager;
import com.zennolor.mobile.newsyun.utils.MySpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;


/** Phone login with an SMS code, third-party login, the country code. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest extends AccountTest {
    private PhoneLoginActivity loginScreen() {
        return Robolectric.buildActivity(PhoneLoginActivity.class).setup().get();
    }

    @Test
    public void loginFromTheMyTabWithTheCodeTheServerPrints() {
        agreed();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        tap(root, R.id.my);
        tap(root, R.id.ll_unlogin);
        PhoneLoginActivity login = next(main, PhoneLoginActivity.class);
        View form = login.getWindow().getDecorView();

        // Order matters: the code exists only after tv_getcode asks for it, and code() waits for
        // the line that request prints.
        type(form, R.id.et_phone, "13800001111");
        tap(form, R.id.tv_getcode);
        type(form, R.id.et_code, code("13800001111"));
        tap(form, R.id.rl_cb);
        tap(form, R.id.btn_submit);
        waitFor(login::isFinishing);

        // The login screen finishes with LOGIN_SUCCESS, which the My tab receives.
        assertEquals(PhoneLoginActivity.LOGIN_SUCCESS, shadowOf(login).getResultCode());
        assertEquals("13800001111", MySpUtils.getUser(login).getFrontUserMobile());
        // The main screen's tab updates by itself, with no rebuild, once the login is done.
        waitFor(() -> text(root, R.id.tv_username).equals("用户1111"));
        assertEquals(View.GONE, root.findViewById(R.id.ll_unlogin).getVisibility());
    }

    @Test
    public void emptyOrWrongPhoneOrCodeIsRefused() {
        PhoneLoginActivity login = loginScreen();
        View form = login.getWindow().getDecorView();
        // An empty phone is refused on the spot with a toast.
        tap(form, R.id.tv_getcode);
        assertEquals(login.getString(R.string.inputphonenum), toast());

        // A two-digit number is refused too, but that toast comes later, hence the wait.
        type(form, R.id.et_phone, "12");
        tap(form, R.id.tv_getcode);
        waitFor(() -> "请输入正确的手机号".equals(toast()));

        // Without the agreement ticked, submitting is refused for that reason first, before the
        // empty code is checked.
        tap(form, R.id.btn_submit);
        assertEquals(login.getString(R.string.pleasecheck), toast());
        tap(form, R.id.rl_cb);
        tap(form, R.id.btn_submit);
        // Once the agreement is ticked, the empty code is what gets refused.
        assertEquals(login.getString(R.string.inputcode), toast());

        type(form, R.id.et_phone, "13800002222");
        tap(form, R.id.tv_getcode);
        String right = code("13800002222");
        // The wrong code is chosen to differ from the real one: 000000, or 111111 when 000000 is
        // the code issued.
        type(form, R.id.et_code, right.equals("000000") ? "111111" : "000000");
        tap(form, R.id.btn_submit);
        waitFor(() -> "验证码错误或已过期".equals(toast()));
        // A refused code stores no user.
        assertNull(MySpUtils.getUser(login));
    }

    @Test
    public void firstThirdPartyLoginStoresTheUserAndAsksForAPhone() {
        PhoneLoginActivity login = loginScreen();
        View form = login.getWindow().getDecorView();
        tap(form, R.id.rl_cb);
        // The policy grant is submitted before the WeChat tap, and the tap leads to a stored user.
        ShareManager.getInstance().submitPolicyGrantResult(true);
        tap(form, R.id.rl_weixin);
        waitFor(() -> MySpUtils.getUser(login) != null);
        assertTrue(MySpUtils.getUser(login).getFrontUserName().startsWith("Wechat "));
        // A first login through a platform goes on to the bind-phone screen. next asserts that
        // this screen was started.
        next(login, BandPhoneActivity.class);
    }

    @Test
    public void theChosenCountryCodeIsTheOneTheCodeGoesTo() {
        PhoneLoginActivity login = loginScreen();
        View form = login.getWindow().getDecorView();
        tap(form, R.id.ll_phonebelong);
        ChoicePhoneCodeActivity choice = next(login, ChoicePhoneCodeActivity.class);
        RecyclerView list = choice.findViewById(R.id.recy_choice);
        View indexBar = choice.findViewById(R.id.indexBar);
        // More than 50 countries must be loaded before the index bar has anything to jump through.
        waitFor(() -> list.getAdapter().getItemCount() > 50);
        long now = SystemClock.uptimeMillis();
        // A touch 5 px above the bottom of the index bar jumps the list to the last letters.
        indexBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, indexBar.getHeight() - 5, 0));
        // Idling 50 ms lets the jump scroll happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        // The first visible row must lie past position 40, which shows the list moved toward its
        // end.
        assertTrue(first > 40);
        View row = list.findViewHolderForAdapterPosition(first).itemView;
        // Name and code are joined by a space, the format the login screen shows, and this string
        // is compared with that format below.
        String picked = text(row, R.id.country_name) + " " + text(row, R.id.country_code);
        row.performClick();
        // Tapping a row finishes the picker at once. returnTo then hands its result to the login
        // screen.
        assertTrue(choice.isFinishing());
        returnTo(login, choice);
        assertEquals(picked, text(form, R.id.tv_phonebelong));

        type(form, R.id.et_phone, "861234567");
        tap(form, R.id.tv_getcode);
        code("861234567");
        // The console line must carry the picked code from '+' on, before the phone. A picked "X
        // +44", for example, must print "验证码 +44 861234567".
        assertTrue(console().contains("验证码 " + picked.substring(picked.indexOf('+')) + " 861234567"));
    }
}
