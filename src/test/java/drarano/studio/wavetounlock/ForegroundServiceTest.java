/*
 * Drives ForegroundService one action at a time and checks what it does: the notification it
 * posts, the ServiceSensor starts and stops it requests, its toasts, and the UPDATE local
 * broadcasts counted in updates. Whether ServiceSensor counts as running is faked through the
 * shadow ActivityManager's service list, which MainActivityTest also uses.
 */
package drarano.studio.wavetounlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import drarano.studio.wavetounlock.service.ServiceSensor;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForegroundServiceTest {
    private Application app;
    /**
     * UPDATE broadcasts received so far; JUnit makes a new instance for each test, so the count
     * starts at zero.
     */
    private int updates;

    @Before
    public void listenForUpdates() {
        app = RuntimeEnvironment.getApplication();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updates++;
            }
        }, new IntentFilter("UPDATE"));
    }

    /**
     * Static and package-private so MainActivityTest can reuse it; an empty list makes
     * ServiceSensor report as not running.
     */
    static void setSensorRunning(boolean running) {
        ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
        info.service = new ComponentName(RuntimeEnvironment.getApplication(), ServiceSensor.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(running ? Collections.singletonList(info) : Collections.<ActivityManager.RunningServiceInfo>emptyList());
    }

    private ForegroundService send(String action) {
        // Each call builds a new ForegroundService, creates it, and delivers one start command
        // with start id 1.
        ForegroundService service = Robolectric.buildService(ForegroundService.class,
                new Intent(app, ForegroundService.class).setAction(action)).create().startCommand(0, 1).get();
        // LocalBroadcastManager delivers sendBroadcast asynchronously on the main looper, so
        // idling is needed before updates is read.
        ShadowLooper.idleMainLooper();
        return service;
    }

    @Test
    public void postsOngoingControlWithStartAndStopActionsThenRemovesIt() {
        ForegroundService service = send(Constants.ACTION.START_NOTIFICATION_FOREGROUND_ACTION);
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(Constants.NOTIFICATION_ID.FOREGROUND_SERVICE, shadowOf(service).getLastForegroundNotificationId());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals("Start", notification.actions[0].title.toString());
        assertEquals("Stop", notification.actions[1].title.toString());
        // Tapping the notification body sends HANDLE_FOREGROUND_ACTION, the toggle tested below.
        assertEquals(Constants.ACTION.HANDLE_FOREGROUND_ACTION, shadowOf(notification.contentIntent).getSavedIntent().getAction());

        // The stop command goes to the same instance with start id 2, rather than to a new
        // instance from send.
        service.onStartCommand(new Intent(app, ForegroundService.class)
                .setAction(Constants.ACTION.STOP_NOTIFICATION_FOREGROUND_ACTION), 0, 2);
        assertTrue(shadowOf(service).isForegroundStopped());
        assertTrue(shadowOf(service).getNotificationShouldRemoved());
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Removing the control notification stops ForegroundService only; no stop request for
        // ServiceSensor is queued.
        assertNull("the sensor keeps running", shadowOf(app).getNextStoppedService());
    }

    @Test
    public void startAndStopActionsDriveTheSensorAndBroadcastUpdate() {
        send(Constants.ACTION.STARTFOREGROUND_ACTION);
        assertEquals(ServiceSensor.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals("Service is started", ShadowToast.getTextOfLatestToast());
        send(Constants.ACTION.STOPFOREGROUND_ACTION);
        assertEquals(ServiceSensor.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals("Service is stopped", ShadowToast.getTextOfLatestToast());
        // One UPDATE is counted for each start or stop command.
        assertEquals(2, updates);
    }

    @Test
    public void handleActionTogglesTheSensorByWhetherItRuns() {
        // With the fake service list empty, HANDLE starts the sensor.
        send(Constants.ACTION.HANDLE_FOREGROUND_ACTION);
        assertEquals(ServiceSensor.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        setSensorRunning(true);
        send(Constants.ACTION.HANDLE_FOREGROUND_ACTION);
        assertEquals(ServiceSensor.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Once the sensor is reported running, HANDLE stops it and starts nothing, and each toggle
        // still broadcasts one UPDATE.
        assertNull(shadowOf(app).getNextStartedService());
        assertEquals(2, updates);
    }
}
