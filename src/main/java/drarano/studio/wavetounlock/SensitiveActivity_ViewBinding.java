/*
 * Binds SensitiveActivity's slider into its field and clears it on unbind. No listener is attached
 * here, so no view reference is kept.
 */
package drarano.studio.wavetounlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SensitiveActivity_ViewBinding implements Unbinder {
  private SensitiveActivity target;

  @UiThread
  public SensitiveActivity_ViewBinding(SensitiveActivity target) {
    // Uses the decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SensitiveActivity_ViewBinding(SensitiveActivity target, View source) {
    this.target = target;

    target.sliderSensitiveSensor = Utils.findRequiredViewAsType(source, R.id.sliderSensitiveSensor, "field 'sliderSensitiveSensor'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SensitiveActivity target = this.target;
    // A second unbind() throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sliderSensitiveSensor = null;
  }
}
