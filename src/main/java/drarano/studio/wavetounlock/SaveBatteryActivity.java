/*
 * Battery saver settings screen: a slider sets a percentage shown beside it and a switch turns the
 * feature on or off. Each change is written straight to AppPreferences. Stored values are read
 * once in onCreate to set up the controls.
 */
package drarano.studio.wavetounlock;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

public class SaveBatteryActivity extends AppCompatActivity {

    @BindView(R.id.sliderBatterySaver)
    SeekBar sliderBatterySaver;
    @BindView(R.id.txtBatterySaver)
    TextView txtBatterySaver;
    @BindView(R.id.switchBatterySaver)
    Switch switchBatterySaver;

    AppPreferences appPref;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_save_battery);
        ButterKnife.bind(SaveBatteryActivity.this);
        appPref = AppPreferences.getInstance(this);
        txtBatterySaver.setText(appPref.getBatterySaver() + "%");
        // Progress is set before the listener is attached, so restoring the stored value does not
        // write it back.
        sliderBatterySaver.setProgress(appPref.getBatterySaver());

        sliderBatterySaver.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                appPref.setBatterySaver(progress);
                // The label is rebuilt from the stored value, not from the raw progress, so it
                // shows what was saved.
                txtBatterySaver.setText(appPref.getBatterySaver() + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // ButterKnife.bind already attached the switch listener, so if this changes the state,
        // onlayoutSaverBattery runs and writes the same value back.
        switchBatterySaver.setChecked(appPref.isBatterySaver());
    }
    @OnCheckedChanged(R.id.switchBatterySaver)
    public void onlayoutSaverBattery(boolean checked) {
        appPref.setBatterySaver(checked);
    }
}
