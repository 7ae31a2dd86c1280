package com.selsatec.client;

public interface RewardAdListener {
    void onRewardAdLoaded(String name, boolean available);

    /**
     * A reward video has ended; rewarded tells whether it earned the reward.
     */
    void onRewardAdClosed(boolean rewarded);
}
