/*
 * Opens the battery saver and sensitivity screens under Robolectric and checks that each shows the
 * stored values and writes changes straight back to AppPreferences. The singleton is rebuilt
 * before each test, so the stored values start from their defaults.
 */
package drarano.studio.wavetounlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SettingsDialogsTest {
    private AppPreferences prefs;

    @Before
    public void resetPreferences() {
        ReflectionHelpers.setStaticField(AppPreferences.class, "instance", null);
        prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void batterySaverRestoresAndStoresThresholdAndSwitch() {
        prefs.setBatterySaver(30);
        // setBatterySaver is overloaded: the int version stores the threshold and the boolean
        // version stores the switch.
        prefs.setBatterySaver(true);
        SaveBatteryActivity dialog = Robolectric.buildActivity(SaveBatteryActivity.class).setup().get();
        assertEquals(30, dialog.sliderBatterySaver.getProgress());
        assertEquals("30%", dialog.txtBatterySaver.getText().toString());
        assertTrue(dialog.switchBatterySaver.isChecked());

        // The top value of 100 is used here; setProgress alone updates both the label and the
        // stored threshold, with no idling or save step.
        dialog.sliderBatterySaver.setProgress(100);
        dialog.switchBatterySaver.setChecked(false);
        assertEquals(100, prefs.getBatterySaver());
        assertEquals("100%", dialog.txtBatterySaver.getText().toString());
        assertFalse(prefs.isBatterySaver());
    }

    @Test
    public void sensitivityIsStoredAndShownAgain() {
        SensitiveActivity dialog = Robolectric.buildActivity(SensitiveActivity.class).setup().get();
        // 7 is the sensitivity shown when nothing is stored.
        assertEquals(7, dialog.sliderSensitiveSensor.getProgress());
        dialog.sliderSensitiveSensor.setProgress(9);
        assertEquals(9, prefs.getSensitiveSensor());
        // A second dialog reads 9 back from AppPreferences.
        assertEquals(9, Robolectric.buildActivity(SensitiveActivity.class).setup().get().sliderSensitiveSensor.getProgress());
    }
}
