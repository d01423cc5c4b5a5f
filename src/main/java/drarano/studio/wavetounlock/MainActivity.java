/*
 * Shows the settings, keeps each switch in step with its stored preference, and controls wave
 * detection only by sending action intents to ForegroundService. onCreate reads AppPreferences,
 * applies the stored language before inflating, binds the views, and then restores each switch,
 * which runs that switch's checked handler. The service button and the UPDATE local broadcast both
 * ask ForegroundService.isMyServiceRunning whether ServiceSensor runs, so the button shows the
 * live state rather than a stored one. The lock switch and the uninstall row share one
 * DevicePolicyManager and admin ComponentName, and the upgrade button records the purchase and
 * hides the ad views.
 */
package drarano.studio.wavetounlock;

import android.app.admin.DevicePolicyManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.android.vending.billing.BillingService;

import java.util.Locale;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import drarano.studio.wavetounlock.inappbilling.util.IabException;
import drarano.studio.wavetounlock.inappbilling.util.IabResult;
import drarano.studio.wavetounlock.service.ServiceSensor;

/**
 * The main screen: the settings switches, the rows that open the other screens, and the control
 * that starts or stops wave detection through ForegroundService.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Opened with ACTION_VIEW by the More row; the market scheme goes to whatever installed app
     * handles it, and MainActivityTest checks only that scheme.
     */
    private static final String MORE_APPS_URL = "market://search?q=pub:Drarano+Studio";
    private static final String SKU_NO_ADS = "remove_ads";

    /**
     * ButterKnife.bind in onCreate fills these fields after setContentView, so they are null
     * before that call; they are package-private because ButterKnife cannot write private fields,
     * and MainActivityTest reads them directly.
     */
    @BindView(R.id.switchDelayLocking)
    Switch switchDelayLocking;
    @BindView(R.id.switchLockScreen)
    Switch switchLockScreen;
    @BindView(R.id.switchAutoRotate)
    Switch switchAutoRotate;
    @BindView(R.id.switchAutoStartOnBoot)
    Switch switchAutoStartOnBoot;
    @BindView(R.id.switchNotificationPro)
    Switch switchNotificationPro;
    @BindView(R.id.switchDoubleWave)
    Switch switchDoubleWave;
    @BindView(R.id.switchVibrate)
    Switch switchVibrate;
    @BindView(R.id.startAppBanner1)
    LinearLayout startAppBanner1;
    @BindView(R.id.btnUpgrade)
    RelativeLayout btnUpgrade;
    @BindView(R.id.txt_more)
    TextView txtMore;

    /**
     * Shared AppPreferences instance; every switch handler writes through it, and onCreate reads
     * it back.
     */
    AppPreferences appPref;
    private RoundedButton btnService;
    private DevicePolicyManager devicePolicyManager;
    private ComponentName adminComponent;

    /**
     * Registered only between onResume and onPause, so UPDATE broadcasts sent while the activity
     * is paused are missed; onResume calls refreshServiceButton to catch up.
     */
    private final BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshServiceButton();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // AppPreferences must be read first because applyLanguage takes the language from it, and
        // applyLanguage must run before setContentView so the inflated text uses the chosen
        // locale.
        appPref = AppPreferences.getInstance(this);
        applyLanguage();
        setContentView(R.layout.activity_main);
        ButterKnife.bind(MainActivity.this);
        devicePolicyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        adminComponent = new ComponentName(this, AdminReceiver.class);

        // The checked listeners are already bound, so a restored state that differs from the
        // switch's default runs its handler and writes the same value back.
        switchDelayLocking.setChecked(appPref.isDelayLocking());
        switchLockScreen.setChecked(appPref.isWaveToLockScreen());
        switchAutoRotate.setChecked(appPref.isDisableRotate());
        switchAutoStartOnBoot.setChecked(appPref.isStartOnBoot());
        switchNotificationPro.setChecked(appPref.isStartNotification());
        switchDoubleWave.setChecked(appPref.isDoubleWave());
        switchVibrate.setChecked(appPref.isVibrate());
        // Once the upgrade is recorded, the upgrade button and the banner are hidden on every
        // launch.
        if (appPref.isInApp()) {
            hideAds();
        }

        btnService = findViewById(R.id.btnService);
        btnService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The choice between start and stop depends on whether ServiceSensor runs now; the
                // label is not changed here but when ForegroundService broadcasts UPDATE.
                boolean running = ForegroundService.isMyServiceRunning(MainActivity.this, ServiceSensor.class);
                sendToForegroundService(running ? Constants.ACTION.STOPFOREGROUND_ACTION
                        : Constants.ACTION.STARTFOREGROUND_ACTION);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, new IntentFilter("UPDATE"));
        refreshServiceButton();
    }

    @Override
    protected void onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
        super.onPause();
    }

    /**
     * Applies the language stored by the Language screen, if any, before the layout is inflated.
     */
    private void applyLanguage() {
        String language = appPref.getLanguage();
        // With no stored language, the configuration is not touched.
        if (!language.isEmpty()) {
            Locale locale = new Locale(language);
            // Locale.setDefault changes the default for the whole process, not just this activity;
            // the copied Configuration carries the locale into the resources that setContentView
            // then uses.
            Locale.setDefault(locale);
            Configuration config = new Configuration(getResources().getConfiguration());
            config.locale = locale;
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        }
    }

    private void refreshServiceButton() {
        boolean running = ForegroundService.isMyServiceRunning(this, ServiceSensor.class);
        // Selected state and text both come from the live check; for example, a running service
        // gives selected and service_running.
        btnService.setSelected(running);
        btnService.setText(running ? R.string.service_running : R.string.service_stopped);
    }

    private void sendToForegroundService(String action) {
        // Every command goes to ForegroundService as an action on a started-service intent; that
        // service, not this activity, starts or stops ServiceSensor.
        Intent intent = new Intent(this, ForegroundService.class);
        intent.setAction(action);
        startService(intent);
    }

    private void hideAds() {
        btnUpgrade.setVisibility(View.GONE);
        startAppBanner1.setVisibility(View.GONE);
    }

    @OnCheckedChanged(R.id.switchDelayLocking)
    public void onlayoutDelayLocking(boolean checked) {
        appPref.setDelayLocking(checked);
    }

    /**
     * ServiceSensor locks through DevicePolicyManager.lockNow, which needs the app to be an active
     * device admin, so turning this on asks for it.
     */
    @OnCheckedChanged(R.id.switchLockScreen)
    public void onlayoutLockScreen(boolean checked) {
        appPref.setWaveToLockScreen(checked);
        // The preference is stored whatever the outcome of the request, and the admin screen opens
        // only when the grant is missing; because onCreate restores this switch, a stored true
        // without an active admin asks again on launch.
        if (checked && !devicePolicyManager.isAdminActive(adminComponent)) {
            Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
            startActivity(intent);
        }
    }

    @OnCheckedChanged(R.id.switchAutoRotate)
    public void onlayoutDisableRotated(boolean checked) {
        appPref.setDisableRotate(checked);
    }

    @OnCheckedChanged(R.id.switchAutoStartOnBoot)
    public void onSwitchAutoStartOnBoot(boolean checked) {
        appPref.setStartOnBoot(checked);
    }

    @OnCheckedChanged(R.id.switchNotificationPro)
    public void onlayoutNotification(boolean checked) {
        appPref.setNotification(checked);
        // Because onCreate restores this switch with its handler already bound, a stored true also
        // sends the start action on every launch.
        sendToForegroundService(checked ? Constants.ACTION.START_NOTIFICATION_FOREGROUND_ACTION
                : Constants.ACTION.STOP_NOTIFICATION_FOREGROUND_ACTION);
    }

    @OnCheckedChanged(R.id.switchDoubleWave)
    public void onlayoutDoubleWave(boolean checked) {
        appPref.setDoubleWave(checked);
    }

    @OnCheckedChanged(R.id.switchVibrate)
    public void onlayoutVibrate(boolean checked) {
        appPref.setVibrate(checked);
    }

    @OnClick(R.id.btnUpgrade)
    public void onbtnUpgrade(View view) {
        // purchaseUpgrade throws on any non-success code before the next two lines run, so a
        // failed purchase neither records the upgrade nor hides the ads.
        try {
            purchaseUpgrade();
            appPref.setInApp(true);
            hideAds();
        } catch (IabException e) {
            // The message is the upgrade_failed string that purchaseUpgrade passed to IabResult.
            Toast.makeText(this, e.getResult().getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void purchaseUpgrade() throws IabException {
        // The billing response code becomes an IabResult, where 0 is success and any other code
        // makes this method throw.
        IabResult result = new IabResult(BillingService.purchase(SKU_NO_ADS), getString(R.string.upgrade_failed));
        if (!result.isSuccess()) {
            throw new IabException(result);
        }
    }

    @OnClick(R.id.layoutLanguage)
    public void onLanguageClick(View view) {
        startActivity(new Intent(this, Language.class));
    }

    @OnClick(R.id.batterySaver)
    public void onbatterySaver(View view) {
        startActivity(new Intent(this, SaveBatteryActivity.class));
    }

    /**
     * An active device admin cannot be uninstalled, so the grant is removed first.
     */
    @OnClick(R.id.layoutUninstallApplication)
    public void onlayoutUninstallApplication(View view) {
        // Only an active grant is removed, and it is removed before the uninstaller opens.
        if (devicePolicyManager.isAdminActive(adminComponent)) {
            devicePolicyManager.removeActiveAdmin(adminComponent);
        }
        // ACTION_DELETE with a package: URI for this app's own package opens the system uninstall
        // prompt.
        startActivity(new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + getPackageName())));
    }

    @OnClick(R.id.layoutSetSensitiveSensor)
    public void onlayoutSetSensitiveSensor(View view) {
        startActivity(new Intent(this, SensitiveActivity.class));
    }

    @OnClick(R.id.layoutMore)
    public void onMoreAppClick(View view) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_APPS_URL)));
    }
}
