/*
 * Starts the plug-in once and checks that each banner, video and native network named in the
 * settings is created exactly once. It checks that the payment, social and analytics services are
 * in place. It also checks that pause, resume, stop and destroy reach the vungle video.
 */
package com.selsatec.client;

import com.landavo.ads.AdManager;
import com.landavo.analytics.AnalyticsManager;
import com.landavo.social.SocialManager;
import com.selsatec.facebook.Social;
import com.selsatec.google.Analytics;
import com.vungle.publisher.VunglePub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {

    @Test
    public void startCreatesWhatTheSettingsNameAndFollowsTheLifecycle() {
        Host.start();
        Host.idle(1000);
        for (String created : new String[]{"Banner#create: admob", "Banner#create: facebook", "Video#create: unity",
                "Video#create: vungle", "Native#create com.selsatec.facebook.Native", "Native#create com.selsatec.admob.Native"}) {
            assertEquals(created, 1, Host.logged(created));
        }
        assertEquals(1, Host.sent("onPaymentSystemValid", ""));
        assertTrue(SocialManager.getInstance().service instanceof Social);
        assertTrue(AnalyticsManager.getInstance().listener instanceof Analytics);
        // After one idle second, type 3 ads for home are ready.
        assertTrue(AdManager.isReady("home", 3));

        Unity.onPause();
        Host.idle(0);
        // Pausing makes vungle report no playable ad, and resuming restores it, so the lifecycle
        // calls reach that network.
        assertFalse(VunglePub.getInstance().isAdPlayable());
        Unity.onResume();
        Host.idle(0);
        assertTrue(VunglePub.getInstance().isAdPlayable());
        Unity.onStop();
        Unity.onDestroy();
        Host.idle(0);
        assertTrue(Host.logged("Video#vungle destroy") > 0);
    }
}
