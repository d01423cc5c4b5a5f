package drarano.studio.wavetounlock;

import android.app.admin.DeviceAdminReceiver;

/**
 * The app's device admin. Once the user activates it, ServiceSensor may lock the screen through
 * DevicePolicyManager.lockNow (the force-lock policy in res/xml/device_admin.xml).
 */
public class AdminReceiver extends DeviceAdminReceiver {
}
