/*
 * This test starts MainActivity while the HTTP client's server address points at a loopback port
 * where nothing listens, so the channel list fails to load and the home tab shows its refresh
 * button. It then points the address at the test server and taps refresh. It checks that the tab
 * strip and the pager hold one entry per selected channel of the server's seed data plus 荐读, that
 * 荐读 comes first as a JianDuFragment, and that moving the pager moves the tab strip.
 */
package com.zennolor.mobile.newsyun.fragment.index;

import static android.Manifest.permission.POST_NOTIFICATIONS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson2.JSONObject;
import com.flyco.tablayout.SlidingTabLayout;
import com.zennolor.mobile.newsyun.R;
import com.zennolor.mobile.newsyun.ServerTest;
import com.zennolor.mobile.newsyun.activity.index.MainActivity;
import com.zennolor.mobile.newsyun.fragment.JianDuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;

import spa.lyh.cn.lib_https.HttpClient;

/** The home tab: a tab per channel of the server's list, 荐读 first; a failed load offers a retry. */
@RunWith(RobolectricTestRunner.class)
public class IndexFragmentTest extends ServerTest {
    @Test
    public void failedChannelLoadRetriesIntoATabPerChannelJianduFirst() throws Exception {
        // The socket binds a free loopback port to learn its number and is closed at the end of
        // the block, so connections to that port are refused, as they are with no network.
        try (ServerSocket nobody = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty(HttpClient.SERVER_PROPERTY, "http://" + InetAddress.getLoopbackAddress().getHostAddress()
                    + ":" + nobody.getLocalPort());
        }
        agreed();
        // The permission is granted up front, so a notification permission request cannot get in
        // the way while the home screen loads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(POST_NOTIFICATIONS);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Fragment 0 of the activity is the home tab.
        View page = main.getSupportFragmentManager().getFragments().get(0).requireView();
        // The refresh button shows only after the channel load has failed.
        waitFor(() -> page.findViewById(R.id.refresh) != null && page.findViewById(R.id.refresh).isShown());

        // The address must point back at the live server before the retry, or the retry fails
        // again.
        System.setProperty(HttpClient.SERVER_PROPERTY, server.url());
        page.findViewById(R.id.refresh).performClick();
        ViewPager pager = (ViewPager) ((ViewGroup) page.findViewById(R.id.vp_area)).getChildAt(0);
        waitFor(() -> pager.getAdapter() != null);
        SlidingTabLayout tabs = page.findViewById(R.id.tab);
        // For example, 5 channels marked selected in the seed data give 6 tabs and 6 pages,
        // because 荐读 is added in front of them.
        long channels = server.seed().getJSONArray("channels").stream().filter(c -> ((JSONObject) c).getBooleanValue("selected")).count();
        assertEquals(channels + 1, tabs.getTabCount());
        assertEquals(channels + 1, pager.getAdapter().getCount());
        assertEquals("荐读", tabs.getTitleView(0).getText().toString());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0)
                instanceof JianDuFragment);
        // The pager changes page without animation, and the tab strip must follow it to tab 1.
        pager.setCurrentItem(1, false);
        assertEquals(1, tabs.getCurrentTab());
    }
}
