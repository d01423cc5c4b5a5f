/*
 * Builds MainActivity under Robolectric and checks its effects through shadows: stored
 * preferences, started activities, intents queued to ForegroundService, the device admin state and
 * toasts. Preferences are rebuilt before each test and BillingService's static paid flag is
 * cleared after each, so no test sees another's state. Switches are driven with setChecked or
 * toggle, which run the bound handlers directly, while rows and buttons go through click.
 */
package drarano.studio.wavetounlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Switch;

import com.android.vending.billing.BillingService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;
    private AppPreferences prefs;
    private DevicePolicyManager devicePolicyManager;
    private ComponentName admin;

    @Before
    public void resetPreferences() {
        // Nulling the singleton makes getInstance build a new AppPreferences for this test's
        // application instead of reusing one from an earlier test.
        ReflectionHelpers.setStaticField(AppPreferences.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
        prefs = AppPreferences.getInstance(app);
        devicePolicyManager = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        admin = new ComponentName(app, AdminReceiver.class);
    }

    @After
    public void unpaid() {
        // BillingService keeps the paid flag in static state, which outlives the test unless it is
        // reset here.
        BillingService.setPaidForTest(false);
    }

    private MainActivity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks through the debounced listener, then lets its reset run for the next click. */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private Intent nextActivity(MainActivity main) {
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The order here matches the stored array and the expected array in the first test.
     */
    private static Switch[] switches(MainActivity main) {
        return new Switch[] {main.switchDelayLocking, main.switchLockScreen, main.switchAutoRotate,
                main.switchAutoStartOnBoot, main.switchNotificationPro, main.switchDoubleWave, main.switchVibrate};
    }

    @Test
    public void switchesStoreEveryChangeAndShowItOnReopening() {
        MainActivity main = launch();
        for (Switch s : switches(main)) {
            s.toggle();
        }
        // Read right after the toggles and before a second activity is launched, so these values
        // show what the handlers wrote.
        boolean[] stored = {prefs.isDelayLocking(), prefs.isWaveToLockScreen(), prefs.isDisableRotate(),
                prefs.isStartOnBoot(), prefs.isStartNotification(), prefs.isDoubleWave(), prefs.isVibrate()};
        // Each entry is the opposite of that preference's default. So by default, delay locking,
        // lock screen, notification, double wave and vibrate are off, and disable rotate and start
        // on boot are on.
        boolean[] expected = {true, true, false, false, true, true, true};
        // A second activity reads the same AppPreferences, so its restored switches must match the
        // stored values.
        Switch[] reopened = switches(launch());
        for (int i = 0; i < expected.length; i++) {
            assertEquals("switch " + i, expected[i], stored[i]);
            assertEquals("switch " + i, expected[i], reopened[i].isChecked());
        }
    }

    @Test
    public void notificationSwitchStartsAndStopsTheControlNotification() {
        MainActivity main = launch();
        // setChecked runs the bound handler at once, which sends the start action to
        // ForegroundService without any idling.
        main.switchNotificationPro.setChecked(true);
        Intent sent = shadowOf(app).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), sent.getComponent().getClassName());
        assertEquals(Constants.ACTION.START_NOTIFICATION_FOREGROUND_ACTION, sent.getAction());
        main.switchNotificationPro.setChecked(false);
        assertEquals(Constants.ACTION.STOP_NOTIFICATION_FOREGROUND_ACTION, shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void rowsOpenTheirScreens() {
        MainActivity main = launch();
        click(main.findViewById(R.id.layoutLanguage));
        assertEquals(Language.class.getName(), nextActivity(main).getComponent().getClassName());
        click(main.findViewById(R.id.batterySaver));
        assertEquals(SaveBatteryActivity.class.getName(), nextActivity(main).getComponent().getClassName());
        click(main.findViewById(R.id.layoutSetSensitiveSensor));
        assertEquals(SensitiveActivity.class.getName(), nextActivity(main).getComponent().getClassName());
        click(main.findViewById(R.id.layoutMore));
        Intent more = nextActivity(main);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // Only the scheme is checked, not the store query.
        assertEquals("market", more.getData().getScheme());
    }

    @Test
    public void controlStartsAndStopsDetectionAndShowsTheRunningState() {
        MainActivity main = launch();
        RoundedButton control = main.findViewById(R.id.btnService);
        // Nothing reports ServiceSensor as running yet, so the button starts unselected and the
        // first click sends the start action.
        assertFalse(control.isSelected());
        click(control);
        assertEquals(Constants.ACTION.STARTFOREGROUND_ACTION, shadowOf(app).getNextStartedService().getAction());

        ForegroundServiceTest.setSensorRunning(true);
        // setup leaves the activity resumed, so its receiver gets this UPDATE and rereads the
        // now-faked running state.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("UPDATE"));
        ShadowLooper.idleMainLooper();
        assertTrue(control.isSelected());
        assertEquals("Running", control.getText().toString());
        // With the service reported running, the same click now sends the stop action.
        click(control);
        assertEquals(Constants.ACTION.STOPFOREGROUND_ACTION, shadowOf(app).getNextStartedService().getAction());
    }

    @Test
    public void lockSwitchAsksForDeviceAdminOnlyWhenNotActive() {
        MainActivity main = launch();
        main.switchLockScreen.setChecked(true);
        Intent ask = nextActivity(main);
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.getAction());
        assertEquals(admin, ask.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));

        // Unchecking only stores false; the second check finds the admin active and opens nothing.
        main.switchLockScreen.setChecked(false);
        shadowOf(devicePolicyManager).setActiveAdmin(admin);
        main.switchLockScreen.setChecked(true);
        assertNull(nextActivity(main));
    }

    @Test
    public void uninstallRemovesTheAdminGrantThenOpensTheUninstaller() {
        // The grant is set before launch so the row finds it active.
        shadowOf(devicePolicyManager).setActiveAdmin(admin);
        MainActivity main = launch();
        click(main.findViewById(R.id.layoutUninstallApplication));
        assertFalse(devicePolicyManager.isAdminActive(admin));
        Intent delete = nextActivity(main);
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:drarano.studio.wavetounlock", delete.getDataString());
    }

    @Test
    public void upgradeIsRefusedUnpaidAndHidesTheAdsOncePaid() {
        MainActivity main = launch();
        click(main.btnUpgrade);
        // BillingService reports failure while unpaid, so the toast carries the upgrade_failed
        // message and the ads stay visible.
        assertEquals("The upgrade was not bought", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.isInApp());
        assertEquals(View.VISIBLE, main.btnUpgrade.getVisibility());

        BillingService.setPaidForTest(true);
        click(main.btnUpgrade);
        assertTrue(prefs.isInApp());
        assertEquals(View.GONE, main.btnUpgrade.getVisibility());
        assertEquals(View.GONE, main.startAppBanner1.getVisibility());
        // A fresh launch hides the banner too, because onCreate reads the stored upgrade.
        assertEquals(View.GONE, launch().startAppBanner1.getVisibility());
    }

    @Test
    public void chosenLanguageIsStoredAndApplied() {
        Language language = Robolectric.buildActivity(Language.class).setup().get();
        // Choosing Spanish stores the code and makes Language start a relaunch intent; that intent
        // builds MainActivity, so applyLanguage runs before inflation.
        language.findViewById(R.id.radioSpanish).performClick();
        assertEquals("es", prefs.getLanguage());
        Intent relaunch = shadowOf(language).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, relaunch).setup().get();
        // The text comes from the Spanish resources, which shows the locale reached
        // setContentView.
        assertEquals("Más aplicaciones", main.txtMore.getText().toString());
    }
}
