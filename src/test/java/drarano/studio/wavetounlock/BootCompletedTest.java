/*
 * Checks what the boot receiver starts by sending BOOT_COMPLETED to the Robolectric application
 * and reading the started-service queue. Each test nulls the AppPreferences singleton first, so it
 * is rebuilt for this test's application.
 */
package drarano.studio.wavetounlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import drarano.studio.wavetounlock.service.ServiceSensor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class BootCompletedTest {
    private Application app;
    private AppPreferences prefs;

    @Before
    public void resetPreferences() {
        ReflectionHelpers.setStaticField(AppPreferences.class, "instance", null);
        app = RuntimeEnvironment.getApplication();
        prefs = AppPreferences.getInstance(app);
    }

    private void boot() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper delivers the broadcast to the receiver before the assertions read
        // the queue.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startsNothingWhenStartOnBootIsOff() {
        prefs.setStartOnBoot(false);
        prefs.setNotification(true);
        boot();
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void startsTheSensorAndTheControlNotificationWhenSet() {
        // With the default preferences, start on boot is on and the notification is off, so only
        // ServiceSensor starts.
        boot();
        assertEquals(ServiceSensor.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());

        prefs.setNotification(true);
        boot();
        // The notification action is queued before ServiceSensor, so the two reads also check the
        // order.
        assertEquals(Constants.ACTION.START_NOTIFICATION_FOREGROUND_ACTION, shadowOf(app).getNextStartedService().getAction());
        assertEquals(ServiceSensor.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
