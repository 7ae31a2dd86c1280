/*
 * Holds app-wide state in one eager singleton and offers static helpers that read it. onCreate
 * must run first. It fills in the application context, the tracking source, the cache folder name,
 * a main-thread Handler, the signing certificate as hex, an EventBus, screen metrics, locale and
 * version, and then initializes SdkCache. The store helpers build a Play URL with a referrer and
 * open it in the store app or a browser. Other helpers post to the main thread, show dialogs,
 * share text and forward events to the bus.
 */
package com.landavo.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Locale;

import org.simple.eventbus.EventBus;

public class SdkEnv {

    public float screenDensity;
    public int screenDensityDpi;
    public int screenHeight;
    public int screenWidth;
    public String versionName;
    /**
     * Stays 1 if the package lookup in makeValid fails.
     */
    public int versionCode = 1;
    public Context context;
    public Handler handler;
    public String packageName;
    public String country;
    public String language;

    public EventBus bus;
    public static final int ANDROID_API_VERSION = Build.VERSION.SDK_INT;
    public static final String GOOGLE_PALY_URL = "https://play.google.com/store/apps/details?id=";
    private static final SdkEnv ENV = new SdkEnv();
    /**
     * Set by makeValid as "/" + name + "/", so "sdk" gives "/sdk/". SdkCache builds both of its
     * roots from this value.
     */
    public static String CACHE_DIR;
    /**
     * Stays 0 unless setAppId is called, and appendReferrer writes it as utm_medium.
     */
    private int appId = 0;
    private String source;
    public String signInfo;

    public static SdkEnv env() {
        return ENV;
    }

    public static void onCreate(Context context, String trackSource, String cacheDir) {
        env().makeValid(context, trackSource, cacheDir);
    }

    private void makeValid(Context context, String source, String cacheDir) {
        // The application context is kept, so the long-lived singleton holds no activity.
        // getSignInfo below reads this field, so this assignment must come first.
        this.context = context.getApplicationContext();
        this.source = source;
        CACHE_DIR = "/" + cacheDir + "/";
        handler = new Handler(Looper.getMainLooper());
        signInfo = getSignInfo();
        // The bus is built with the source string, and every event helper goes through this one
        // instance.
        bus = new EventBus(source);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        screenDensityDpi = displayMetrics.densityDpi;
        screenHeight = displayMetrics.heightPixels;
        screenWidth = displayMetrics.widthPixels;
        screenDensity = displayMetrics.density;

        Locale locale = Locale.getDefault();
        language = locale.getLanguage();
        country = locale.getCountry();
        try {
            packageName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Runs last, after CACHE_DIR has been set, because SdkCache builds its roots from it.
        SdkCache.cache().makeValid(context);
    }

    /**
     * 给googleplay导流用，用来区别是哪个app 导过来了
     */
    public static void setAppId(int appId) {
        env().appId = appId;
    }

    /**
     * Takes the first signing certificate, re-encodes it in X.509 encoded form and returns it as
     * lowercase hex, two chars per byte. Returns null if any step fails.
     */
    public String getSignInfo() {
        String signInfoString = null;
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature sign = info.signatures[0];
            CertificateFactory certificatefactory = CertificateFactory.getInstance("X.509");
            X509Certificate x509cert = (X509Certificate) certificatefactory.generateCertificate(new ByteArrayInputStream(sign.toByteArray()));
            signInfoString = new String(toChars(x509cert.getEncoded())).trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return signInfoString;
    }

    /**
     * Each byte gives two lowercase hex chars, high nibble first. The & 0xf masks off sign
     * extension, so byte 0xA3 (-93) gives "a3".
     */
    private static char[] toChars(byte[] mSignature) {
        int N = mSignature.length;
        int N2 = N * 2;
        char[] text = new char[N2];
        for (int j = 0; j < N; j++) {
            byte v = mSignature[j];
            int d = v >> 4 & 0xf;
            text[j * 2] = (char) (d >= 10 ? 'a' + d - 10 : '0' + d);
            d = v & 0xf;
            text[j * 2 + 1] = (char) (d >= 10 ? 'a' + d - 10 : '0' + d);
        }
        return text;
    }

    /**
     * The bytes come from the platform default charset. Character.forDigit yields lowercase,
     * giving 32 chars on success. If the digest cannot be computed, the input is returned
     * unhashed.
     */
    public static String md5(String content) {
        try {
            byte[] hash = MessageDigest.getInstance("md5").digest(content.getBytes());
            StringBuilder ret = new StringBuilder(hash.length << 1);
            for (byte aHash : hash) {
                ret.append(Character.forDigit((aHash >> 4) & 0xf, 16)).append(
                        Character.forDigit(aHash & 0xf, 16));
            }
            return ret.toString();
        } catch (Exception e) {
            return content;
        }
    }

    /**
     * The tag becomes utm_content in the referrer. URLs starting with GOOGLE_PALY_URL open in the
     * store app when hasPlayStore is true. Every other URL, and Play URLs on a device without the
     * store, go to a browser.
     */
    public static void openPlayStore(String pkg, String referrer) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        String url = fixUrl(pkg, referrer);
        boolean isGooglePlay = isPlayStoreUrl(url);
        Context context = env().context;

        if (isGooglePlay) {
            if (hasPlayStore()) {
                launchPlayStore(context, url, i);
            } else {
                launchBrowser(context, url, i);
            }
        } else {
            launchBrowser(context, url, i);
        }
    }

    private static void launchPlayStore(Context context, String url, Intent i) {
        // Swaps the web prefix for the market scheme, keeping the id and referrer query, and pins
        // the intent to the store package.
        url = url.replace(GOOGLE_PALY_URL, "market://details?id=");
        i.setPackage("com.android.vending");
        i.setData(Uri.parse(url));
        launchApp(context, i);
    }

    private static void launchBrowser(Context context, String url, Intent i) {
        i.setData(Uri.parse(url));
        // Pins the intent to the first activity that resolves it, if any. Otherwise the system
        // picks the handler at launch.
        String browserPackageName = getDefaultBrowserPackageName(context, i);
        if (browserPackageName != null) {
            i.setPackage(browserPackageName);
        }
        launchApp(context, i);
    }

    private static String getDefaultBrowserPackageName(Context context, Intent intent) {
        String packageName;
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, 0);
        if (resolveInfos.size() > 0) {
            ResolveInfo info = resolveInfos.get(0);
            packageName = info.activityInfo.packageName;
        } else {
            packageName = null;
        }
        return packageName;
    }

    private static boolean isPlayStoreUrl(String url) {
        return url.startsWith(GOOGLE_PALY_URL);
    }

    /**
     * URLs already containing "&referrer" are left as they are. The value is URL-encoded (%3D is
     * "=", %26 is "&"), and appId is followed directly by packageName, so appId 7 with package
     * "com.a" gives utm_medium 7com.a.
     */
    private static String appendReferrer(String url, String tag) {
        String result=url;
        if (!url.contains("&referrer")) {
            StringBuffer sb = new StringBuffer(url);
            sb.append("&referrer=utm_source%3D").append(env().source)
              .append("%26utm_content%3D").append(tag)
              .append("%26utm_medium%3D").append(env().appId)
              .append(env().packageName);
            result=sb.toString();
        }
        return result;
    }

    /**
     * The referrer is appended before the prefix is added. So a bare "com.a" with tag "rate"
     * becomes GOOGLE_PALY_URL + "com.a&referrer=utm_source%3D…", while anything starting with
     * "http" is kept as a full URL.
     */
    private static String fixUrl(String url, String tag) {
        url = appendReferrer(url, tag);
        if(!url.startsWith("http")) {
            url=GOOGLE_PALY_URL+url;
        }
        return url;
    }

    /**
     * 检测是否安装某个app
     */
    public static boolean hasApp(String packageName) {
        boolean result = false;
        try {
            Context context = SdkEnv.env().context;
            // A package that is not installed makes this call throw, which is caught and gives
            // false. Any disabled state also gives false.
            int playStoreEnabled = context.getPackageManager().getApplicationEnabledSetting(packageName);
            if (playStoreEnabled == PackageManager.COMPONENT_ENABLED_STATE_ENABLED || playStoreEnabled == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
                result = true;
            }
        } catch (Exception e) {

        }
        return result;
    }

    public static boolean hasPlayStore() {
        return hasApp("com.android.vending");
    }

    /**
     * 启动外部App
     */
    private static void launchApp(Context context, Intent i) {
        try {
            // NEW_TASK is needed because the context is the application context rather than an
            // activity. setFlags replaces any flags already on the intent. A failure is shown as a
            // short toast with the exception message.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * These three helpers use the main-looper handler from onCreate and fail with a
     * NullPointerException if called before it.
     */
    public static void post(Runnable runnable) {
        env().handler.post(runnable);
    }

    public static void postDelay(Runnable runnable, int delayMillis) {
        env().handler.postDelayed(runnable, delayMillis);
    }

    public static void remove(Runnable runnable) {
        env().handler.removeCallbacks(runnable);
    }

    public static AlertDialog showDialog(Activity context, View v) {
        AlertDialog dialog;
        // On API 11 and above the dialog uses a full-screen theme without a title. show() runs
        // before setContentView so that v replaces the layout the dialog installs when it is first
        // shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            dialog = new AlertDialog.Builder(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).create();
        } else {
            dialog = new AlertDialog.Builder(context).create();
        }

        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(v);
        return dialog;
    }

    /**
     * Same as showDialog(Activity, View), but always with the default dialog theme.
     */
    public static AlertDialog showCommonDialog(Activity context, View v) {
        AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(v);
        return dialog;
    }

    public static AlertDialog showDialog(Context context, View v, boolean requestPermission) {
        AlertDialog dialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            dialog = new AlertDialog.Builder(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).create();
        } else {
            dialog = new AlertDialog.Builder(context).create();
        }
        // The window type must be set before show() adds the window. requestPermission, or an API
        // below 19, selects TYPE_SYSTEM_ERROR; otherwise TYPE_TOAST is used.
        Window window = dialog.getWindow();
        if (requestPermission) {
            window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.setType(WindowManager.LayoutParams.TYPE_TOAST);
            } else {
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ERROR);
            }
        }
        dialog.show();
        window.setContentView(v);
        return dialog;
    }

    /**
     * Sends the text to the first of two fixed packages that hasApp reports enabled, checked in
     * order. If neither is enabled, a chooser is shown instead. NEW_TASK is set because the
     * context is the application context.
     */
    public static void share(String shareUrl) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareUrl);
        String fb = "com.facebook.katana";
        String messenger = "com.facebook.orca";
        if (hasApp(fb)) {
            shareIntent.setPackage(fb);
            env().context.startActivity(shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        } else if (hasApp(messenger)) {
            shareIntent.setPackage(messenger);
            env().context.startActivity(shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        } else {
            env().context.startActivity(Intent.createChooser(shareIntent, "Nice play share").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        }
    }

    /**
     * 带到对应游戏的Play Store网页
     */
    public static void rateUs() {
        // Opens this app's own store page with tag "rate"; any failure is ignored.
        try {
            SdkEnv.openPlayStore(ENV.context.getPackageName(), "rate");
        } catch (Exception e) {

        }
    }

    /**
     * 按向上取整的屏幕密度与实际密度之比缩放 dp
     */
    public static int fixDp(int dp) {
        // Scales dp by ceil(density)/density, so density 1.5 gives 2/1.5 and 30 becomes 40, while
        // at density 2 the value is unchanged. The result is truncated toward zero.
        float screenDensity = SdkEnv.env().screenDensity;
        float d = (float) Math.ceil(screenDensity);
        return (int) (d / screenDensity * dp);
    }

    /**
     * sticky selects postSticky instead of post. Every event helper needs onCreate to have created
     * bus first.
     */
    public static void sendEvent(Object event, String tag, boolean sticky) {
        if (sticky) {
            env().bus.postSticky(event, tag);
        } else {
            env().bus.post(event, tag);
        }
    }

    /**
     * 使用默认的tag
     */
    public static void sendEvent(Object event, boolean sticky) {
        if (sticky) {
            env().bus.postSticky(event);
        } else {
            env().bus.post(event);
        }
    }

    public static void registerEvent(Object subscriber, boolean sticky) {
        if (sticky) {
            env().bus.registerSticky(subscriber);
        } else {
            env().bus.register(subscriber);
        }
    }

    public static void unregisterEvent(Object subscriber) {
        env().bus.unregister(subscriber);
    }
}
