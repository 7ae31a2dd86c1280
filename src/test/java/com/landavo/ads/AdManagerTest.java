/*
 * Checks, on a started host, how AdManager picks native networks for the "home" group. obtainView
 * rotates through the group's order from its cursor, and createAdView collects pages per ad type.
 * A group loaded from an empty config keeps only the house ads.
 */
package com.landavo.ads;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.landavo.NativeGroupConfig;
import com.selsatec.client.Host;
import com.selsatec.client.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    AdGroup home;

    @Before
    public void start() {
        Host.start();
        Host.idle(1000);
        home = AdGroup.getGroup("home");
    }

    @Test
    public void obtainViewTakesTheOrderRoundRobinFromTheCursor() {
        home.cursor = 1;
        List<Object> tags = new ArrayList<>();
        for (int i = 0; i < 3; i++) tags.add(AdManager.obtainView("home", 2, R.layout.native_ad_common, null).getTag());
        // admob's first try gives no view (its first hasAd takes the pending show, the second finds
        // none) but still moves the cursor, so our follows; its next try loads and gives one
        assertEquals(Arrays.asList("our", "facebook", "admob"), tags);
        // Three calls that began at cursor 1 leave it at 2, because admob's empty first try still
        // counted as a turn.
        assertEquals(2, home.cursor);
        // type 3 skips the house ads, though they still use up their turn
        home.cursor = 2;
        // From cursor 2, type 3 passes over the house network's turn and facebook supplies the
        // view, which leaves the cursor at 1.
        assertEquals("facebook", AdManager.obtainView("home", 3, R.layout.native_ad_common, null).getTag());
        assertEquals(1, home.cursor);
    }

    @Test
    public void createAdViewGathersTheNetworksEachTypeAllows() {
        // Type 1 pages come only from the house network, type 3 pages never include it, and type 2
        // mixes all three networks.
        assertEquals(Arrays.asList("our", "our"), pageTypes(1));
        assertEquals(Arrays.asList("facebook", "admob", "our", "facebook"), pageTypes(2));
        assertEquals(Arrays.asList("facebook", "admob", "facebook"), pageTypes(3));
    }

    /**
     * Builds the scroller for the group, then creates and destroys each adapter page in turn, so
     * every page's tag is read without keeping the views.
     */
    List<Object> pageTypes(int adType) {
        View view = AdManager.createAdView("home", adType, 3, R.layout.native_ad_common, R.layout.native_ad_scroller_view, null, null);
        ViewPager pager = (ViewPager) view.findViewWithTag("view_pager");
        PagerAdapter adapter = pager.getAdapter();
        List<Object> types = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View page = (View) adapter.instantiateItem(pager, i);
            types.add(page.getTag());
            adapter.destroyItem(pager, i, page);
        }
        return types;
    }

    @Test
    public void aBrokenGroupStillLoadsTheHouseAds() {
        AdGroup group = AdGroup.getGroup("broken");
        // The empty NativeGroupConfig names no networks, yet the house network is still loaded.
        group.load(home.context, "broken", new NativeGroupConfig());
        assertEquals(Arrays.asList("our"), new ArrayList<>(group.nativeAds.keySet()));
        // For this group createAdView returns null even for type 2, which allows house ads on
        // "home".
        assertNull(AdManager.createAdView("broken", 2, 3, R.layout.native_ad_common, R.layout.native_ad_scroller_view, null, null));
    }
}
