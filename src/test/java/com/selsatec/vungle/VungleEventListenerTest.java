/*
 * Checks that onVideoView with false, 4000 and 15000 leads to one onRewardAdClosed message
 * carrying false and none carrying true.
 */
package com.selsatec.vungle;

import com.selsatec.client.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class VungleEventListenerTest {

    @Test
    public void aVideoClosedBeforeItsEndIsNotRewarded() {
        Host.start();
        new VungleEventListener(new Video(), Host.callback).onVideoView(false, 4000, 15000);
        assertEquals(1, Host.sent("onRewardAdClosed", "false"));
        // No rewarded close may be sent alongside the unrewarded one.
        assertEquals(0, Host.sent("onRewardAdClosed", "true"));
    }
}
