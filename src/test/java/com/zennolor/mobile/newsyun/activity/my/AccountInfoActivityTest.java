/*
 * Exercises the account info screen and the screens it opens, logging in through the inherited
 * helpers first. Each change is checked both in local storage (MySpUtils) and in the server's copy
 * fetched by serverCopy. Dialogs are reached through dialog(), the decor view of the most recent
 * Robolectric dialog, so each tap inside a dialog must follow the tap that opened it. Screens
 * started from the info screen are built from their recorded intents with next, and results go
 * back with returnTo, the way the system would hand them over.
 */
package com.zennolor.mobile.newsyun.activity.my;

import static com.zennolor.mobile.newsyun.activity.my.AccountTest.next;
import static com.zennolor.mobile.newsyun.activity.my.AccountTest.returnTo;
import static com.zennolor.mobile.newsyun.activity.my.AccountTest.tap;
import static com.zennolor.mobile.newsyun.activity.my.AccountTest.text;
import static com.zennolor.mobile.newsyun.activity.my.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.model.User;
import com.zennolor.mobile.newsyun.network.RequestCenter;
import com.zennolor.mobile.newsyun.share.ShareManager;
import com.zennolor.mobile.newsyun.utils.MySpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Account info, bind a phone and merge, third-party bindings, cancel the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountInfoActivityTest extends AccountTest {
    /**
     * Each call builds a new screen, so tests build it only after the login they need.
     */
    private AccountInfoActivity info() {
        return Robolectric.buildActivity(AccountInfoActivity.class).setup().get();
    }

    /**
     * Decor view of the most recently shown dialog. Callers must have just opened one, or they
     * reach an older dialog.
     */
    private static View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void avatarNicknameSexAndBirthdayGoToTheServer() throws Exception {
        login(app, "13800001111");
        // Granted as the user would in the system's permission window.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
        AccountInfoActivity info = info();
        View screen = info.getWindow().getDecorView();

        tap(screen, R.id.rl_usericon);
        tap(dialog(), R.id.tv_photochange);
        // The photo option starts a picker with ACTION_PICK, and the test answers it as a gallery
        // would.
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 64x48 PNG is served for this content URI, so the activity can open the picked image
        // through its content resolver.
        Uri picture = Uri.parse("content://media/external/images/media/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(info.getContentResolver()).registerInputStreamSupplier(picture, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // The upload is done once the server's image path contains /upload/. String.valueOf turns
        // a still-missing path into "null" instead of throwing.
        waitFor(() -> String.valueOf(serverCopy().getFrontUserImage()).contains("/upload/"));

        // One change at a time, as a user makes them: each is stored and read back before the next.
        tap(screen, R.id.ll_nickname);
        type(dialog(), R.id.et_name, "小明");
        tap(dialog(), R.id.tv_save);
        // Each edit waits for the stored user to change before the next dialog opens, so dialog()
        // never reaches the previous dialog.
        waitFor(() -> "小明".equals(MySpUtils.getUser(info).getFrontUserName()));
        tap(screen, R.id.ll_gender);
        tap(dialog(), R.id.tv_female);
        waitFor(() -> info.getString(R.string.female).equals(MySpUtils.getUser(info).getFrontUserSex()));
        tap(screen, R.id.ll_birthday);
        tap(dialog(), R.id.tv_save);
        // The birthday dialog is saved without changing its date, so the stored birthday is
        // today's date in yyyy-MM-dd.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        waitFor(() -> today.equals(MySpUtils.getUser(info).getFrontUserBirthday()));
        // The server's copy must hold all three edits, and the birthday row shows the saved date.
        User user = serverCopy();
        assertEquals("小明", user.getFrontUserName());
        assertEquals(info.getString(R.string.female), user.getFrontUserSex());
        assertEquals(today, user.getFrontUserBirthday());
        assertEquals(today, text(screen, R.id.tv_birthday));
    }

    @Test
    public void aBoundPlatformShowsAsBoundAndAnotherIsBoundThroughItsPlatform() {
        // The user logs in through WeChat (type 3), so only the WeChat row and no other starts out
        // as bound.
        loginByThird(3, "wx-1", "微信用户");
        AccountInfoActivity info = info();
        View screen = info.getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.tv_weixin).equals(info.getString(R.string.alreadybind)));
        // A bound row stops being clickable.
        assertFalse(screen.findViewById(R.id.ll_weixin).isClickable());
        assertEquals(info.getString(R.string.unbind), text(screen, R.id.tv_qq));
        assertEquals(info.getString(R.string.unbind), text(screen, R.id.tv_bindphone));

        // The share SDK's policy grant is submitted before the QQ tap, which binds QQ through that
        // platform.
        ShareManager.getInstance().submitPolicyGrantResult(true);
        tap(screen, R.id.ll_qq);
        waitFor(() -> text(screen, R.id.tv_qq).equals(info.getString(R.string.alreadybind)));
    }

    @Test
    public void bindingAnotherAccountsPhoneMergesIntoTheChosenOne() {
        // Two accounts are created. The WeChat one logs in last and becomes the stored user, and
        // it then binds the phone that already belongs to the first account.
        User phoneUser = login(app, "13800003333");
        User weChatUser = loginByThird(3, "wx-2", "微信用户");
        AccountInfoActivity info = info();
        tap(info.getWindow().getDecorView(), R.id.ll_bindphone);
        BandPhoneActivity band = next(info, BandPhoneActivity.class);
        View form = band.getWindow().getDecorView();
        type(form, R.id.et_phone, "13800003333");
        tap(form, R.id.tv_getcode);
        type(form, R.id.et_code, code("13800003333"));
        tap(form, R.id.btn_submit);

        // Binding a phone owned by another account opens a dialog listing both accounts. The wait
        // holds until its second entry shows the phone user's name.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text(dialog(), R.id.tv_username2).equals(phoneUser.getFrontUserName()));
        // Picking the phone account and confirming merges the WeChat account into it.
        tap(dialog(), R.id.rl_user2);
        tap(dialog(), R.id.tv_confirm);
        waitFor(band::isFinishing);

        // After the merge, the stored user is the phone account. Its server copy has the phone,
        // and its bindings list includes wx-2.
        assertEquals(phoneUser.getFrontUserId(), MySpUtils.getUser(band).getFrontUserId());
        assertEquals("13800003333", serverCopy().getFrontUserMobile());
        assertTrue(reply(l -> RequestCenter.getBandThirdList(band, l)).getJSONArray("info").toString().contains("wx-2"));
        // With the WeChat user stored again, serverCopy asks with that id, and the server no
        // longer has such a user.
        MySpUtils.setUser(band, weChatUser);
        assertNull(serverCopy());
    }

    @Test
    public void cancellingWithTheSmsCodeLogsOut() {
        login(app, "13800004444");
        AccountInfoActivity info = info();
        tap(info.getWindow().getDecorView(), R.id.ll_cancellation);
        CancelLationActivity cancel = next(info, CancelLationActivity.class);
        View pages = cancel.getWindow().getDecorView();
        // The cancel screen runs in order: agree, next, enter the code sent to the phone, next,
        // confirm.
        tap(pages, R.id.rl_cb);
        tap(pages, R.id.tv_next1);
        type(pages, R.id.et_code, code("13800004444"));
        tap(pages, R.id.tv_next2);
        tap(pages, R.id.tv_cancellation);
        waitFor(cancel::isFinishing);

        // The stored user is removed. Handing the result back makes the info screen finish as
        // well.
        assertNull(MySpUtils.getUser(cancel));
        returnTo(info, cancel);
        assertTrue(info.isFinishing());
    }
}
