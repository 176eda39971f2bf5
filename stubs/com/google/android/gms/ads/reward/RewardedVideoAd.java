// Stand-in for the ad service's RewardedVideoAd (the ad service is not rebuilt here): it never
// loads a video, so isLoaded() is false and show() does nothing.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/**
 * A class here; the library's RewardedVideoAd is an interface.
 */
public class RewardedVideoAd {

    public void loadAd(String adUnitId, AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
