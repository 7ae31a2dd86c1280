/*
 * Keeps one payment implementation in a shared ListenerHolder and routes activity events and
 * payment notifications to it. startPayment loads that implementation by reflection from the
 * configured channel name and must run first. Until then, attachActivity and handleActivityResult
 * do nothing, and the posted tasks find no listener. The notify methods post tasks through
 * SdkHelper.runOnMain, and those tasks read the listener only when they run.
 */
package com.selsatec.client.tasks;

import android.app.Activity;
import android.content.Intent;

import com.landavo.CoreConfig;
import com.landavo.LaunchCallback;
import com.landavo.core.SdkHelper;
import com.landavo.lifecycle.ActivityListener;
import com.landavo.lifecycle.ListenerHolder;

public final class PaymentBridge {

    /**
     * Package-private so the payment tasks in this package can read the current listener.
     */
    static final ListenerHolder paymentHandler = new ListenerHolder();

    public static void startPayment(Activity activity, LaunchCallback callback) {
        try {
            // the payment implementation is picked by the configured channel name
            paymentHandler.listener = Class.forName(String.format("com.selsatec.%s.Payment", CoreConfig.getInstance().channel.name))
                    .asSubclass(ActivityListener.class).newInstance();
            paymentHandler.listener.onPrepare(activity, CoreConfig.getInstance().channel, callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void init() {
    }

    public static void release() {
    }

    public static void prepare() {
    }

    public static void attachActivity(Activity activity) {
        if (paymentHandler.listener != null) {
            paymentHandler.listener.onAttach(activity);
        }
    }

    public static void destroyPayment() {
        if (paymentHandler.listener != null) {
            paymentHandler.listener.onResume();
        }
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (paymentHandler.listener != null) {
            paymentHandler.listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void notifyPaymentState(int goodsId) {
        SdkHelper.runOnMain(new PaymentStateTask(goodsId));
    }

    public static void notifyPaymentError(int errorCode) {
        SdkHelper.runOnMain(new PaymentErrorTask(errorCode));
    }
}
