/*
 * Checks reward videos through Unity's entry points. Once a video has loaded, showing it sends
 * onRewardAdClosed with true to the scene. Before any idling, nothing is ready, played or
 * rewarded.
 */
package com.selsatec.client;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoTest {

    @Test
    public void aShownRewardVideoReachesTheSceneRewarded() {
        Host.start();
        Host.idle(1000);
        assertTrue(Unity.hasRewardAd());
        Unity.showRewardAd(3);
        Host.idle(1000);
        assertEquals(1, Host.sent("onRewardAdClosed", "true"));
    }

    @Test
    public void beforeAnyVideoLoadedNoneIsReadyOrShown() {
        Host.start();
        // There is no idling after start, so no video network has had time to load.
        assertFalse(Unity.hasRewardAd());
        Unity.showRewardAd(3);
        Host.idle(0);
        assertEquals(0, Host.logged("plays a video"));
        assertEquals(0, Host.sent("onRewardAdClosed", "true"));
    }
}
