/*
 * Runs ServiceSensor under Robolectric with a fake proximity sensor and a battery level of 50 out
 * of 100, feeds it proximity events, and checks the results through shadows. A held wake lock
 * marks waking, the keyguard marks locking, and the vibrator records its time. Each case changes
 * one preference or device state and shows that the action is withheld until that condition allows
 * it.
 */
package drarano.studio.wavetounlock.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.Display;

import drarano.studio.wavetounlock.AdminReceiver;
import drarano.studio.wavetounlock.AppPreferences;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ServiceSensorTest {
    private Application app;
    private AppPreferences prefs;
    private SensorManager sensorManager;
    private Sensor proximity;

    @Before
    public void startSensorService() {
        // The singleton is rebuilt so preference defaults apply; the sensor and the battery level
        // must exist before the service starts, which is why that step comes last.
        ReflectionHelpers.setStaticField(AppPreferences.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
        prefs = AppPreferences.getInstance(app);
        sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(sensorManager).addSensor(proximity);
        setBattery(50);
        Robolectric.buildService(ServiceSensor.class).create().startCommand(0, 1);
    }

    private void setBattery(int level) {
        // Sent sticky, so a receiver registered later still gets the last level; level 50 with
        // scale 100 is 50 percent.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", level).putExtra("scale", 100));
    }

    private void proximityEvents(int count) {
        for (int i = 0; i < count; i++) {
            // i % 2 * 5 groups as (i % 2) * 5, so the values run 0, 5, 0, 5 and so on, and they
            // restart at 0 on every call.
            shadowOf(sensorManager).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[] {i % 2 * 5}).build());
        }
    }

    private void screenOff() {
        shadowOf(ShadowDisplay.getDefaultDisplay()).setState(Display.STATE_OFF);
    }

    private boolean screenWoken() {
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        // The latest wake lock being held counts as the screen waking.
        return wakeLock != null && wakeLock.isHeld();
    }

    private KeyguardManager keyguard() {
        return (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
    }

    @Test
    public void waveWakesTheScreenWhileItIsOff() {
        screenOff();
        proximityEvents(2);
        assertTrue(screenWoken());
    }

    @Test
    public void waveLocksTheScreenWhenOnWithVibrationAfterTheDelay() {
        shadowOf((DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE))
                .setActiveAdmin(new ComponentName(app, AdminReceiver.class));
        proximityEvents(2);
        // Wave to lock screen is off by default, so two events with the screen on lock nothing.
        assertFalse("wave to lock is off", keyguard().isKeyguardLocked());

        prefs.setWaveToLockScreen(true);
        prefs.setVibrate(true);
        prefs.setDelayLocking(true);
        proximityEvents(2);
        assertFalse("not locked before the delay", keyguard().isKeyguardLocked());
        // The 500 ms vibration happens at the wave, before the lock.
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds() == 500);

        // One second passes the locking delay.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue("locked after 1 s", keyguard().isKeyguardLocked());
    }

    @Test
    public void doubleWaveNeedsTwoEvents() {
        screenOff();
        prefs.setDoubleWave(true);
        proximityEvents(2);
        assertFalse(screenWoken());
        // With double wave on, two events (0, 5) do not wake the screen; a third event, 0 again,
        // does.
        proximityEvents(1);
        assertTrue(screenWoken());
    }

    @Test
    public void nothingBelowTheBatterySaverThreshold() {
        screenOff();
        prefs.setBatterySaver(true);
        prefs.setBatterySaver(60);
        proximityEvents(3);
        // 50 percent is below the threshold of 60, so three events do nothing; at exactly 60 one
        // more event wakes the screen, so a level equal to the threshold is enough.
        assertFalse(screenWoken());
        setBattery(60);
        proximityEvents(1);
        assertTrue(screenWoken());
    }

    @Test
    public void nothingWhileRotatedWhenThatOptionIsOn() {
        screenOff();
        RuntimeEnvironment.setQualifiers("+land");
        // The broadcast, delivered by idling, tells the service about the landscape change.
        app.sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        ShadowLooper.idleMainLooper();
        // Disable rotate is on by default, so these three events do nothing in landscape; once it
        // is off, a single further event wakes the screen.
        proximityEvents(3);
        assertFalse(screenWoken());
        prefs.setDisableRotate(false);
        proximityEvents(1);
        assertTrue(screenWoken());
    }
}
