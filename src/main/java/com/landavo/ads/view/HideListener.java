package com.landavo.ads.view;

/**
 * Told how far the pager has scrolled from its first page towards the second, from 0 to 1.
 */
public interface HideListener {
    void onProgress(float progress);
}
