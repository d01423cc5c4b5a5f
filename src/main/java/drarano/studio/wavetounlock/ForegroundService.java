/*
 * Runs as a service driven entirely by intent actions. Depending on the action, onStartCommand
 * posts the ongoing control notification, starts or stops ServiceSensor, toggles it by its running
 * state, or removes the notification and stops itself. The start, stop and toggle paths show a
 * toast and send a local "UPDATE" broadcast so in-process listeners can refresh. The
 * notification's tap target and its two buttons are PendingIntents aimed back at this service, so
 * every user action returns through onStartCommand.
 */
package drarano.studio.wavetounlock;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import drarano.studio.wavetounlock.service.ServiceSensor;

public class ForegroundService extends Service {
    private static final String LOG_TAG = "ForegroundService";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each branch checks for null because START_STICKY lets the system restart the service
        // with a null intent. Such a restart matches no branch and does nothing.
        if (intent != null && Constants.ACTION.START_NOTIFICATION_FOREGROUND_ACTION.equals(intent.getAction())) {
            Log.i(LOG_TAG, "Received Start Foreground Intent ");
            handleNotification("Click here to Start/Stop service");
        } else if (intent != null && Constants.ACTION.STARTFOREGROUND_ACTION.equals(intent.getAction())) {
            Toast.makeText(getApplicationContext(), "Service is started", Toast.LENGTH_SHORT).show();
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("UPDATE"));
            startService();
            Log.i(LOG_TAG, "startService");
        } else if (intent != null && Constants.ACTION.STOPFOREGROUND_ACTION.equals(intent.getAction())) {
            Toast.makeText(getApplicationContext(), "Service is stopped", Toast.LENGTH_SHORT).show();
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("UPDATE"));
            stopService();
            Log.i(LOG_TAG, "stopService");
        } else if (intent != null && Constants.ACTION.HANDLE_FOREGROUND_ACTION.equals(intent.getAction())) {
            // Toggle used by a tap on the notification body: it stops ServiceSensor if it appears
            // among running services and starts it otherwise.
            if (isMyServiceRunning(this, ServiceSensor.class)) {
                Toast.makeText(getApplicationContext(), "Service is stopped", Toast.LENGTH_SHORT).show();
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("UPDATE"));
                stopService();
            } else {
                Toast.makeText(getApplicationContext(), "Service is started", Toast.LENGTH_SHORT).show();
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("UPDATE"));
                startService();
            }
        } else if (intent != null && Constants.ACTION.STOP_NOTIFICATION_FOREGROUND_ACTION.equals(
                intent.getAction())) {
            Log.i(LOG_TAG, "Received Stop Foreground Intent");
            // Passing true removes the notification along with foreground state. Only this service
            // ends here; ServiceSensor keeps running.
            stopForeground(true);
            stopSelf();
        }
        // Asks the system to recreate the service if its process is killed.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; callers must use startService with an action.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(LOG_TAG, "In onDestroy");
    }

    /**
     * The no-argument private methods are separate overloads. The inner call with an Intent
     * resolves to the inherited Context.startService, so it does not recurse.
     */
    private void startService() {
        Intent myIntent = new Intent(this, ServiceSensor.class);
        startService(myIntent);
    }

    private void stopService() {
        Intent myIntent = new Intent(this, ServiceSensor.class);
        stopService(myIntent);
    }


    /**
     * Compares by class name across the list of running services. Integer.MAX_VALUE puts no cap on
     * how many entries are returned. MainActivity reads the running state through this too.
     */
    static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Posts a plain, auto-cancelling notification under id 1 whose tap opens MainActivity. It is
     * not tied to foreground state.
     */
    private void startNotification(String content) {
        // Open Main Activity
        Intent contentIntent = new Intent(this, MainActivity.class);
        PendingIntent pending = PendingIntent.getActivity(this, 0, contentIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Build the notification
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setAutoCancel(true)

                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setTicker("Wave To Unlock")
                .setContentTitle("Wave To Unlock")
                .setContentText(content)
                .setContentIntent(pending);

        // Show the notification
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(1, builder.build());
    }

    /**
     * All three PendingIntents use request code 0, but their intents carry different actions.
     * Intents that differ in action are not equal under Intent.filterEquals, so they stay three
     * separate PendingIntents instead of overwriting one another.
     */
    private void handleNotification(String content) {
        Intent handleIntent = new Intent(this, ForegroundService.class);
        handleIntent.setAction(Constants.ACTION.HANDLE_FOREGROUND_ACTION);
        PendingIntent pHandleIntent = PendingIntent.getService(this, 0,
                handleIntent, 0);

        Intent startIntent = new Intent(this, ForegroundService.class);
        startIntent.setAction(Constants.ACTION.STARTFOREGROUND_ACTION);
        PendingIntent pStartServiceIntent = PendingIntent.getService(this, 0,
                startIntent, 0);

        Intent stopIntent = new Intent(this, ForegroundService.class);
        stopIntent.setAction(Constants.ACTION.STOPFOREGROUND_ACTION);
        PendingIntent pStopServiceIntent = PendingIntent.getService(this, 0,
                stopIntent, 0);

        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher);
        Notification notification;


        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Default")
                .setContentTitle("Wave to unlock")
                .setTicker("Wave to Unlock")
                .setContentText(content)
                .setLargeIcon(
                        Bitmap.createScaledBitmap(icon, 128, 128, false))
                .setContentIntent(pHandleIntent)
                .setOngoing(true)
                .addAction(android.R.drawable.ic_media_play,
                        getString(R.string.start_service),
                        pStartServiceIntent)
                .addAction(android.R.drawable.ic_media_pause,
                        getString(R.string.stop_service),
                        pStopServiceIntent);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(32768);
            builder.setSmallIcon(R.mipmap.ic_launcher);
        } else {
            builder.setSmallIcon(R.mipmap.ic_launcher);
        }


        // The builder names the "Default" channel on every version. From API 26 on, posting to
        // that channel requires it to exist, which the block below ensures.
        builder.setChannelId("Default");


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating it again on every call is allowed, because an existing channel with the
            // same id is kept rather than duplicated.
            NotificationChannel notificationChannel = new NotificationChannel("Default", "Default", NotificationManager.IMPORTANCE_HIGH);
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);

        }

        notification =  builder.build();

        // Promotes this service to the foreground using the notification built above.
        startForeground(Constants.NOTIFICATION_ID.FOREGROUND_SERVICE,
                notification);
    }

}
