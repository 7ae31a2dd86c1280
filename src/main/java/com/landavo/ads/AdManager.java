/*
 * Singleton entry point that sets up and drives every ad kind. init creates banner networks by
 * reflection, then initializes the full-screen and video managers, then loads each configured
 * native group. onResume forwards the current activity to all three managers. The static native
 * methods look up a group by tag and take an adType: 1 uses only the "our" network, 2 uses any
 * network, and 3 uses any network except "our". showFull hands a FullShowTask to
 * SdkHelper.runOnMain.
 */
package com.landavo.ads;

import android.app.Activity;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.FrameLayout;

import com.landavo.LaunchCallback;
import com.landavo.SdkConfig;
import com.landavo.ads.view.AdPagerView;
import com.landavo.ads.view.HideListener;
import com.landavo.core.SdkHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class AdManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final AdManager instance = new AdManager();
    public BannerManager bannerManager = new BannerManager();
    public FullAdManager fullManager = new FullAdManager();
    public VideoAdManager videoManager = new VideoAdManager();

    public static AdManager getInstance() {
        return instance;
    }

    /************************
     * BEGIN BANNER
     ************************/

    public static void preload() {
    }

    /**
     * Only reads the networks' current counts and starts no loading. Any adType other than 1 to 3
     * is reported as not ready.
     */
    public static boolean isReady(final String groupTag, final int adType) {
        final AdGroup group = AdGroup.getGroup(groupTag);
        switch (adType) {
            case 1:
                if (group.nativeAds.containsKey("our")) {
                    return group.nativeAds.get("our").getCount() > 0;
                } else {
                    return false;
                }
            case 2:
                for (String tag : group.nativeAds.keySet()) {
                    if (group.nativeAds.get(tag).getCount() > 0) return true;
                }
                return false;
            case 3:
                for (String tag : group.nativeAds.keySet()) {
                    if (!tag.equals("our") && group.nativeAds.get(tag).getCount() > 0) return true;
                }
                return false;
            default:
                return false;
        }
    }

    public static View obtainView(final String groupTag, final int adType, final int layoutId, final AdConfig config) {
        final AdGroup group = AdGroup.getGroup(groupTag);
        // A null order means load never parsed a config for this group, so there is nothing to
        // show.
        if (null == group.order) return null;
        switch (adType) {
            case 1:
                return group.obtainNative("our", layoutId, config);
            case 2:
                // round-robin over the configured order, starting at the cursor
                for (int i = group.order.length; i > 0; i--) {
                    String tag = group.order[group.cursor];
                    // The cursor moves past each tag before it is tried. The next call therefore
                    // starts after the last tag tried, whether or not it succeeded. For example,
                    // with order a,b,c and cursor 0: a is tried and the cursor becomes 1; if a has
                    // no ad, b is tried and the cursor becomes 2. The loop runs order.length
                    // times, so each tag is tried at most once per call.
                    group.cursor = (group.cursor + 1) % group.order.length;
                    View view = group.obtainNative(tag, layoutId, config);
                    if (null != view) {
                        return view;
                    }
                }
                break;
            case 3:
                for (int i = group.order.length; i > 0; i--) {
                    String tag = group.order[group.cursor];
                    group.cursor = (group.cursor + 1) % group.order.length;
                    // "our" still uses up one iteration and advances the cursor, but it is never
                    // asked for a view.
                    if (tag.equals("our")) continue;
                    View view = group.obtainNative(tag, layoutId, config);
                    if (null != view) {
                        return view;
                    }
                }
                break;
        }
        return null;
    }

    /**
     * Collects up to showCount ad items and wraps them in an AdPagerView. Returns null when the
     * group is unloaded or no item was found.
     */
    public static View createAdView(final String groupTag, final int adType, final int mode, final int itemLayoutId, final int pagerLayoutId, final AdConfig config, final HideListener listener) {
        final AdGroup group = AdGroup.getGroup(groupTag);
        if (null == group.order) return null;
        // Only networks named in order are asked to load here. A network present in nativeAds but
        // missing from order, such as "our", is not loaded by this loop.
        for (String tag : group.order) {
            NativeAd ad = group.nativeAds.get(tag);
            if (ad != null) ad.load();
        }
        switch (adType) {
            case 1:
                int showCount = group.showCount;
                ArrayList<AdItem> available = new ArrayList<>();
                NativeAd ourAd = group.nativeAds.get("our");
                if (null != ourAd) {
                    // Makes showCount attempts, and an attempt adds an item only when one is
                    // available. The list can therefore hold fewer than showCount items.
                    for (int i = 0; i < showCount; i++) {
                        if (ourAd.hasAd()) {
                            available.add(ourAd.nextAd());
                        }
                    }
                }
                if (available.size() > 0) {
                    return AdPagerView.create(group.context, group, mode, itemLayoutId, pagerLayoutId, available, config, listener);
                }
                break;
            case 2:
                showCount = group.showCount;
                available = new ArrayList<>();
                // Each pass takes at most one item from every network that has one. A pass that
                // finds nothing still decrements showCount, so the loop always ends. For example,
                // with showCount 3, order a,b, and only a holding ads: each of three passes adds
                // one item from a and decrements to 2, 1, then 0. If no network has ads, three
                // empty passes leave the list empty and the method returns null.
                while (showCount > 0) {
                    boolean showed = false;
                    for (String tag : group.order) {
                        NativeAd ad = group.nativeAds.get(tag);
                        if (ad != null && ad.hasAd()) {
                            showed = true;
                            available.add(ad.nextAd());
                            if (--showCount <= 0) {
                                break;
                            }
                        }
                    }
                    if (!showed) {
                        showCount--;
                    }
                }
                if (available.size() > 0) {
                    return AdPagerView.create(group.context, group, mode, itemLayoutId, pagerLayoutId, available, config, listener);
                }
                break;
            case 3:
                showCount = group.showCount;
                available = new ArrayList<>();
                while (showCount > 0) {
                    boolean showed = false;
                    for (String tag : group.order) {
                        // Same round-robin as case 2, but "our" is skipped and uses up no
                        // showCount.
                        if (tag.equals("our")) continue;
                        NativeAd ad = group.nativeAds.get(tag);
                        if (null != ad && ad.hasAd()) {
                            showed = true;
                            available.add(ad.nextAd());
                            if (--showCount <= 0) {
                                break;
                            }
                        }
                    }
                    if (!showed) {
                        showCount--;
                    }
                }
                if (available.size() > 0) {
                    return AdPagerView.create(group.context, group, mode, itemLayoutId, pagerLayoutId, available, config, listener);
                }
                break;
        }
        return null;
    }


    /**
     * 处理广告显示以及点击事件
     * 一般显示原生广告后，模板委托给广告系统处理
     */
    public static void bindView(final String groupTag, final View view) {
        final AdGroup group = AdGroup.getGroup(groupTag);
        // Registration depends on the view's tag naming a loaded network, as set by
        // AdGroup.createView.
        group.handleView(view);
    }

    /************************
     * END BANNER
     ************************/

    /**
     * 初始化所有广告
     */
    public final void init(final Activity activity, final LaunchCallback callback) {
        final SdkConfig config = SdkConfig.getInstance();
        // BANNER加载
        final BannerManager banner = this.bannerManager;
        // A weak reference keeps the banner manager from holding the activity alive.
        banner.activityRef = new WeakReference<>(activity);
        for (Pair<String, String> pair : config.bannerAds) {
            final String name = pair.first;
            final String settings = pair.second;
            // Example: the name "x" resolves to com.selsatec.x.Banner.
            final String className = String.format("com.selsatec.%s.Banner", name);
            try {
                Log.e("SdkLog", "Banner#create: " + name);
                final BannerAd ad = Class.forName(className).asSubclass(BannerAd.class).newInstance();
                ad.init(activity, settings, banner);
                banner.ads.add(ad);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The container is created only when at least one banner network loaded.
        if (banner.ads.size() > 0) {
            banner.container = new FrameLayout(activity.getApplicationContext());
        }
        // 全屏加载
        this.fullManager.init(activity, config.fullAds, config.fullOrders);
        // 视频加载
        this.videoManager.init(activity, config.videoAds, callback);
        // 原生广告(加载各级分组)
        for (String tag : config.nativeGroups.keySet()) {
            final AdGroup group = AdGroup.getGroup(tag);
            // Groups receive the application context rather than the activity.
            group.load(activity.getApplicationContext(), tag, config.nativeGroups.get(tag));
        }
    }

    public static void release(){

    }

    /**
     * 广告显示相关事件
     */
    public final void onResume(final Activity activity) {
        // BANNER显示(持有Activity)
        final BannerManager banner = this.bannerManager;
        // Refreshed on every resume so that banners attach to the activity now in front.
        banner.activityRef = new WeakReference<>(activity);
        for (BannerAd ad : banner.ads) {
            ad.onResume(activity);
        }
        // 全屏显示
        this.fullManager.onResume(activity);
        // 视频展示
        this.videoManager.onResume(activity);
    }

    /************************
     * BEGIN FULL
     ************************/

    /**
     * 显示全屏广告
     *
     * @param tag 广告标识
     */
    public final void showFull(String tag) {
        // showAd is posted to the main thread rather than run on the caller's thread.
        SdkHelper.runOnMain(new FullShowTask(this, tag));
    }

    /************************
     * END FULL
     ************************/
}
