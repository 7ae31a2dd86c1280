/*
 * Checks the payment answers sent to the Unity scene. pay starts the plug-in's activity, which is
 * already finishing. pay and query both report failure for unpaid goods and success for goods the
 * test marked paid through Payment.markPaid.
 */
package com.selsatec.client;

import android.app.Activity;

import com.selsatec.google.Payment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @Test
    public void payAndQueryAnswerUnpaid() {
        Activity game = Host.start();
        assertEquals(1, Host.sent("onPaymentSystemValid", ""));
        Unity.pay(7);
        assertTrue(Host.startRequested(game).isFinishing());
        assertEquals(1, Host.sent("onPaymentFail", "7"));
        Unity.query(7);
        Host.idle(0);
        // The count is 2 because pay had already sent one failure for 7.
        assertEquals(2, Host.sent("onPaymentFail", "7"));
    }

    @Test
    public void goodsTheTestMarkedPaidAnswerPaid() {
        Activity game = Host.start();
        Payment.markPaid(9);
        Unity.pay(9);
        Host.startRequested(game);
        Unity.query(9);
        Host.idle(0);
        assertEquals(2, Host.sent("onPaymentSuccess", "9"));
        assertEquals(0, Host.sent("onPaymentFail", "9"));
    }
}
