/*
 * This abstract base holds the four row views, fixed at construction, and one protected field per
 * variable. ItemSettingBindingImpl implements the setters, each of which stores its value in the
 * matching field. Its binding pass then reads those fields to update the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * One settings row: a clickable row (control) with a title, an optional subtext and an optional
 * switch (toggle). The settings screen sets the texts and switch state through the setters.
 */
public abstract class ItemSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout control;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtextView;

  @NonNull
  public final SwitchCompat toggle;

  protected String title;

  protected String subtext;

  /**
   * The Boolean fields may be null. ItemSettingBindingImpl unboxes them with safeUnbox, which
   * treats null as false.
   */
  protected Boolean showSwitch;

  protected Boolean switchEnabled;

  protected Boolean checked;

  protected ItemSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout control, TextView titleView, TextView subtextView, SwitchCompat toggle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.control = control;
    this.titleView = titleView;
    this.subtextView = subtextView;
    this.toggle = toggle;
  }

  public abstract void setTitle(@Nullable String title);

  /**
   * A null subtext hides the subtext line.
   */
  public abstract void setSubtext(@Nullable String subtext);

  /**
   * Null or false hides the switch.
   */
  public abstract void setShowSwitch(@Nullable Boolean showSwitch);

  /**
   * Null or false leaves the switch disabled.
   */
  public abstract void setSwitchEnabled(@Nullable Boolean switchEnabled);

  /**
   * Null or false shows the switch unchecked.
   */
  public abstract void setChecked(@Nullable Boolean checked);
}
