/*
 * Checks that QueuedExecutor still handles an item that is enqueued from onDone. At that point the
 * worker has already found its queue empty but has not yet started waiting.
 */
package com.landavo.async;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

public class QueuedExecutorTest {

    @Test
    public void anItemQueuedWhileTheWorkerGoesIdleIsStillHandled() throws Exception {
        final CountDownLatch handled = new CountDownLatch(1);
        QueuedExecutor<String> worker = new QueuedExecutor<String>() {
            boolean queuedLate;

            @Override
            public void onNext(String next) {
                handled.countDown();
            }

            @Override
            public boolean onDone() {
                // the queue was found empty; an item arrives before the worker waits
                if (!queuedLate) queuedLate = enqueue("late");
                return false;
            }
        };
        // A daemon thread cannot keep the JVM running if the worker fails to stop.
        worker.setDaemon(true);
        worker.start();
        try {
            assertTrue(handled.await(2, TimeUnit.SECONDS));
        } finally {
            // finish runs in finally so the worker is stopped even when the latch times out.
            worker.finish();
        }
    }
}
