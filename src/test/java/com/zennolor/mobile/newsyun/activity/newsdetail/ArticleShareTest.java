/*
 * Robolectric tests, using the WebHost shadow and native graphics, that open an article's detail
 * page and use its share sheet. The first copies the link and shares to a platform. The second
 * opens the poster dialog, checks its title, abstract and QR code, then shares, which saves one
 * JPEG into the DCIM poster folder. Both reuse open and tapOnList from NewsDetailActivityTest.
 */
package com.zennolor.mobile.newsyun.activity.newsdetail;

import static com.zennolor.mobile.newsyun.activity.newsdetail.NewsDetailActivityTest.open;
import static com.zennolor.mobile.newsyun.activity.newsdetail.NewsDetailActivityTest.tapOnList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;

import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.ServerTest;
import com.zennolor.mobile.newsyun.device.WebHost;
import com.zennolor.mobile.newsyun.dialog.share.PicShareDialog;
import com.zennolor.mobile.newsyun.model.News;
import com.zennolor.mobile.newsyun.share.ShareManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Sharing an article and its poster from the detail's share sheet, through ShareManager and the share stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebHost.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArticleShareTest extends ServerTest {

    /**
     * Runs before each test, so every share in it happens with the policy granted on the
     * ShareManager singleton.
     */
    @Before
    public void agreeToSharing() {
        // As the home screen does once the policy is agreed and the notification question answered.
        ShareManager.getInstance().submitPolicyGrantResult(true);
    }

    @Test
    public void theSheetCopiesTheLinkAndSharesToAPlatform() {
        // The expected article comes from the same intent a list row would start, so its share URL
        // and texts match what the detail page received.
        News news = tapOnList(100001).getParcelableExtra("news");
        NewsDetailActivity detail = open(100001);
        detail.findViewById(R.id.more).performClick();
        // The latest dialog after tapping "more" is the share sheet; its copy button puts the
        // share URL on the system clipboard.
        ShadowDialog.getLatestDialog().findViewById(R.id.copy_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(news.getShareUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(detail.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_twitter).performClick();
        // The share finishes later, so the test waits for the success toast instead of asserting
        // at once.
        waitFor(() -> detail.getString(R.string.share_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void thePosterHoldsTitleAbstractAndQrCodeAndIsSavedAsAPictureThenShared() {
        News news = tapOnList(100003).getParcelableExtra("news");
        NewsDetailActivity detail = open(100003);
        detail.findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_poster).performClick();
        // The poster button opens a new dialog, so the latest dialog is now the poster rather than
        // the sheet.
        PicShareDialog poster = (PicShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(poster.isShowing());
        assertEquals(news.getContentTitle(), ((TextView) poster.findViewById(R.id.news_title)).getText().toString());
        assertEquals(news.getContentAbstract(), ((TextView) poster.findViewById(R.id.news_abstract)).getText().toString());
        // The QR code arrives after the texts, so the test waits until the image view has a
        // drawable.
        waitFor(() -> ((ImageView) poster.findViewById(R.id.qrcode)).getDrawable() != null);

        poster.findViewById(R.id.share_twitter).performClick();
        // Shared posters are written to "Dxw/Poster" under the public DCIM directory.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Dxw/Poster");
        assertEquals(detail.getString(R.string.save_poster), ShadowToast.getTextOfLatestToast());
        // Only files named "poster_*.jpg" count; exactly one nonempty file means the share saved
        // the poster once.
        File[] files = saved.listFiles((dir, name) -> name.startsWith("poster_") && name.endsWith(".jpg"));
        assertNotNull(files);
        assertEquals(1, files.length);
        assertTrue(files[0].length() > 0);
        waitFor(() -> detail.getString(R.string.share_success).equals(ShadowToast.getTextOfLatestToast()));
    }
}
