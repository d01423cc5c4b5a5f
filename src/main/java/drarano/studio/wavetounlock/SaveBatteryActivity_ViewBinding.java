/*
 * Binds SaveBatteryActivity's slider, label and switch into its fields and forwards the switch's
 * checked changes to onlayoutSaverBattery. unbind() clears these fields, detaches that listener
 * and throws if called a second time.
 */
package drarano.studio.wavetounlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SaveBatteryActivity_ViewBinding implements Unbinder {
  private SaveBatteryActivity target;

  /**
   * Only the switch is kept, since it is the one view given a listener that unbind() must remove.
   */
  private View view2131165352;

  @UiThread
  public SaveBatteryActivity_ViewBinding(SaveBatteryActivity target) {
    // Searches from the decor view, so setContentView must have run before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveBatteryActivity_ViewBinding(final SaveBatteryActivity target, View source) {
    this.target = target;

    View view;
    target.sliderBatterySaver = Utils.findRequiredViewAsType(source, R.id.sliderBatterySaver, "field 'sliderBatterySaver'", SeekBar.class);
    target.txtBatterySaver = Utils.findRequiredViewAsType(source, R.id.txtBatterySaver, "field 'txtBatterySaver'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switchBatterySaver, "field 'switchBatterySaver' and method 'onlayoutSaverBattery'");
    target.switchBatterySaver = Utils.castView(view, R.id.switchBatterySaver, "field 'switchBatterySaver'", Switch.class);
    view2131165352 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean checked) {
        // Passes just the checked state. It fires for user toggles and for setChecked calls that
        // change the state, including the one in onCreate.
        target.onlayoutSaverBattery(checked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveBatteryActivity target = this.target;
    // A second unbind() throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliderBatterySaver = null;
    target.txtBatterySaver = null;
    target.switchBatterySaver = null;

    ((CompoundButton) view2131165352).setOnCheckedChangeListener(null);
    // The listener, which captures the activity, was removed on the line before, so the view no
    // longer refers to it; dropping this reference completes the cleanup.
    view2131165352 = null;
  }
}
