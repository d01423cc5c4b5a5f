/*
 * Keeps the app's settings in one private SharedPreferences file, reached through a single lazily
 * created instance. Each getter reads one key and supplies a built-in default when the key was
 * never written. Each setter writes through one shared editor and calls commit(), so the value is
 * on disk before the setter returns. Callers need no setup beyond getInstance.
 */
package drarano.studio.wavetounlock;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    /**
     * Shared by every caller in the process once the first getInstance call creates it.
     */
    private static AppPreferences instance;
    /**
     * The first constant names the preferences file; the others are the stored key names. Changing
     * any string makes existing saved values unreadable under the new name.
     */
    private final String NAME_SHARE_PREFERENCES = "WAVE_TO_UNLOCK";
    private final String START_ON_BOOT = "START_ON_BOOT";
    private final String WAVE_TO_LOCK_SCREEN = "WAVE_TO_LOCK_SCREEN";
    private final String SENSITIVE_SENSOR = "SENSITIVE_SENSOR";
    private final String BATTERY_SAVER_VALUE = "BATTERY_SAVER_VALUE";
    private final String BATTERY_SAVER = "BATTERY_SAVER";
    private final String FIRST_TIME = "FIRST_TIME";
    private final String FIRST_TIME_SHOW_ADS = "FIRST_TIME_SHOW_ADS";
    private final String NOTIFICATION = "NOTIFICATION";
    private final String SERVICE = "SERVICE";
    private final String IN_APP = "IN_APP";
    private final String DOUBLE_WAVE = "DOUBLE_WAVE";
    private final String DISABLE_ROTATE = "DISABLE_ROTATE";
    private final String DELAY_LOCKING = "DELAY_LOCKING";
    private final String VIBRATE = "VIBRATE";
    private final String LANGUAGE = "LANGUAGE";


    private Context mContext;
    private SharedPreferences sharedpreferences;
    /**
     * Created once and reused by every setter; each setter applies exactly one put before
     * committing.
     */
    private SharedPreferences.Editor editor;

    /**
     * Private, so instances come only from getInstance.
     */
    private AppPreferences(Context mContext) {
        this.mContext = mContext;
        sharedpreferences = this.mContext.getSharedPreferences(NAME_SHARE_PREFERENCES, Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
    }

    /**
     * The null check is repeated inside the lock so two threads racing past the outer check build
     * only one instance. The application context is stored rather than the caller's, so the
     * singleton does not hold an Activity; the context passed on later calls is ignored.
     */
    public static AppPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public boolean isFirstTimeShowAds() {
        return sharedpreferences.getBoolean(FIRST_TIME_SHOW_ADS, true);
    }

    public void setFirstTimeShowAds(boolean firstTimeShowAds) {
        editor.putBoolean(FIRST_TIME_SHOW_ADS, firstTimeShowAds).commit();
    }

    public boolean isStartOnBoot() {
        // Defaults to true, so before any choice is saved the boot receiver restarts the sensor
        // service.
        return sharedpreferences.getBoolean(START_ON_BOOT, true);
    }

    public void setStartOnBoot(boolean startOnBoot) {
        editor.putBoolean(START_ON_BOOT, startOnBoot).commit();
    }

    public boolean isVibrate() {
        return sharedpreferences.getBoolean(VIBRATE, false);
    }

    public void setVibrate(boolean vibrate) {
        editor.putBoolean(VIBRATE, vibrate).commit();
    }

    public boolean isWaveToLockScreen() {
        return sharedpreferences.getBoolean(WAVE_TO_LOCK_SCREEN, false);
    }

    public void setWaveToLockScreen(boolean waveToLockScreen) {
        editor.putBoolean(WAVE_TO_LOCK_SCREEN, waveToLockScreen).commit();
    }

    public int getSensitiveSensor() {
        // Returns 7 until a value has been saved.
        return sharedpreferences.getInt(SENSITIVE_SENSOR, 7);
    }

    public void setSensitiveSensor(int sensitiveSensor) {
        editor.putInt(SENSITIVE_SENSOR, sensitiveSensor).commit();
    }

    public int getBatterySaver() {
        // Integer value kept under its own key, separate from the on/off flag that isBatterySaver
        // reads; returns 10 until saved.
        return sharedpreferences.getInt(BATTERY_SAVER_VALUE, 10);
    }

    /**
     * Overloaded with the boolean setter below: setBatterySaver(15) stores the integer key, while
     * setBatterySaver(true) stores the flag key.
     */
    public void setBatterySaver(int batterySaverValue) {
        editor.putInt(BATTERY_SAVER_VALUE, batterySaverValue).commit();
    }

    public boolean isBatterySaver() {
        return sharedpreferences.getBoolean(BATTERY_SAVER, false);
    }

    public void setBatterySaver(boolean batterySaver) {
        editor.putBoolean(BATTERY_SAVER, batterySaver).commit();
    }

    public boolean isFirstTime() {
        return sharedpreferences.getBoolean(FIRST_TIME, true);
    }

    public void setFirstTime(boolean firstTime) {
        editor.putBoolean(FIRST_TIME, firstTime).commit();
    }

    /**
     * Reads the same NOTIFICATION key that setNotification writes, despite the different name.
     */
    public boolean isStartNotification() {
        return sharedpreferences.getBoolean(NOTIFICATION, false);
    }

    public void setNotification(boolean notification) {
        editor.putBoolean(NOTIFICATION, notification).commit();
    }

    public void setInApp(boolean inApp) {
        editor.putBoolean(IN_APP, inApp).commit();
    }

    public boolean isInApp() {
        return sharedpreferences.getBoolean(IN_APP, false);
    }

    public boolean isDoubleWave() {
        return sharedpreferences.getBoolean(DOUBLE_WAVE, false);
    }

    public void setDoubleWave(boolean doubleWave) {
        editor.putBoolean(DOUBLE_WAVE, doubleWave).commit();
    }

    public boolean isDisableRotate() {
        // Unlike most flags here, this one defaults to true.
        return sharedpreferences.getBoolean(DISABLE_ROTATE, true);
    }

    public void setDisableRotate(boolean disableRotate) {
        editor.putBoolean(DISABLE_ROTATE, disableRotate).commit();
    }

    public boolean isDelayLocking() {
        return sharedpreferences.getBoolean(DELAY_LOCKING, false);
    }

    public void setDelayLocking(boolean delayLocking) {
        editor.putBoolean(DELAY_LOCKING, delayLocking).commit();
    }

    public String getLanguage() {
        // Language selection saves a two-letter code here. If nothing has been saved, the
        // empty-string default is returned.
        return sharedpreferences.getString(LANGUAGE, "");
    }

    public void setLanguage(String language) {
        editor.putString(LANGUAGE, language).commit();
    }
}
