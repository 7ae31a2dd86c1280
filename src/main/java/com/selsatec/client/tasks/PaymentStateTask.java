package com.selsatec.client.tasks;

/**
 * Delivers a purchase of goods to whichever listener is set at run time. It is dropped if none
 * is set.
 */
final class PaymentStateTask implements Runnable {

    final int goodsId;

    PaymentStateTask(int goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public void run() {
        if (PaymentBridge.paymentHandler.listener != null) {
            PaymentBridge.paymentHandler.listener.onRequest(this.goodsId);
        }
    }
}
