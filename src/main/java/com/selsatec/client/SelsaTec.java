/*
 * Static entry point for the game. onCreate keeps the activity weakly along with the builder's
 * three listeners, and parses the settings asset. From the settings it fills SdkConfig, names the
 * payment channel, creates the social and analytics services by class name, and lastly starts
 * AdManager. The later calls pass their work on to AdManager, the payment bridge, SocialManager,
 * AnalyticsManager or CacheStore; several are posted to the main thread. settings and the services
 * are set only in onCreate, so these calls rely on it having run with a readable asset.
 */
package com.selsatec.client;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.landavo.CoreConfig;
import com.landavo.LaunchCallback;
import com.landavo.LaunchParams;
import com.landavo.NativeConfig;
import com.landavo.NativeGroupConfig;
import com.landavo.SdkConfig;
import com.landavo.ads.AdItem;
import com.landavo.ads.AdManager;
import com.landavo.ads.BannerCloseTask;
import com.landavo.ads.BannerShowTask;
import com.landavo.ads.VideoAd;
import com.landavo.ads.VideoShowTask;
import com.landavo.analytics.AnalyticsListener;
import com.landavo.analytics.AnalyticsManager;
import com.landavo.core.CacheDownloadRequest;
import com.landavo.core.CacheStore;
import com.landavo.core.SdkHelper;
import com.landavo.social.RefreshSessionTask;
import com.landavo.social.SocialListener;
import com.landavo.social.SocialManager;
import com.landavo.social.SocialService;
import com.selsatec.client.tasks.NativeScrollTask;
import com.selsatec.client.tasks.PaymentBridge;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The SDK facade the Unity bridge drives. onCreate reads the settings asset and starts the ads,
 * payment, sign-in and analytics; the other calls reach the part that does the work.
 */
public final class SelsaTec {
    static final String SETTINGS = "selsatec.json";
    /**
     * It starts empty, so a lifecycle call made before onCreate finds no activity. It is weak so
     * that this static does not keep a finished activity alive.
     */
    public static WeakReference<Activity> activityRef = new WeakReference<>(null);
    static JSONObject settings;
    static PaymentResultListener paymentListener;
    static RewardAdListener rewardListener;
    static UserListener userListener;

    /**
     * Collects the game's listeners for onCreate. A listener that is never set stays null and is
     * copied as null.
     */
    public static final class Builder {
        PaymentResultListener paymentListener;
        RewardAdListener rewardListener;
        UserListener userListener;

        public Builder setPaymentResultListener(PaymentResultListener listener) {
            this.paymentListener = listener;
            return this;
        }

        public Builder setRewardAdListener(RewardAdListener listener) {
            this.rewardListener = listener;
            return this;
        }

        public Builder setUserCenterListener(UserListener listener) {
            this.userListener = listener;
            return this;
        }
    }

    /**
     * What the video networks and the payment channel report, handed on to the game's listeners.
     */
    static final LaunchCallback callback = new LaunchCallback() {
        // The video type is dropped here; the game only learns whether the reward was earned.
        @Override
        public void onReceiveReward(boolean rewarded, int type) {
            rewardListener.onRewardAdClosed(rewarded);
        }

        @Override
        public void onPaymentSuccess(int goodsId) {
            paymentListener.onPaymentSuccess(goodsId);
        }

        @Override
        public void onPaymentFail(int goodsId) {
            paymentListener.onPaymentFail(goodsId);
        }

        @Override
        public void onPaymentSystemValid() {
            paymentListener.onPaymentSystemValid();
        }

        @Override
        public void onPaymentCanceled(int goodsId) {
            paymentListener.onPaymentCanceled(goodsId);
        }
    };

    /**
     * Each sign-in answer goes to the game by its action's name, and ends the user center.
     */
    static final SocialListener socialListener = new SocialListener() {
        @Override
        public void onReceiveInviteResult(boolean result) {
            // Boolean results reach the game as "true" or "false", and the challenge result as its
            // decimal text, e.g. 2 becomes "2".
            answer("invite", String.valueOf(result));
        }

        @Override
        public void onReceiveChallengeResult(int result) {
            answer("challenge", String.valueOf(result));
        }

        @Override
        public void onReceiveLoginResult(boolean result) {
            answer("login", String.valueOf(result));
        }

        @Override
        public void onReceiveLikeResult(boolean result) {
            answer("like", String.valueOf(result));
        }
    };

    /**
     * The result is reported first, and then the user-center activity that hosted the action is
     * finished, so the helper closes once the game has its answer.
     */
    static void answer(String name, String data) {
        userListener.event(name, data);
        Unity3dPlayerActivity.finishUserCenter();
    }

    public static void onCreate(Activity activity, Builder builder) {
        // The listeners are stored before the asset is read, so they are set even when onCreate
        // returns early.
        activityRef = new WeakReference<>(activity);
        paymentListener = builder.paymentListener;
        rewardListener = builder.rewardListener;
        userListener = builder.userListener;
        try {
            // The whole asset is read into a string and parsed. If the file is missing or invalid,
            // onCreate logs and returns, and ads, payment, sign-in and analytics are left
            // unstarted.
            settings = new JSONObject(CacheStore.readAll(activity.getAssets().open(SETTINGS)));
        } catch (Exception e) {
            Log.e("SdkLog", "SelsaTec#no settings " + SETTINGS, e);
            return;
        }
        // SdkHelper gets the context, source and cache directory before any later step here runs.
        SdkHelper.init(activity, settings.optString("source"), settings.optString("cacheDir"));
        readAdSettings();
        // The channel name goes into CoreConfig ahead of startPayment. The callback passed there
        // relays payment answers to paymentListener.
        CoreConfig.getInstance().channel = new LaunchParams(settings.optString("payment"));
        PaymentBridge.startPayment(activity, callback);

        SocialManager social = SocialManager.getInstance();
        // The service class is named by the social setting, e.g. "facebook" gives
        // com.selsatec.facebook.Social. Its listener is attached before initialize is called.
        social.service = create("com.selsatec.%s.Social", settings.optString("social"));
        social.listener = socialListener;
        social.service.initialize();

        JSONObject analytics = settings.optJSONObject("analytics");
        // The analytics settings sit in their own object: name picks the class, and trackingCode
        // and publish go to initialize together with the application context.
        AnalyticsListener tracker = create("com.selsatec.%s.Analytics", analytics.optString("name"));
        AnalyticsManager.getInstance().listener = tracker;
        tracker.initialize(activity.getApplicationContext(), analytics.optString("trackingCode"), analytics.optString("publish"));

        // Ads start last, with the same callback that carries the payment answers; that callback
        // also relays video rewards.
        AdManager.getInstance().init(activity, callback);
    }

    @SuppressWarnings("unchecked")
    static <T> T create(String format, String name) {
        try {
            return (T) Class.forName(String.format(format, name)).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(String.format(format, name), e);
        }
    }

    /**
     * Fills SdkConfig anew from the settings.
     */
    static void readAdSettings() {
        // Every collection is cleared before it is filled, so a second call replaces the earlier
        // settings rather than adding to them.
        SdkConfig config = SdkConfig.getInstance();
        readPairs(settings.optJSONObject("banner"), config.bannerAds);
        readPairs(settings.optJSONObject("full"), config.fullAds);
        readPairs(settings.optJSONObject("video"), config.videoAds);
        // Each placement tag maps to its network list exactly as written, e.g. "quit" to
        // "admob,facebook".
        config.fullOrders.clear();
        JSONObject orders = settings.optJSONObject("fullOrders");
        for (Iterator<String> it = orders.keys(); it.hasNext(); ) {
            String tag = it.next();
            config.fullOrders.put(tag, orders.optString(tag));
        }
        config.nativeGroups.clear();
        JSONObject groups = settings.optJSONObject("native");
        for (Iterator<String> it = groups.keys(); it.hasNext(); ) {
            String tag = it.next();
            // Each group key is the group's tag. Missing numbers read as 0, and a missing shuffle
            // reads as false.
            JSONObject group = groups.optJSONObject(tag);
            NativeGroupConfig groupConfig = new NativeGroupConfig();
            groupConfig.order = group.optString("order");
            groupConfig.shuffle = group.optBoolean("shuffle");
            groupConfig.showCount = group.optInt("showCount");
            JSONArray natives = group.optJSONArray("natives");
            for (int i = 0; i < natives.length(); i++) {
                JSONObject item = natives.optJSONObject(i);
                NativeConfig nativeConfig = new NativeConfig();
                nativeConfig.name = item.optString("name");
                nativeConfig.unitId = item.optString("unitId");
                nativeConfig.width = item.optInt("width");
                nativeConfig.height = item.optInt("height");
                nativeConfig.placementId = item.optString("placementId");
                nativeConfig.adCount = item.optInt("adCount");
                groupConfig.natives.add(nativeConfig);
            }
            config.nativeGroups.put(tag, groupConfig);
        }
        config.ourAds.clear();
        JSONArray ours = settings.optJSONArray("our");
        for (int i = 0; i < ours.length(); i++) {
            JSONObject our = ours.optJSONObject(i);
            // Every house ad is typed "our", the key that the house natives and full-screen ad go
            // by.
            AdItem item = new AdItem("our");
            item.title = our.optString("title");
            // A missing icon stays null, so AdView shows the plain colour and fetches nothing. The
            // package name becomes the link that the house ad opens.
            item.icon = our.optString("icon", null);
            item.action = our.optString("action");
            item.link = our.optString("package");
            config.ourAds.add(item);
        }
    }

    /**
     * Network name to its id, in the order the settings give them.
     */
    static void readPairs(JSONObject networks, ConcurrentLinkedQueue<Pair<String, String>> queue) {
        // The queue is cleared first, so it holds only this call's networks. Each value is the
        // network's id or settings, read as text.
        queue.clear();
        for (Iterator<String> it = networks.keys(); it.hasNext(); ) {
            String name = it.next();
            queue.add(new Pair<>(name, networks.optString(name)));
        }
    }

    public static void onStart() {
        SdkHelper.runOnMain(new RefreshSessionTask(SocialManager.getInstance()));
    }

    /**
     * Nothing in the SDK follows the game's stop.
     */
    public static void onStop() {
    }

    public static void onPause() {
        // Only the video networks follow the pause; banners and full-screen ads are left as they
        // are.
        for (VideoAd ad : AdManager.getInstance().videoManager.videos) {
            ad.pause();
        }
    }

    public static void onResume() {
        // AdManager gets the current activity, which is null if onCreate never ran or the activity
        // is gone.
        AdManager.getInstance().onResume(activityRef.get());
    }

    public static void onDestroy() {
        for (VideoAd ad : AdManager.getInstance().videoManager.videos) {
            ad.destroy();
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is offered to both the payment bridge and the social service, whatever its
        // request code.
        PaymentBridge.handleActivityResult(requestCode, resultCode, data);
        SocialManager.getInstance().service.handleActivityResult(requestCode, resultCode, data);
    }

    public static void showBanner(int position) {
        // Posted to the main thread, as closing the banner is too.
        SdkHelper.runOnMain(new BannerShowTask(AdManager.getInstance(), position));
    }

    public static void closeBanner() {
        SdkHelper.runOnMain(new BannerCloseTask(AdManager.getInstance()));
    }

    public static void showFullAd(String placement) {
        // Unlike the banner calls, this request is made on the caller's thread.
        AdManager.getInstance().showFull(placement);
    }

    public static void onQuit() {
        AdManager.getInstance().showFull("quit");
    }

    public static void showRewardAd(int type) {
        SdkHelper.runOnMain(new VideoShowTask(AdManager.getInstance(), type));
    }

    public static boolean hasRewardAd() {
        // Returns true as soon as any video network is ready; an empty list gives false.
        for (VideoAd ad : AdManager.getInstance().videoManager.videos) {
            if (ad.isReady()) return true;
        }
        return false;
    }

    public static void showNativeAdScrollView(String viewId, int mode, int yPercent) {
        SdkHelper.runOnMain(new NativeScrollTask(viewId, mode, yPercent));
    }

    public static void hideNativeAdScrollView(final String viewId) {
        SdkHelper.runOnMain(new Runnable() {
            @Override
            public void run() {
                Activity activity = activityRef.get();
                if (activity == null) return;
                ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
                // The view is looked up by the tag "native_scroll_" plus the view id, e.g. "shop"
                // gives "native_scroll_shop". An unknown id removes nothing.
                View view = root.findViewWithTag("native_scroll_" + viewId);
                if (view != null) root.removeView(view);
            }
        });
    }

    public static boolean hasNativeAd(String placement, int adType) {
        return AdManager.isReady(placement, adType);
    }

    /**
     * Asks the payment channel whether goods how is owned; the answer comes as a payment result.
     */
    public static void query(int how) {
        PaymentBridge.notifyPaymentError(how);
    }

    public static void share() {
        SdkHelper.shareText("https://play.google.com/store/apps/details?id=" + SdkHelper.getInstance().packageName);
    }

    public static void rateUs() {
        SdkHelper.rateApp();
    }

    public static void moreGame() {
        SdkHelper.openStore(settings.optString("moreGame"), "more");
    }

    public static void track(String category, String action, String label, int value) {
        AnalyticsManager.getInstance().logEvent(category, action, label, value);
    }

    /**
     * The file URL the URL is cached at, at once; the file is fetched there when it is not yet.
     */
    public static String cacheUrl(String url) {
        CacheStore store = CacheStore.getInstance();
        if (!store.exists(url, true)) {
            store.pool.execute(new CacheDownloadRequest(store, url));
        }
        return store.toFileUrl(url);
    }

    public static String getConfig(int what) {
        // what is an index into the config array of the settings, e.g. 0 for its first entry.
        return settings.optJSONArray("config").optString(what);
    }

    public static String getExtraData() {
        return settings.optString("extraData");
    }

    public static void logout() {
        SocialManager.getInstance().service.logout();
    }

    public static boolean isLogin() {
        return SocialManager.getInstance().service.isLoggedIn();
    }

    public static String me() {
        SocialService service = SocialManager.getInstance().service;
        // The user goes back as JSON text with an id and a token. If a put fails, the error is
        // printed and the object is returned as far as it got.
        JSONObject user = new JSONObject();
        try {
            user.put("id", service.getUserId());
            user.put("token", service.getToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return user.toString();
    }

    public static String friends() {
        return new JSONArray(SocialManager.getInstance().service.getFriends()).toString();
    }
}
