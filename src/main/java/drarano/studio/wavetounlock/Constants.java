/*
 * Action strings and a notification id that senders attach to intents and
 * ForegroundService.onStartCommand matches against. Both sides must use these same constants, or
 * an intent falls through every branch.
 */
package drarano.studio.wavetounlock;

public class Constants {
    public interface ACTION {
        String HANDLE_FOREGROUND_ACTION = "drarano.studio.wavetounlock.foregroundservice.action.handleforeground";
        String START_NOTIFICATION_FOREGROUND_ACTION = "drarano.studio.wavetounlock.foregroundservice.action.startnotification";
        String STOP_NOTIFICATION_FOREGROUND_ACTION = "drarano.studio.wavetounlock.foregroundservice.action.stopnotification";
        String STARTFOREGROUND_ACTION = "drarano.studio.wavetounlock.foregroundservice.action.startforeground";
        String STOPFOREGROUND_ACTION = "drarano.studio.wavetounlock.foregroundservice.action.stopforeground";
    }

    public interface NOTIFICATION_ID {
        /**
         * Passed to startForeground, so the control notification stays tied to the service until
         * stopForeground.
         */
        int FOREGROUND_SERVICE = 101;
    }
}
