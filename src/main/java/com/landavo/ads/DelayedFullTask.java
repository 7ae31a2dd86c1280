package com.landavo.ads;

import com.landavo.core.SdkHelper;

/**
 * Posted 5 s after FullAdManager.init: reports the house ad ready, so the "auto" placement is
 * shown once even when no network reported ready.
 */
final class DelayedFullTask implements Runnable {
    final FullAdManager fullAdManager;

    DelayedFullTask(FullAdManager fullAdManager) {
        this.fullAdManager = fullAdManager;
    }

    @Override
    public final void run() {
        SdkHelper.postSticky(new PageScrollListener("our"), "show");
    }
}
