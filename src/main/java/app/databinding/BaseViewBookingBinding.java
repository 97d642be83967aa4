/*
 * Holds the public view references for the booking detail layout, plus two values the layout
 * reads: the ViewBookingViewModel and the ViewBookingFragment. The constructor only stores what
 * the subclass found in the inflated view tree. setViewModel and setFragment are abstract, so a
 * concrete binding can record the change and schedule a rebind; the getters just return the stored
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.ChipGroup;
import com.galrelin.deskdragon.ui.booking.view.ViewBookingFragment;
import com.galrelin.deskdragon.ui.booking.view.ViewBookingViewModel;
import com.galrelin.deskdragon.ui.shared.DurationView;
import com.galrelin.deskdragon.ui.shared.FloorPlanSelect;

/**
 * Booking detail screen: five action buttons, location icon, text rows, floor plan and duration
 * view. The view model is the only bindable variable.
 */
public abstract class BaseViewBookingBinding extends ViewDataBinding {
  /**
   * All 21 view fields are final and set once in the constructor, so they cannot be swapped after
   * binding.
   */
  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnCheckIn;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnEditBooking;

  @NonNull
  public final Button btnMore;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ConstraintLayout checkInMissedLayout;

  @NonNull
  public final ConstraintLayout checkInNowLayout;

  @NonNull
  public final ConstraintLayout checkedInLayout;

  @NonNull
  public final FloorPlanSelect floorPlanSelect;

  @NonNull
  public final ImageView ivLocation;

  /**
   * rootLayout is a field of its own; whether it is also the binding's root view depends on the
   * subclass's slot mapping.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvMissedHint;

  @NonNull
  public final TextView tvCheckInTime;

  @NonNull
  public final TextView tvCheckedInAlready;

  @NonNull
  public final TextView tvDeskName;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final DurationView durationView;

  /**
   * Read back by getViewModel; stays null until setViewModel runs.
   */
  protected ViewBookingViewModel viewModel;

  protected BaseViewBookingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnEdit, Button btnCheckIn, Button btnDelete, Button btnEditBooking, Button btnMore,
      CardView cardView, ChipGroup chipGroup, ConstraintLayout checkInMissedLayout,
      ConstraintLayout checkInNowLayout, ConstraintLayout checkedInLayout, FloorPlanSelect floorPlanSelect,
      ImageView ivLocation, ConstraintLayout rootLayout, ProgressBar progressBar,
      MaterialToolbar toolbar, TextView tvMissedHint, TextView tvCheckInTime,
      TextView tvCheckedInAlready, TextView tvDeskName, TextView tvLocation,
      DurationView durationView) {
    // The count tells ViewDataBinding how many observable slots the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEdit = btnEdit;
    this.btnCheckIn = btnCheckIn;
    this.btnDelete = btnDelete;
    this.btnEditBooking = btnEditBooking;
    this.btnMore = btnMore;
    this.cardView = cardView;
    this.chipGroup = chipGroup;
    this.checkInMissedLayout = checkInMissedLayout;
    this.checkInNowLayout = checkInNowLayout;
    this.checkedInLayout = checkedInLayout;
    this.floorPlanSelect = floorPlanSelect;
    this.ivLocation = ivLocation;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvMissedHint = tvMissedHint;
    this.tvCheckInTime = tvCheckInTime;
    this.tvCheckedInAlready = tvCheckedInAlready;
    this.tvDeskName = tvDeskName;
    this.tvLocation = tvLocation;
    this.durationView = durationView;
  }

  /**
   * Implementations store the model in viewModel; getViewModel then returns whatever was stored
   * last, including null.
   */
  public abstract void setViewModel(@Nullable ViewBookingViewModel viewModel);

  /**
   * The model last given to setViewModel, so Kotlin can assign binding.viewModel.
   */
  public ViewBookingViewModel getViewModel() {
    return viewModel;
  }

  /**
   * The fragment showing this layout.
   */
  protected ViewBookingFragment fragment;

  /**
   * Returns null until setFragment has been called with a fragment.
   */
  @Nullable
  public ViewBookingFragment getFragment() {
    return fragment;
  }

  /**
   * Like setViewModel, left to the subclass so it can store the fragment and request a rebind.
   */
  public abstract void setFragment(@Nullable ViewBookingFragment fragment);
}
