// Stand-in for the Google Play billing channel. It answers unpaid: a purchase or a query fails
// unless a test's own call to markPaid holds those goods as paid; no start, setting or run can.
package com.selsatec.google;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.landavo.LaunchCallback;
import com.landavo.LaunchParams;
import com.landavo.lifecycle.ActivityListener;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

public class Payment implements ActivityListener {
    static final Set<Integer> paid = new HashSet<>();
    LaunchCallback callback;
    WeakReference<Activity> attached = new WeakReference<>(null);

    /**
     * For tests only.
     */
    public static void markPaid(int goodsId) {
        paid.add(goodsId);
    }

    @Override
    public void onPrepare(Activity activity, LaunchParams launchData, LaunchCallback callback) {
        this.callback = callback;
        Log.i("Stub", "billing " + launchData.name + " ready");
        callback.onPaymentSystemValid();
    }

    @Override
    public void onAttach(Activity activity) {
        attached = new WeakReference<>(activity);
    }

    /**
     * A purchase of goodsId; the purchase activity finishes once it has answered.
     */
    @Override
    public void onRequest(int goodsId) {
        onStateChange(goodsId);
        Activity activity = attached.get();
        if (activity != null) activity.finish();
    }

    /**
     * Whether goods are owned.
     */
    @Override
    public void onStateChange(int goodsId) {
        Log.i("Stub", "billing goods " + goodsId + (paid.contains(goodsId) ? " paid" : " unpaid"));
        if (paid.contains(goodsId)) callback.onPaymentSuccess(goodsId);
        else callback.onPaymentFail(goodsId);
    }

    /**
     * This channel starts no activity of its own, so no result comes back to it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The purchase activity has gone.
     */
    @Override
    public void onResume() {
        attached = new WeakReference<>(null);
    }
}
