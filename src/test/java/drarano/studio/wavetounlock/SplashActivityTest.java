/*
 * Times the splash screen on Robolectric's main looper and reads its interstitialAd field by
 * reflection to see whether the ad was shown, both with and without the upgrade recorded.
 */
package drarano.studio.wavetounlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.facebook.ads.InterstitialAd;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void resetPreferences() {
        ReflectionHelpers.setStaticField(AppPreferences.class, "instance", null);
    }

    private InterstitialAd splashFor(boolean inApp) {
        AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setInApp(inApp);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 2900 ms is just short of the 3000 ms delay, so nothing has started; the next 100 ms
        // reaches it.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Read after the splash has finished, so the test sees the ad state left at the end.
        return ReflectionHelpers.getField(splash, "interstitialAd");
    }

    @Test
    public void opensMainAfterThreeSecondsAndShowsTheLoadedInterstitial() {
        assertFalse("the loaded ad was shown and used up", splashFor(false).isAdLoaded());
    }

    @Test
    public void showsNoInterstitialOnceTheUpgradeIsOwned() {
        // With the upgrade owned, the ad stays loaded, meaning it was never shown.
        assertTrue(splashFor(true).isAdLoaded());
    }
}
