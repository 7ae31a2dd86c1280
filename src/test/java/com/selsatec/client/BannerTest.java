/*
 * Checks where BannerManager puts its container. showBanner attaches it to the game's decor view,
 * at the bottom for 1 and the top for 0, and closeBanner detaches it. A banner asked for before it
 * loaded is attached once loading ends, and a reload after close does not bring it back.
 */
package com.selsatec.client;

import android.app.Activity;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.landavo.ads.AdManager;
import com.landavo.ads.BannerManager;
import com.selsatec.admob.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.ref.WeakReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void showBannerPutsItAtEachEdgeAndCloseBannerTakesItAway() {
        Activity game = Host.start();
        Host.idle(1000);
        // The manager keeps reusing this one container, so holding it lets the test watch its
        // parent.
        FrameLayout container = AdManager.getInstance().bannerManager.container;
        Unity.showBanner(1);
        // Idling for zero time runs the work posted to the main looper, so the view changes can be
        // seen.
        Host.idle(0);
        assertSame(game.getWindow().getDecorView(), container.getParent());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertEquals(1, container.getChildCount());
        Unity.showBanner(0);
        Host.idle(0);
        assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        Unity.closeBanner();
        Host.idle(0);
        assertNull(container.getParent());
    }

    @Test
    public void aBannerAskedForBeforeItLoadedIsShownWhenItLoads() {
        // A hand-built manager with one admob banner, so show is called before any load has
        // happened.
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        BannerManager manager = new BannerManager();
        manager.activityRef = new WeakReference<>(game);
        manager.container = new FrameLayout(game);
        Banner banner = new Banner();
        banner.init(game, "ca-app-pub-0000000000000000/1000000001", manager);
        manager.ads.add(banner);
        manager.show(1);
        // Nothing is attached yet because the banner has not loaded.
        assertNull(manager.container.getParent());
        Host.idle(1000);
        assertSame(game.getWindow().getDecorView(), manager.container.getParent());
        assertSame(banner.getView(), manager.container.getChildAt(0));
        // With loaded reset, onResume starts a new load, which must not reattach the closed
        // container.
        manager.close();
        banner.loaded = false;
        banner.onResume(game);
        Host.idle(1000);
        assertNull(manager.container.getParent());
    }
}
