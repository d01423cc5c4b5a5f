/*
 * Wires MainActivity's views to its fields and event methods, and undoes that wiring. The
 * constructor looks up each view under a root view and stores it in the activity's fields. It
 * attaches listeners that forward switch toggles and debounced clicks to the activity's handler
 * methods, and keeps each view given a listener in a private field here. unbind() may run once
 * after construction: it clears the activity's fields, detaches every listener it attached and
 * drops its own view references.
 */
package drarano.studio.wavetounlock;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind() sets it to null, and that null is how a second unbind() call is
   * detected.
   */
  private MainActivity target;

  /**
   * Each view field below holds a view that received a listener, so unbind() can detach it later.
   * Views bound only to a field (startAppBanner1, txtMore) are not kept here.
   */
  private View view2131165353;

  private View view2131165355;

  private View view2131165350;

  private View view2131165351;

  private View view2131165356;

  private View view2131165354;

  private View view2131165357;

  private View view2131165227;

  private View view2131165282;

  private View view2131165223;

  private View view2131165285;

  private View view2131165284;

  private View view2131165283;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is not found under source. The
    // quoted text names the field and method and appears in that error message.
    view = Utils.findRequiredView(source, R.id.switchDelayLocking, "field 'switchDelayLocking' and method 'onlayoutDelayLocking'");
    // castView throws if the found view is not a Switch, so the layout and the field type must
    // agree.
    target.switchDelayLocking = Utils.castView(view, R.id.switchDelayLocking, "field 'switchDelayLocking'", Switch.class);
    // Kept so unbind() can remove the checked-change listener set next.
    view2131165353 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean checked) {
        // Forwards only the new checked state and drops the CompoundButton argument. It fires on
        // user toggles and also on setChecked calls that actually change the state.
        target.onlayoutDelayLocking(checked);
      }
    });
    // The remaining switches follow the same steps: find, cast, keep the view, then forward the
    // checked state to the matching handler.
    view = Utils.findRequiredView(source, R.id.switchLockScreen, "field 'switchLockScreen' and method 'onlayoutLockScreen'");
    target.switchLockScreen = Utils.castView(view, R.id.switchLockScreen, "field 'switchLockScreen'", Switch.class);
    view2131165355 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean checked) {
        target.onlayoutLockScreen(checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchAutoRotate, "field 'switchAutoRotate' and method 'onlayoutDisableRotated'");
    target.switchAutoRotate = Utils.castView(view, R.id.switchAutoRotate, "field 'switchAutoRotate'", Switch.class);
    view2131165350 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean checked) {
        target.onlayoutDisableRotated(checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchAutoStartOnBoot, "field 'switchAutoStartOnBoot' and method 'onSwitchAutoStartOnBoot'");
    target.switchAutoStartOnBoot = Utils.castView(view, R.id.switchAutoStartOnBoot, "field 'switchAutoStartOnBoot'", Switch.class);
    view2131165351 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean checked) {
        target.onSwitchAutoStartOnBoot(checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchNotificationPro, "field 'switchNotificationPro' and method 'onlayoutNotification'");
    target.switchNotificationPro = Utils.castView(view, R.id.switchNotificationPro, "field 'switchNotificationPro'", Switch.class);
    view2131165356 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean checked) {
        target.onlayoutNotification(checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchDoubleWave, "field 'switchDoubleWave' and method 'onlayoutDoubleWave'");
    target.switchDoubleWave = Utils.castView(view, R.id.switchDoubleWave, "field 'switchDoubleWave'", Switch.class);
    view2131165354 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean checked) {
        target.onlayoutDoubleWave(checked);
      }
    });
    view = Utils.findRequiredView(source, R.id.switchVibrate, "field 'switchVibrate' and method 'onlayoutVibrate'");
    target.switchVibrate = Utils.castView(view, R.id.switchVibrate, "field 'switchVibrate'", Switch.class);
    view2131165357 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean checked) {
        target.onlayoutVibrate(checked);
      }
    });
    // Field-only binding: no listener is attached, so no view reference is kept and unbind() only
    // nulls the field.
    target.startAppBanner1 = Utils.findRequiredViewAsType(source, R.id.startAppBanner1, "field 'startAppBanner1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnUpgrade, "field 'btnUpgrade' and method 'onbtnUpgrade'");
    target.btnUpgrade = Utils.castView(view, R.id.btnUpgrade, "field 'btnUpgrade'", RelativeLayout.class);
    view2131165227 = view;
    // Butter Knife's DebouncingOnClickListener drops a repeat click that arrives before it
    // re-enables itself, so a quick double tap does not reach onbtnUpgrade twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through to the handler unchanged.
        target.onbtnUpgrade(p0);
      }
    });
    target.txtMore = Utils.findRequiredViewAsType(source, R.id.txt_more, "field 'txtMore'", TextView.class);
    // Method-only binding: the view is looked up just to attach a click listener and is stored in
    // no activity field, only in this binding's field for later detaching.
    view = Utils.findRequiredView(source, R.id.layoutLanguage, "method 'onLanguageClick'");
    view2131165282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLanguageClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.batterySaver, "method 'onbatterySaver'");
    view2131165223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onbatterySaver(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutUninstallApplication, "method 'onlayoutUninstallApplication'");
    view2131165285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlayoutUninstallApplication(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutSetSensitiveSensor, "method 'onlayoutSetSensitiveSensor'");
    view2131165284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onlayoutSetSensitiveSensor(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMore, "method 'onMoreAppClick'");
    view2131165283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreAppClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // The reference is read into a local before the check and cleared right after, so any later
    // call fails here instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, any code in the activity that reads these fields sees null.
    target.switchDelayLocking = null;
    target.switchLockScreen = null;
    target.switchAutoRotate = null;
    target.switchAutoStartOnBoot = null;
    target.switchNotificationPro = null;
    target.switchDoubleWave = null;
    target.switchVibrate = null;
    target.startAppBanner1 = null;
    target.btnUpgrade = null;
    target.txtMore = null;

    ((CompoundButton) view2131165353).setOnCheckedChangeListener(null);
    // Each anonymous listener captures the target activity. Removing it before dropping the view
    // reference means a view that outlives this binding no longer keeps the activity reachable.
    view2131165353 = null;
    ((CompoundButton) view2131165355).setOnCheckedChangeListener(null);
    view2131165355 = null;
    ((CompoundButton) view2131165350).setOnCheckedChangeListener(null);
    view2131165350 = null;
    ((CompoundButton) view2131165351).setOnCheckedChangeListener(null);
    view2131165351 = null;
    ((CompoundButton) view2131165356).setOnCheckedChangeListener(null);
    view2131165356 = null;
    ((CompoundButton) view2131165354).setOnCheckedChangeListener(null);
    view2131165354 = null;
    ((CompoundButton) view2131165357).setOnCheckedChangeListener(null);
    view2131165357 = null;
    // Click listeners are detached the same way with setOnClickListener(null); no cast is needed
    // because every View accepts a click listener.
    view2131165227.setOnClickListener(null);
    view2131165227 = null;
    view2131165282.setOnClickListener(null);
    view2131165282 = null;
    view2131165223.setOnClickListener(null);
    view2131165223 = null;
    view2131165285.setOnClickListener(null);
    view2131165285 = null;
    view2131165284.setOnClickListener(null);
    view2131165284 = null;
    view2131165283.setOnClickListener(null);
    view2131165283 = null;
  }
}
