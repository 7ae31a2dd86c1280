/*
 * Carries out one request that the game passes as an extra on the launching intent. A goods extra
 * marks a purchase, which is attached to the payment bridge. Otherwise the action extra picks a
 * sign-in, invite, challenge or like, run on the main thread. The payment flag set in onCreate
 * then sends activity results to either the bridge or the social service, and decides whether
 * onDestroy ends the payment.
 */
package com.selsatec.client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.landavo.core.SdkHelper;
import com.landavo.social.ShowInviteTask;
import com.landavo.social.ShowLikeTask;
import com.landavo.social.SocialManager;
import com.landavo.social.SocialPairTask;
import com.selsatec.client.tasks.PaymentBridge;

import java.lang.ref.WeakReference;

/**
 * Shows nothing of its own: it hosts one purchase, or one user-center action, and finishes once
 * that has answered (the payment channel finishes a purchase's; SelsaTec a user center's).
 */
public class Unity3dPlayerActivity extends Activity {
    /**
     * Holds only the latest user-center instance, weakly, so a destroyed activity is not kept
     * alive. Before any user center starts it is empty, and finishUserCenter then does nothing.
     */
    static WeakReference<Activity> userCenterRef = new WeakReference<>(null);
    boolean payment;

    public static void launch(Activity activity, int goodsId) {
        activity.startActivity(new Intent(activity, Unity3dPlayerActivity.class).putExtra("goods", goodsId));
    }

    /**
     * action: login 4, invite 3, challenge 2, like 1.
     */
    public static void launchUserCenter(Activity activity, int action) {
        launchUserCenter(activity, action, null, null);
    }

    public static void launchUserCenter(Activity activity, int action, String roomId, String data) {
        activity.startActivity(new Intent(activity, Unity3dPlayerActivity.class).putExtra("action", action)
                .putExtra("roomId", roomId).putExtra("data", data));
    }

    static void finishUserCenter() {
        Activity activity = userCenterRef.get();
        if (activity != null) activity.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Only the presence of the goods extra is tested, and a purchase returns before the
        // user-center setup below.
        payment = intent.hasExtra("goods");
        if (payment) {
            PaymentBridge.attachActivity(this);
            PaymentBridge.notifyPaymentState(intent.getIntExtra("goods", 0));
            return;
        }
        final SocialManager manager = SocialManager.getInstance();
        manager.service.bindActivity(this);
        userCenterRef = new WeakReference<Activity>(this);
        // A missing action reads as 0, which, like any value outside 1 to 4, matches no case and
        // starts nothing.
        switch (intent.getIntExtra("action", 0)) {
            case 4:
                SdkHelper.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        manager.service.login(Unity3dPlayerActivity.this, manager.listener);
                    }
                });
                break;
            case 3:
                SdkHelper.runOnMain(new ShowInviteTask(manager));
                break;
            case 2:
                // The challenge takes the room id and data from launchUserCenter; the short form
                // passes null for both.
                SdkHelper.runOnMain(new SocialPairTask(manager, intent.getStringExtra("roomId"), intent.getStringExtra("data")));
                break;
            case 1:
                SdkHelper.runOnMain(new ShowLikeTask(manager));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (payment) PaymentBridge.handleActivityResult(requestCode, resultCode, data);
        else SocialManager.getInstance().service.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        if (payment) PaymentBridge.destroyPayment();
        super.onDestroy();
    }
}
