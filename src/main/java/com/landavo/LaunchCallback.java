package com.landavo;

/**
 * Results the ad networks and the payment channel report back to the game: a finished reward
 * video, and each payment answer.
 */
public interface LaunchCallback {
    void onReceiveReward(boolean rewarded, int type);

    void onPaymentSuccess(int goodsId);

    void onPaymentFail(int goodsId);

    void onPaymentSystemValid();

    void onPaymentCanceled(int goodsId);
}
