package com.selsatec.client.tasks;

/**
 * Delivers a status to whichever listener is set at run time. It is dropped if none is set.
 */
final class PaymentStateTask implements Runnable {

    final int state;

    PaymentStateTask(int status) {
        this.state = status;
    }

    @Override
    public void run() {
        if (PaymentBridge.paymentHandler.listener != null) {
            PaymentBridge.paymentHandler.listener.onRequest(this.state);
        }
    }
}
