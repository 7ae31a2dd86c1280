package com.selsatec.client;

/**
 * The payment channel's answers, by goods id.
 */
public interface PaymentResultListener {
    void onPaymentSuccess(int code);

    void onPaymentFail(int code);

    void onPaymentSystemValid();

    void onPaymentCanceled(int code);
}
