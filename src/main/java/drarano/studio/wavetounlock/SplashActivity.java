/*
 * Splash screen that starts loading two interstitial ads, one from com.facebook.ads and one from
 * Google Mobile Ads. After a fixed delay it opens MainActivity, finishes itself and shows
 * whichever ad has loaded, unless the in-app flag in AppPreferences is set. The Google ad loads a
 * new one each time it is closed. The delayed task is the only link between the ad loads and
 * moving on, and onDestroy cancels it.
 */
package drarano.studio.wavetounlock;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

public class SplashActivity extends AppCompatActivity implements InterstitialAdListener{

    /**
     * Delay in milliseconds: 3000 means MainActivity opens three seconds after onCreate.
     */
    private static int SPLASH_TIME_OUT = 3000;
    private InterstitialAd interstitialAd;
    AppPreferences appPref;
    private Handler handler;

    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;

    private void loadInterstitialAd(){
        // This activity is the listener, but all of its listener callbacks are empty, so the load
        // result is only checked later by polling isAdLoaded.
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");

        interstitialAd.setAdListener(this);
        interstitialAd.loadAd();

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(SplashActivity.this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_unit_id));

        mInterstitialAd .setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Requests a fresh ad after each close, so another one is ready to show later.
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        appPref = AppPreferences.getInstance(this);
        loadInterstitialAd();
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                SplashActivity.this.startActivity(intent);
                SplashActivity.this.finish();
                // The com.facebook.ads ad is shown first when both have loaded. If neither has
                // loaded by the deadline, no ad is shown and MainActivity still opens.
                if(!appPref.isInApp()) {
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                }

            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        // Leaving the splash screen before the delay ends cancels the pending move on.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onError(Ad ad, AdError error) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
