/*
 * Shows the "home" native group through Unity.showNative and checks the game's decor view. The
 * pager is tagged with the group name, placed by a top margin in percent of screen height, and
 * holds the group's ads in order. An unknown group gets no pager, and hideNative removes it. The
 * second test checks that a pager detached and reattached still shows its first ad.
 */
package com.selsatec.client;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.landavo.core.SdkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    @Test
    public void showNativePutsAPagerOfTheGroupsAdsOnScreenAndHideNativeTakesItAway() {
        Activity game = Host.start();
        Host.idle(1000);
        assertTrue(Unity.hasNative("home"));
        Unity.showNative("home", 25);
        Unity.showNative("elsewhere", 25);
        Host.idle(0);
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        View pager = decor.findViewWithTag("native_scroll_home");
        // The margin is a percentage of screenHeight, truncated to an int; on a 1920-pixel screen,
        // 25 * (1920 / 100f) gives 480 pixels.
        assertEquals((int) (25 * (SdkHelper.getInstance().screenHeight / 100f)), ((FrameLayout.LayoutParams) pager.getLayoutParams()).topMargin);
        // facebook's two ads, admob's one and a house ad, taken in the group's order
        ViewPager viewPager = (ViewPager) pager.findViewWithTag("view_pager");
        assertEquals(4, viewPager.getAdapter().getCount());
        assertEquals("Facebook ad 1", ((TextView) viewPager.getChildAt(0).findViewWithTag("title")).getText().toString());
        // The call for elsewhere must have added nothing to the decor view.
        assertNull(decor.findViewWithTag("native_scroll_elsewhere"));
        Unity.hideNative("home");
        Host.idle(0);
        assertNull(decor.findViewWithTag("native_scroll_home"));
        // Only the pager is removed; the decor view keeps its own content.
        assertNotNull(decor.getChildAt(0));
    }

    @Test
    public void aPagerTakenOffTheScreenAndPutBackShowsItsAdsAgain() {
        Activity game = Host.start();
        Host.idle(1000);
        Unity.showNative("home", 25);
        Host.idle(0);
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        View pager = decor.findViewWithTag("native_scroll_home");
        // Removing and re-adding detaches the pager from the window and attaches it again. After
        // idling, page 0 must still show the first facebook ad's title.
        decor.removeView(pager);
        decor.addView(pager);
        Host.idle(0);
        ViewPager viewPager = (ViewPager) pager.findViewWithTag("view_pager");
        assertEquals("Facebook ad 1", ((TextView) viewPager.getChildAt(0).findViewWithTag("title")).getText().toString());
    }
}
