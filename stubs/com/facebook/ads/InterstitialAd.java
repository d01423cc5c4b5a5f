// Stand-in for the Facebook Audience Network SDK, which cannot be had here. There is no ad network:
// a load marks a blank ad as loaded, and show() shows nothing but tells the listener that the ad
// was displayed and dismissed, and uses the ad up as the SDK does.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        loaded = true;
        // onAdLoaded fires synchronously inside loadAd, whereas the real SDK delivers it later and
        // asynchronously.
        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
    }
}
