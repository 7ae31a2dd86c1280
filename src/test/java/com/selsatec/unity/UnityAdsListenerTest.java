/*
 * Checks that a rewarded video reported as skipped leads to one onRewardAdClosed message carrying
 * false and none carrying true.
 */
package com.selsatec.unity;

import com.selsatec.client.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsListenerTest {

    @Test
    public void aSkippedVideoIsNotRewarded() {
        Host.start();
        // The second argument, true, marks the video skipped.
        new UnityAdsListener(new Video(), Host.callback).onVideoCompleted("rewardedVideo", true);
        assertEquals(1, Host.sent("onRewardAdClosed", "false"));
        assertEquals(0, Host.sent("onRewardAdClosed", "true"));
    }
}
