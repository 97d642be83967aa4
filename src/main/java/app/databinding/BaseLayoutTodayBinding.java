/*
 * This abstract binding for one layout holds thirteen view references fixed at construction, four
 * variables with abstract setters, and protected fields for their last values. It only passes the
 * component, root and local field count on to ViewDataBinding and stores each view once. What a
 * setter does to the views is left entirely to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.galrelin.deskdragon.models.Booking;
import com.galrelin.deskdragon.ui.shared.DurationView;

public abstract class BaseLayoutTodayBinding extends ViewDataBinding {
  /**
   * The views are public and final, so code holding the binding reads them directly, and no view
   * is replaced after construction.
   */
  public final Button actionButton;
  public final MaterialCardView cardView;
  public final ChipGroup chipGroup;
  public final ConstraintLayout contentLayout;
  public final ConstraintLayout timeLayout;
  public final MaterialCardView statusCard;
  public final ImageView calendarIcon;
  public final ImageView inProgressIcon;
  public final TextView dateView;
  public final TextView timeView;
  public final TextView nameView;
  public final TextView locationView;
  public final DurationView durationView;

  /**
   * Arguments are positional, and several share a type: two MaterialCardViews, two
   * ConstraintLayouts, two ImageViews and four TextViews. A swapped pair compiles and binds the
   * wrong view.
   */
  protected BaseLayoutTodayBinding(Object bindingComponent, View root, int localFieldCount, Button actionButton,
                                   MaterialCardView cardView, ChipGroup chipGroup, ConstraintLayout contentLayout,
                                   ConstraintLayout timeLayout, MaterialCardView statusCard, ImageView calendarIcon,
                                   ImageView inProgressIcon, TextView dateView, TextView timeView, TextView nameView,
                                   TextView locationView, DurationView durationView) {
    // The three leading arguments go to ViewDataBinding unchanged; only the view arguments are
    // kept here.
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.chipGroup = chipGroup;
    this.contentLayout = contentLayout;
    this.timeLayout = timeLayout;
    this.statusCard = statusCard;
    this.calendarIcon = calendarIcon;
    this.inProgressIcon = inProgressIcon;
    this.dateView = dateView;
    this.timeView = timeView;
    this.nameView = nameView;
    this.locationView = locationView;
    this.durationView = durationView;
  }
  public abstract void setBooking(Booking booking);

  public abstract void setDate(String date);

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setEnabled(Boolean enabled);

  /**
   * These hold the last values passed to the setters. enabled is a Boolean, so null is possible
   * alongside true and false.
   */
  protected Booking booking;
  protected String date;
  protected View.OnClickListener clickListener;
  protected Boolean enabled;
}
