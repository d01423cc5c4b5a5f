// Stand-in for Google Mobile Ads, which cannot be had here. There is no ad network: a load marks a
// blank ad as loaded, and show() shows nothing, uses the ad up and tells the listener it closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Unlike the SDK, no onAdLoaded or onAdFailedToLoad callback follows the load.
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
