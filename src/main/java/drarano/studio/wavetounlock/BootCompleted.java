/*
 * On a received broadcast, it restarts the sensor service if start-on-boot is set, which defaults
 * to true. When the notification setting is also on, it first starts ForegroundService so the
 * control notification appears. The sensor service starts whether or not the notification setting
 * is on.
 */
package drarano.studio.wavetounlock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import drarano.studio.wavetounlock.service.ServiceSensor;

public class BootCompleted extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppPreferences.getInstance(context).isStartOnBoot()) {
            if (AppPreferences.getInstance(context).isStartNotification()) {
                startForegroundService(context);
            }
            Intent myIntent = new Intent(context, ServiceSensor.class);
            context.startService(myIntent);
        }
    }


    /**
     * This action routes ForegroundService into handleNotification, which posts the ongoing
     * start/stop notification and calls startForeground.
     */
    private void startForegroundService(Context context) {
        Intent startIntent = new Intent(context, ForegroundService.class);
        startIntent.setAction(Constants.ACTION.START_NOTIFICATION_FOREGROUND_ACTION);
        context.startService(startIntent);
    }
}
