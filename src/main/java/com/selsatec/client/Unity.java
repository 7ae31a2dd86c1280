/*
 * Gives Unity scripts static entry points into the SelsaTec SDK and sends SDK callbacks back into
 * the scene as string messages. onCreate must come first: it records the activity at once and
 * then, on the UI thread, creates the main-thread handler and registers the payment, reward-ad and
 * user listeners with SelsaTec. Lifecycle forwards are posted to that handler and are dropped
 * while it is still null. Ad, sharing, config and query calls go straight to SelsaTec on the
 * caller's thread. Purchases and user-center screens are launched through Unity3dPlayerActivity
 * with the stored activity, and are skipped if it is gone.
 */
package com.selsatec.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.landavo.core.SdkHelper;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * Static bridge called from Unity scripts. Calls go to SelsaTec, and results return to the scene
 * through sendMessage. Most methods assume onCreate has already stored activityRef.
 */
public class Unity {

    /**
     * Held weakly so the bridge does not keep the activity alive, which means get() can return
     * null once the activity is collected. Set only by onCreate.
     */
    static WeakReference<Activity> activityRef;
    /**
     * Assigned inside onCreate's UI-thread runnable, so it stays null until that runnable has run.
     */
    static Handler mainHandler;

    /**
     * The reference is stored at once, but the handler and SDK setup wait for the UI thread. A
     * lifecycle call that arrives in between finds mainHandler null and is dropped.
     */
    public static void onCreate(final Activity activity) {
        activityRef = new WeakReference<>(activity);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainHandler = new Handler(Looper.getMainLooper());
                // Checked again because the activity may be collected before the runnable runs. In
                // that case mainHandler is set but SelsaTec.onCreate is never called.
                if (activityRef.get() != null) {
                    // Each listener turns an SDK callback into a method name and one string. Ints
                    // and booleans become text through String.valueOf, so code 3 arrives as "3"
                    // and rewarded true arrives as "true".
                    SelsaTec.Builder builder = new SelsaTec.Builder();
                    // SDK callbacks are forwarded to the Unity object "SelsaTecListener"
                    builder.setPaymentResultListener(new PaymentResultListener() {
                        @Override
                        public void onPaymentSuccess(int code) {
                            sendMessage("onPaymentSuccess", String.valueOf(code));
                        }

                        @Override
                        public void onPaymentFail(int code) {
                            sendMessage("onPaymentFail", String.valueOf(code));
                        }

                        @Override
                        public void onPaymentSystemValid() {
                            // There is no payload for this event, so an empty string is sent.
                            sendMessage("onPaymentSystemValid", "");
                        }

                        @Override
                        public void onPaymentCanceled(int code) {
                            sendMessage("onPaymentCanceled", String.valueOf(code));
                        }
                    }).setRewardAdListener(new RewardAdListener() {
                        @Override
                        public void onRewardAdLoaded(String name, boolean available) {
                            // Builds one object, for example {"ad":"x","available":false}. If put
                            // throws, the trace is printed and whatever was added so far is still
                            // sent.
                            JSONObject json = new JSONObject();
                            try {
                                json.put("ad", name);
                                json.put("available", available);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            sendMessage("onRewardAdLoaded", json.toString());
                        }

                        @Override
                        public void onRewardAdClosed(boolean rewarded) {
                            sendMessage("onRewardAdClosed", String.valueOf(rewarded));
                        }
                    }).setUserCenterListener(new UserListener() {
                        @Override
                        public void event(String name, String data) {
                            // data is stored as a JSON string value, so any JSON it contains
                            // reaches Unity escaped inside the "data" field.
                            JSONObject json = new JSONObject();
                            try {
                                json.put("event", name);
                                json.put("data", data);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            sendMessage("user", json.toString());
                        }
                    });
                    // The listeners take effect only through this call, so any listener must be
                    // set on the builder before it.
                    SelsaTec.onCreate(activityRef.get(), builder);
                }
            }
        });
    }

    /**
     * Every result goes to the same GameObject. method names the script method to call on it, and
     * data is its single string argument.
     */
    public static void sendMessage(String method, String data) {
        UnityPlayer.UnitySendMessage("SelsaTecListener", method, data);
    }

    /**
     * Posting keeps lifecycle calls on the main thread, in arrival order. A non-null handler means
     * the setup runnable has finished, so SelsaTec.onCreate has already run.
     */
    public static void onStart() {
        if (mainHandler != null)
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SelsaTec.onStart();
                }
            });
    }

    public static void onStop() {
        if (mainHandler != null)
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SelsaTec.onStop();
                }
            });
    }

    public static void onPause() {
        if (mainHandler != null)
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SelsaTec.onPause();
                }
            });
    }

    public static void onResume() {
        // Unlike the other lifecycle forwards, this one also needs the activity to be reachable,
        // so a resume after the activity is collected is dropped.
        if (activityRef.get() != null && mainHandler != null)
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SelsaTec.onResume();
                }
            });
    }

    public static void onDestroy() {
        if (mainHandler != null)
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SelsaTec.onDestroy();
                }
            });
    }

    /**
     * The parameters are final so the posted runnable can capture them. The Intent is passed on as
     * received, including null.
     */
    public static void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (mainHandler != null)
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    SelsaTec.onActivityResult(requestCode, resultCode, data);
                }
            });
    }

    /**
     * This and the other ad, share, rate and track methods call SelsaTec directly on the caller's
     * thread, without the handler.
     */
    public static void showBanner(int position) {
        SelsaTec.showBanner(position);
    }

    public static void closeBanner() {
        SelsaTec.closeBanner();
    }

    public static void showFullAd(String placement) {
        SelsaTec.showFullAd(placement);
    }

    public static void showRewardAd(int type) {
        SelsaTec.showRewardAd(type);
    }

    public static boolean hasRewardAd() {
        return SelsaTec.hasRewardAd();
    }

    /**
     * A purchase opens through Unity3dPlayerActivity rather than SelsaTec. If the activity is
     * gone, nothing happens and no payment message is sent to Unity.
     */
    public static void pay(int goodsId) {
        if (activityRef.get() != null) {
            Unity3dPlayerActivity.launch(activityRef.get(), goodsId);
        }
    }

    public static void query(int how) {
        SelsaTec.query(how);
    }

    public static void share() {
        SelsaTec.share();
    }

    public static void rate() {
        SelsaTec.rateUs();
    }

    public static void moreGame() {
        SelsaTec.moreGame();
    }

    public static void trackEvent(String category, String action, String label, int value) {
        SelsaTec.track(category, action, label, value);
    }

    /**
     * The mode argument is fixed at 3, so Unity supplies only the view id and the scroll position.
     */
    public static void showNative(String viewId, int scrollYPosition) {
        SelsaTec.showNativeAdScrollView(viewId, 3, scrollYPosition);
    }

    public static void hideNative(String viewId) {
        SelsaTec.hideNativeAdScrollView(viewId);
    }

    /**
     * The second argument is fixed at 2, and only the placement comes from Unity.
     */
    public static boolean hasNative(String placement) {
        return SelsaTec.hasNativeAd(placement, 2);
    }

    public static String getExtraData() {
        return SelsaTec.getExtraData();
    }

    public static void onQuit() {
        SelsaTec.onQuit();
    }

    /**
     * login, invite, challenge and like all open the user center through Unity3dPlayerActivity.
     * They differ only in a fixed code (4, 3, 2, 1), and challenge also passes a room id and data.
     */
    public static void login() {
        if (activityRef.get() != null) {
            Unity3dPlayerActivity.launchUserCenter(Unity.activityRef.get(), 4);
        }
    }

    public static void logout() {
        SelsaTec.logout();
    }

    public static boolean isLogin() {
        return SelsaTec.isLogin();
    }

    public static void invite() {
        if (activityRef.get() != null) {
            Unity3dPlayerActivity.launchUserCenter(Unity.activityRef.get(), 3);
        }
    }

    public static void challenge(String roomId, String data) {
        if (activityRef.get() != null) {
            Unity3dPlayerActivity.launchUserCenter(Unity.activityRef.get(), 2, roomId, data);
        }
    }

    /**
     * me and friends return SelsaTec's strings unchanged; results of user actions arrive
     * separately as "user" messages.
     */
    public static String me(){
        return SelsaTec.me();
    }

    public static String friends() {
        return SelsaTec.friends();
    }

    public static void like() {
        if (activityRef.get() != null) {
            Unity3dPlayerActivity.launchUserCenter(Unity.activityRef.get(), 1);
        }
    }

    public static String cacheUrl(String url) {
        return SelsaTec.cacheUrl(url);
    }

    public static String getConfig(int what) {
        return SelsaTec.getConfig(what);
    }

    /**
     * Package checks, launches and store links go to SdkHelper rather than SelsaTec.
     */
    public static boolean hasApp(String packageName) {
        return SdkHelper.isAppEnabled(packageName);
    }

    public static void launchApp(String packageName) {
        SdkHelper.launchApp(packageName);
    }

    /**
     * "unity" is passed as the second argument to openStore.
     */
    public static void getApp(String packageName) {
        SdkHelper.openStore(packageName, "unity");
    }
}
