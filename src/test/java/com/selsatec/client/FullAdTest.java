/*
 * Drives full-screen ads through Unity's entry points and counts the log lines each network
 * writes. It checks which network shows for a placement, what an unknown placement logs, and the
 * house ad shown on quit. It also checks the fallthrough while the first network reloads, the
 * once-per-start auto placement, and that a destroyed facebook interstitial shows nothing.
 */
package com.selsatec.client;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FullAdTest {

    @Test
    public void showFullAdShowsTheFirstReadyNetworkOfThePlacement() {
        Host.start();
        Host.idle(1000);
        Unity.showFullAd("pause");
        Host.idle(0);
        assertEquals(1, Host.logged("facebook shows interstitial"));
        Unity.showFullAd("nowhere");
        Host.idle(0);
        assertEquals(1, Host.logged("FullAds#order is empty: tag nowhere"));
        Unity.onQuit();
        Host.idle(0);
        assertEquals(1, Host.logged("Full#our shows com.example.puzzle for quit"));
    }

    @Test
    public void anOrderFallsThroughToTheNextReadyNetwork() {
        Host.start();
        Host.idle(1000);
        // A baseline is read so that only admob shows from the two calls below are counted.
        int admobShown = Host.logged("admob shows interstitial");
        Unity.showFullAd("pause");
        Unity.showFullAd("pause");
        Host.idle(0);
        // the facebook interstitial shown first is loading anew, so admob shows second
        assertEquals(1, Host.logged("facebook shows interstitial"));
        assertEquals(admobShown + 1, Host.logged("admob shows interstitial"));
    }

    @Test
    public void theAutoPlacementIsShownOnceAStart() {
        Host.start();
        // Six idle seconds let the auto placement fire; exactly one admob show proves it fired
        // once.
        Host.idle(6000);
        assertEquals(1, Host.logged("FullAds#full ad valid com.selsatec.admob.Full"));
        assertEquals(1, Host.logged("admob shows interstitial"));
    }

    @Test
    public void aDestroyedFacebookInterstitialShowsNothing() {
        com.selsatec.facebook.Full full = new com.selsatec.facebook.Full();
        full.init(Host.start(), "100000000000001_200000000000002");
        Host.idle(1000);
        full.destroy();
        // show comes after destroy, and even a second of idling must log no facebook show.
        full.show("pause");
        Host.idle(1000);
        assertEquals(0, Host.logged("facebook shows interstitial"));
    }
}
