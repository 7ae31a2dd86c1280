/*
 * Process-wide singleton that init fills once with the application context, a main-thread handler,
 * an event bus, screen metrics, locale, package version and the signing certificate in hex. init
 * also sets up CacheStore's directories and pool. Static helpers then use this state to schedule
 * work on the main thread, open store pages with a referrer built from source, medium and package
 * name, launch and share through other apps, and encode MD5 and hex. Each helper that reads
 * instance fields needs init to have run first.
 */
package com.landavo.core;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.landavo.async.AsyncExecutor;
import org.simple.eventbus.EventBus;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Locale;

public final class SdkHelper {
	public static final int sdkVersion = Build.VERSION.SDK_INT;
	public static String basePath;
	private String source;
	private int medium = 0;
	private static final SdkHelper instance = new SdkHelper();
	public String language, country, versionName, signatureHash, packageName;
	public int versionCode = 1;
	public float density;
	public int screenWidth, densityDpi, screenHeight;
	public Handler handler;
	public Context context;
	public EventBus eventBus;
	
	public static SdkHelper getInstance() {
		return instance;
	}
	
	public static void init(Context context, String source, String basePath) {
		instance.context = context.getApplicationContext();
		instance.source = source;
		// Wrapped in slashes, so "ads" becomes "/ads/" and joins directly onto the files and
		// storage directories.
		SdkHelper.basePath = "/" + basePath + "/";
		instance.handler = new Handler(Looper.getMainLooper());
		// Must come after context is set, because computeSignatureHash reads it.
		instance.signatureHash = instance.computeSignatureHash();
		instance.eventBus = new EventBus(source);

		Resources res = context.getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        instance.densityDpi = metrics.densityDpi;
        instance.screenHeight = metrics.heightPixels;
        instance.screenWidth = metrics.widthPixels;
        instance.density = metrics.density;
		
		Locale locale = Locale.getDefault();
		instance.language = locale.getLanguage();
		instance.country = locale.getCountry();
		
		try {
			instance.packageName = context.getPackageName();
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(instance.packageName, 0);
            instance.versionCode = pInfo.versionCode;
            instance.versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
        }

		// CacheStore gets the context as passed in, not the application context stored above.
		CacheStore.getInstance().context = context;
		CacheStore.ensureDirectory(CacheStore.getInstance().internalDir = context.getFilesDir() + SdkHelper.basePath);
		// Without mounted external storage, the external directory falls back to the internal one,
		// so external paths still resolve under the files directory.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			CacheStore.ensureDirectory(CacheStore.getInstance().externalDir = Environment.getExternalStorageDirectory() + SdkHelper.basePath);
		} else {
			CacheStore.getInstance().externalDir = CacheStore.getInstance().internalDir;
		}
		CacheStore.getInstance().pool = new AsyncExecutor(3);
	}
	
	public static void setMedium(int medium) {
		instance.medium = medium;
	}
	
	private String computeSignatureHash()  {
		String hash = null;
		try {
			// Only the first signature is used. Its full encoded certificate, not a digest of it,
			// becomes the hex string, and any failure leaves null.
			Signature sig = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0];
			CertificateFactory cf = CertificateFactory.getInstance("X.509");
			X509Certificate x509 = (X509Certificate) cf.generateCertificate(new ByteArrayInputStream(sig.toByteArray()));
			hash = new String(toHex(x509.getEncoded())).trim();
		} catch (Exception error) {
			error.printStackTrace();
		}
		return hash;
	}
	
	/**
	 * Each byte becomes two lowercase digits, high nibble first. A negative byte such as 0xF0
	 * gives "f0", because the masks drop the sign bits.
	 */
	private static char[] toHex(byte[] buffer){
		int bufLen = buffer.length;
		char[] out = new char[bufLen << 1];

		for (int i = 0, j = 0, k; i < bufLen; i++) {
			k = buffer[i];
			out[j++] = HEX[(0xF0 & k) >> 4];
			out[j++] = HEX[ 0x0F & k];
		}
		return out;
	}
	
	/**
	 * Returns the 32-digit lowercase hex MD5 of the input's default-charset bytes, or the input
	 * itself if hashing fails.
	 */
	public static String md5(String input) {
		try {
			MessageDigest digest = MessageDigest.getInstance("md5");
			byte[] bits = digest.digest(input.getBytes());
			StringBuilder builder = new StringBuilder(bits.length << 1);
			for (byte aByte : bits) {
				builder.append(Character.forDigit(aByte >> 4 & 0xF, 16)).append(Character.forDigit(aByte & 0xF, 16));
			}
			input = builder.toString();
		} catch(Exception ignored){}
		return input;
	}
	
	public static void openStore(String url, String tag) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The referrer is joined with '&', so a bare package "pkg" becomes
		// "pkg&referrer=utm_source%3D...". The prefix below then turns it into a details URL with
		// id=pkg.
		if (!url.contains("&referrer")) {
			StringBuffer referer = new StringBuffer(url);
			referer.append("&referrer=");
			referer.append("utm_source%3D").append(instance.source).append("%26utm_content%3D")
					.append(tag).append("%26utm_medium%3D").append(instance.medium)
					.append("%26utm_campaign%3D").append(instance.packageName);
			url = referer.toString();
		}
		if (!url.startsWith("http")) {
			url = "https://play.google.com/store/apps/details?id=" + url;
		}

		String targetPackage = null;
		if(url.startsWith("https://play.google.com/store/apps/details?id=")) {
			if (isAppEnabled("com.android.vending")) {
				targetPackage = "com.android.vending";
				// Only the scheme and host part changes; the id and referrer parameters are kept.
				url = url.replace("https://play.google.com/store/apps/details?id=", "market://details?id=");
				intent.setPackage(targetPackage);
				intent.setData(Uri.parse(url));
				startSafely(instance.context, intent);
				return;
			}
		}

		intent.setData(Uri.parse(url));
		// If nothing resolves the intent, the package stays unset and the implicit intent is still
		// tried.
		List<ResolveInfo> listApps = instance.context.getPackageManager().queryIntentActivities(intent, 0);
		if (listApps.size() > 0) {
			targetPackage = listApps.get(0).activityInfo.packageName;
		}

		if (targetPackage != null) {
			intent.setPackage(targetPackage);
		}
		startSafely(instance.context, intent);
	}

	public static boolean isAppEnabled(String packageName) {
        try {
			int state = instance.context.getPackageManager().getApplicationEnabledSetting(packageName);
            // Disabled states and unknown packages give false.
            return state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT || state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        } catch (Exception ignored) {}
		return false;
    }
	
	public static void launchApp(String packageName) {
		try {
			Context context = instance.context;
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
			startSafely(context, intent);
		} catch(Exception error) {
			error.printStackTrace();
		}
	}

	public static boolean isPlayStoreInstalled() {
		return isAppEnabled("com.android.vending");
	}
	
	/**
	 * NEW_TASK is needed because the stored context is not an activity. Start failures, such as no
	 * matching activity or a null intent from launchApp, are printed rather than thrown.
	 */
	private static void startSafely(Context context, Intent intent) {
		try {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void runOnMain(Runnable task) {
		instance.handler.post(task);
	}
	
	public static void runOnMainDelayed(Runnable task) {
		// Every delayed task waits a fixed 5000 ms.
		instance.handler.postDelayed(task, 5000);
	}
	
	/**
	 * Removes pending posts of this exact Runnable instance, so callers must reuse the same
	 * object.
	 */
	public static void cancelOnMain(Runnable task) {
		instance.handler.removeCallbacks(task);
	}
	
	private static final char[] HEX = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
	
	/**
	 * show runs first so the dialog's own layout is installed before the given view replaces it.
	 * Builds before Honeycomb get the default theme.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB) public static AlertDialog showFullScreenDialog(Activity context, View view) {
		AlertDialog dialog;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			dialog = new AlertDialog.Builder(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen).create();
		} else {
			dialog = new AlertDialog.Builder(context).create();
		}
		dialog.show();
		dialog.getWindow().setContentView(view);
		return dialog;
	}

	/**
	 * Shares directly to the first enabled of two fixed packages, otherwise through a chooser.
	 * Start failures here are not caught.
	 */
	public static void shareText(String data) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, data);
		if (isAppEnabled("com.facebook.katana")) {
			sharingIntent.setPackage("com.facebook.katana");
			instance.context.startActivity(sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
		} else if (isAppEnabled("com.facebook.orca")) {
			sharingIntent.setPackage("com.facebook.orca");
			instance.context.startActivity(sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
		} else {
			instance.context.startActivity(Intent.createChooser(sharingIntent, "Nice play share").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
		}
	}

	public static void rateApp() {
		try {
			// "rate" becomes the utm_content tag in the referrer.
			openStore(instance.context.getPackageName(), "rate");
		} catch (Exception ignored) {}
	}

	/**
	 * Scales by ceil(density)/density. At density 1.5 the factor is 2/1.5, so 30 becomes 40; whole
	 * densities leave the value unchanged.
	 */
	public static int scaleDimension(int initialValue) {
		float multiplier = (float) Math.ceil(instance.density) / instance.density;
		return (int) (multiplier * initialValue);
	}
	
	public static void postSticky(Object event, String tag) {
		instance.eventBus.postSticky(event, tag);
	}
}
