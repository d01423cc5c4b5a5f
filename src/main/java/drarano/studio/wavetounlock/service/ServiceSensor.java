/*
 * Runs in the background, watching the proximity sensor so that waving a hand over it wakes the
 * screen when it is off or locks it when it is on. onSensorChanged counts events arriving within
 * ten seconds of each other in count and delayTime, then gates the action on the battery-saver
 * threshold and on isRotated. isRotated is kept current by OrientationBroadcastReceiver. onCreate
 * must run first, since it sets ssManager, appPref and mWakeLock, which every later callback
 * reads. After each screen-off broadcast, the sensor listener and orientation receiver are
 * registered again after a delay.
 */
package drarano.studio.wavetounlock.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import drarano.studio.wavetounlock.AppPreferences;

public class ServiceSensor extends Service implements SensorEventListener {
	/**
	 * Ignores screen-on broadcasts even though it is registered for them, and queues
	 * refreshListener on mRefreshHandler so that onDestroy can cancel it.
	 */
	public class ScreenReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (!intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
				return;
			}
			Runnable r = new Runnable() {
				@Override
				public void run() {
					refreshListener();
				}
			};
			mRefreshHandler.postDelayed(r, SCREEN_OFF_RECEIVER_DELAY);
		}
	}

	/**
	 * Milliseconds between a screen-off broadcast and the re-registration in refreshListener.
	 */
	public static final int SCREEN_OFF_RECEIVER_DELAY = 5000;
	BroadcastReceiver mReceiver;
	private final Handler mRefreshHandler = new Handler();
	private Sensor mProximity;
	private SensorManager ssManager;
	/**
	 * Time of the last proximity event, set to 0 after a wake or lock, so the next event is too
	 * far from it to count and only starts a new sequence.
	 */
	private long delayTime = 0;
	private AppPreferences appPref;
	private PowerManager.WakeLock mWakeLock = null;
	private IntentFilter orientationIF = new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED);
	private boolean isRotated = false;
	/**
	 * Events still needed before acting: 2 with double wave, while single wave forces it to 0 on
	 * the first counted event.
	 */
	int count = 2;
	
	/**
	 * Sets isRotated on every configuration change: portrait is false, landscape and square are
	 * true.
	 */
	final BroadcastReceiver OrientationBroadcastReceiver = new BroadcastReceiver() {
		private int configOrientation;
		private WindowManager  wm;
		private int windowServOrientation;
		@Override
		public void onReceive(Context context, Intent intent) {
						
			configOrientation=context.getResources().getConfiguration().orientation;
			
			switch(configOrientation)
            {
               case Configuration.ORIENTATION_PORTRAIT:
            	   isRotated = false;
            	   return;
                
               case Configuration.ORIENTATION_LANDSCAPE:
            	   isRotated = true;
                   return;
               
               case Configuration.ORIENTATION_SQUARE:
                   isRotated = true;
                   return;
                   
           default:
        	   break;
           }
		   
		   // Configuration orientation undefined: fall back to the display rotation
		   wm = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE));
           // Uses the deprecated getOrientation, which returns a Surface rotation constant, so any
           // rotation other than ROTATION_0 counts as rotated.
           windowServOrientation = wm.getDefaultDisplay().getOrientation();
           
           switch (windowServOrientation) {
               case Surface.ROTATION_0:
                   isRotated = false;
                   break;

               case Surface.ROTATION_90:
                   isRotated = true;
                   break;

               case Surface.ROTATION_180:
                   isRotated = true;
                   break;

               case Surface.ROTATION_270:
                   isRotated = true;
                   break;

           default:
               break;
           }
		}
	};

	/**
	 * Drops and re-adds this listener on the current default proximity sensor, then registers the
	 * orientation receiver again.
	 */
	private void refreshListener() {
		ssManager.unregisterListener(this);
		mProximity = ssManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		ssManager.registerListener(this, mProximity, SensorManager.SENSOR_DELAY_NORMAL);
		registerReceiver(OrientationBroadcastReceiver, orientationIF);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {

		ssManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		mReceiver = new ScreenReceiver();
		registerReceiver(mReceiver, filter);
		mProximity = ssManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		ssManager.registerListener(this, mProximity, SensorManager.SENSOR_DELAY_NORMAL);

		appPref = AppPreferences.getInstance(getApplicationContext());
		
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "");
		
		registerReceiver(OrientationBroadcastReceiver, orientationIF);
	}

	@Override
	public final void onSensorChanged(SensorEvent event) {

		if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
			long time = System.currentTimeMillis();
			boolean condition = true;

			// Below the saver threshold, condition stays false and the event only updates
			// delayTime.
			int batteryLvl = BatteryLevel();

			if (appPref.isBatterySaver()) {
				if (batteryLvl < appPref.getBatterySaver()) {
					condition = false;
				}
			}
			if (condition) {
				if (time - delayTime < 10000) {
				
					count--;
					if (!appPref.isDoubleWave()) {
						count = 0;
					}
					if (count == 0) {
						count = 2;
						if (appPref.isDisableRotate()) {
							// A rotated device consumes the gesture without acting, and delayTime
							// keeps this event as the start of a new sequence.
							if (isRotated) {
								delayTime = time;
								return;
							}
						}
						if (!isScreenOn(getApplicationContext())) {
							time = 0;
							turnOnScreen();
						} 
							else {
								// When the screen is on and locking by wave is off, time keeps its
								// value, so the next event can count toward another sequence.
								if(appPref.isWaveToLockScreen()){
									time = 0;
									if (appPref.isVibrate()) {
										Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
										v.vibrate(500);
									}
			
									try {
										if (!appPref.isDelayLocking()) {
											lockScreenNoDelay();
										} 
										else {
											lockScreenDelay();
										}
									} catch (SecurityException e) {
									}
						        }
						}
					} 
					else {
						// Resets the partial count if the second wave does not arrive within 1000
						// ms.
						Handler mHandler = new Handler();
						Runnable mRunnable = new Runnable() {
	
							@Override
							public void run() {
								count = 2;
							}
						};
						mHandler.postDelayed(mRunnable, 1000);
					}
				}	
			}
			delayTime = time;
		}
		
	}
	
	/**
	 * lockNow throws SecurityException unless this app is an active device administrator, which is
	 * why the exception is caught here.
	 */
	private void lockScreenNoDelay(){
		try {
			DevicePolicyManager devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
			devicePolicyManager.lockNow();
		} catch (SecurityException e) {
		}
	}
	
	/**
	 * Posts lockNow 1000 ms later on a Handler bound to the current thread's looper.
	 */
	private void lockScreenDelay(){
		try {
			// Delay 1sec
			final DevicePolicyManager devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
			Handler mHandler = new Handler();
			Runnable mRunnable = new Runnable() {

				@Override
				public void run() {
					try {
						devicePolicyManager.lockNow();
					} catch (SecurityException ex) {
					}
				}
			};
			mHandler.postDelayed(mRunnable, 1000);
		} catch (SecurityException e) {
		}
	}

	private void turnOnScreen() {
		// turn on screen
		PowerManager pm =(PowerManager) getSystemService(Context.POWER_SERVICE);
		// ACQUIRE_CAUSES_WAKEUP turns the screen on as the lock is acquired, and the 2000 ms
		// timeout releases both locks without an explicit release.
		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
						"Loneworker - FULL WAKE LOCK");
		wl.acquire(2000);
								
		PowerManager.WakeLock wli = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP,
								"Loneworker - PARTIAL WAKE LOCK");
		wli.acquire(2000);
	}

	@SuppressLint("NewApi")
	public boolean isScreenOn(Context context) {
		boolean screenOn = false;
		// On API 20 and above, the screen counts as on if any display is in a state other than
		// STATE_OFF.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) { // if api version 20 or greater
			DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
			for (Display display : dm.getDisplays()) {
				if (display.getState() != Display.STATE_OFF) {
					screenOn = true;
				}
			}
		} 
		else {
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

			screenOn = pm.isScreenOn();
		}
		return screenOn;
	}

	public int BatteryLevel() {
		// Passing a null receiver returns the sticky battery broadcast without subscribing to it.
		Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		int level = batteryIntent.getIntExtra("level", 0);
		int scale = batteryIntent.getIntExtra("scale", 100);

		// Integer percentage, truncated: level 45 with scale 50 gives 90. If the level extra is
		// missing, it reads as 0, so the result is 0.
		return level * 100 / scale;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		mProximity = ssManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
		ssManager.registerListener(this, mProximity, SensorManager.SENSOR_DELAY_NORMAL);
		// The wake lock is acquired and released at once, so it is not held after this method
		// returns.
		mWakeLock.acquire();
		try {
			if (mWakeLock.isHeld()) {
				mWakeLock.release();
			}
		} catch (RuntimeException re) {
		}
		
		// START_STICKY asks the system to recreate the service if its process is killed.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {

		// A refresh still pending from a screen-off would register again after this.
		mRefreshHandler.removeCallbacksAndMessages(null);
		// Undoes each registration from onCreate and refreshListener so the service does not leak
		// them.
		ssManager.unregisterListener(this);
		unregisterReceiver(mReceiver);
		unregisterReceiver(OrientationBroadcastReceiver);
		try {
			if (mWakeLock.isHeld()) {
				mWakeLock.release();
			}
		} catch (RuntimeException re) {
		}
		super.onDestroy();
	}
	
	
	 /**
	  * Treats a failure to open the default camera as meaning another client holds it, and
	  * releases the camera when it opens successfully.
	  */
	 public boolean isCameraUsebyApp() {
		    Camera camera = null;
		    try {
		        camera = Camera.open();
		    } catch (RuntimeException e) {
		        return true;
		    } finally {
		        if (camera != null) camera.release();
		    }

		    return false;
		}

	@Override
	public final void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
