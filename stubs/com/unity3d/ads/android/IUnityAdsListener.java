// Stand-in for the Unity Ads video SDK: what it reports.
package com.unity3d.ads.android;

public interface IUnityAdsListener {
    void onHide();

    void onShow();

    void onVideoStarted();

    void onVideoCompleted(String placement, boolean skipped);

    void onFetchCompleted();

    void onFetchFailed();
}
