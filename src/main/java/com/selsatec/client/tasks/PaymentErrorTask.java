/*
 * Hands an error code to whichever payment listener is set when it runs, and drops it if none is
 * set.
 */
package com.selsatec.client.tasks;

final class PaymentErrorTask implements Runnable {

    final int code;

    PaymentErrorTask(int errorCode) {
        this.code = errorCode;
    }

    @Override
    public void run() {
        if (PaymentBridge.paymentHandler.listener != null) {
            PaymentBridge.paymentHandler.listener.onStateChange(this.code);
        }
    }
}
