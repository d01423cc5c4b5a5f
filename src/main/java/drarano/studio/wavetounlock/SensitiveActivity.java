/*
 * Screen with one slider for sensor sensitivity. The value is loaded from AppPreferences in
 * onCreate and saved back on every progress change.
 */
package drarano.studio.wavetounlock;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

public class SensitiveActivity extends AppCompatActivity {

    @BindView(R.id.sliderSensitiveSensor)
    SeekBar sliderSensitiveSensor;

    AppPreferences appPref;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sensitive_sensor);
        ButterKnife.bind(SensitiveActivity.this);

        appPref = AppPreferences.getInstance(this);
        // Set before the listener is attached, so restoring the stored value does not write it
        // back.
        sliderSensitiveSensor.setProgress(appPref.getSensitiveSensor());
        sliderSensitiveSensor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Saves on every step, including while the thumb is being dragged and not only on
                // release; the fromUser flag is not checked.
                appPref.setSensitiveSensor(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }
}
