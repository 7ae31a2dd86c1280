/*
 * Checks the plug-in's non-ad services through Unity's entry points. Most checks read the intents
 * the game activity was asked to start: share, rate, more games and the store fallback of getApp.
 * The rest check event tracking, values from the settings asset, finding and launching another
 * installed app, and cacheUrl's download into the file path it returns.
 */
package com.selsatec.client;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;

import com.selsatec.google.Analytics;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * The Play Store details URL, to which each test appends a package name.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=";

    @Test
    public void shareSendsTheGamesStoreLink() {
        Activity game = Host.start();
        Unity.share();
        // Share goes through a chooser, and the actual send intent travels in the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(STORE + game.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheGamesStorePageWithTheReferrer() {
        Activity game = Host.start();
        Unity.rate();
        String url = shadowOf(game).getNextStartedActivity().getDataString();
        // The referrer is one percent-encoded parameter. %3D is = and %26 is &, so it decodes to
        // utm_source=selsatec&utm_content=rate&utm_medium=0&utm_campaign= followed by the package
        // name.
        assertEquals(STORE + game.getPackageName() + "&referrer=utm_source%3Dselsatec%26utm_content%3Drate"
                + "%26utm_medium%3D0%26utm_campaign%3D" + game.getPackageName(), url);
    }

    @Test
    public void moreGameOpensTheLinkOfTheSettings() {
        Activity game = Host.start();
        Unity.moreGame();
        String url = shadowOf(game).getNextStartedActivity().getDataString();
        // Only the developer page prefix is fixed; the referrer that follows is not checked.
        assertTrue(url, url.startsWith("https://play.google.com/store/apps/developer?id=Example+Games&referrer="));
    }

    @Test
    public void trackEventRecordsTheEventWithTheTrackingCode() {
        Host.start();
        Unity.trackEvent("level", "win", "easy", 3);
        // The newest recorded event holds the tracking code followed by the four arguments in
        // order, joined by spaces.
        assertEquals("UA-00000000-1 level win easy 3", Analytics.events.get(Analytics.events.size() - 1));
    }

    @Test
    public void settingsValuesComeFromTheAsset() {
        Host.start();
        // getConfig(1) returns the value at index 1 of the settings asset.
        assertEquals("https://example.com/support", Unity.getConfig(1));
        assertEquals("{\"level\":1,\"coins\":100}", Unity.getExtraData());
    }

    @Test
    public void otherAppsAreFoundLaunchedAndOpenedInTheStore() {
        Activity game = Host.start();
        // The game is not installed yet, so getApp falls back to its store page with a referrer.
        assertFalse(Unity.hasApp("com.example.game"));
        Unity.getApp("com.example.game");
        assertTrue(shadowOf(game).getNextStartedActivity().getDataString().startsWith(STORE + "com.example.game&referrer="));

        // Robolectric's package manager is given both the package and a MAIN/LAUNCHER intent that
        // resolves to com.example.game.Main, which is the activity launchApp is expected to start.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.game";
        shadowOf(game.getPackageManager()).installPackage(installed);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.game");
        ResolveInfo launch = new ResolveInfo();
        launch.activityInfo = new ActivityInfo();
        launch.activityInfo.packageName = "com.example.game";
        launch.activityInfo.name = "com.example.game.Main";
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(launcher, launch);
        assertTrue(Unity.hasApp("com.example.game"));
        Unity.launchApp("com.example.game");
        assertEquals("com.example.game.Main", shadowOf(game).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cacheUrlFetchesOnceIntoThePathItReturns() throws Exception {
        Host.start();
        AtomicInteger fetches = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            fetches.incrementAndGet();
            // The content length 3 matches the three bytes of png written below.
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write("png".getBytes());
            exchange.close();
        });
        server.start();
        try {
            // The nanoTime suffix makes each run's URL new to the cache, so the first call really
            // misses.
            String url = "http://localhost:" + server.getAddress().getPort() + "/a-" + System.nanoTime() + ".png";
            String path = Unity.cacheUrl(url);
            // cacheUrl returns the file URL at once, and the download may finish later.
            assertTrue(path, path.startsWith("file://"));
            File file = new File(path.substring("file://".length()));
            // Polls up to 100 times at 50 ms, five seconds in all, for the file to appear.
            for (int i = 0; i < 100 && !file.exists(); i++) Thread.sleep(50);
            assertEquals("png", new String(Files.readAllBytes(file.toPath())));
            // A second call for the same URL returns the same path.
            assertEquals(path, Unity.cacheUrl(url));
            // The pause gives any second fetch time to reach the server before the count is
            // checked.
            Thread.sleep(200);
            assertEquals(1, fetches.get());
        } finally {
            server.stop(0);
        }
    }
}
