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
 * Booking detail screen: five action buttons, status icon, text rows, floor plan and duration
 * view. The view model is the only bindable variable.
 */
public abstract class BaseViewBookingBinding extends ViewDataBinding {
  @NonNull
  public final Button btnEdit;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnCheckIn;

  @NonNull
  public final Button btnCheckOut;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout detailsLayout;

  @NonNull
  public final ConstraintLayout actionsLayout;

  @NonNull
  public final FloorPlanSelect floorPlanSelect;

  @NonNull
  public final ImageView ivBookingStatus;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvBookingTitle;

  @NonNull
  public final TextView tvBookingTime;

  @NonNull
  public final TextView tvBookingDate;

  @NonNull
  public final TextView tvBookingGuests;

  @NonNull
  public final TextView tvBookingNotes;

  @NonNull
  public final DurationView durationView;

  /**
   * Holds whatever setViewModel receives, including null.
   */
  protected ViewBookingViewModel viewModel;

  protected BaseViewBookingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnEdit, Button btnCancel, Button btnCheckIn, Button btnCheckOut, Button btnDelete,
      CardView cardView, ChipGroup chipGroup, ConstraintLayout rootLayout,
      ConstraintLayout detailsLayout, ConstraintLayout actionsLayout, FloorPlanSelect floorPlanSelect,
      ImageView ivBookingStatus, ConstraintLayout bottomLayout, ProgressBar progressBar,
      MaterialToolbar toolbar, TextView tvBookingTitle, TextView tvBookingTime,
      TextView tvBookingDate, TextView tvBookingGuests, TextView tvBookingNotes,
      DurationView durationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEdit = btnEdit;
    this.btnCancel = btnCancel;
    this.btnCheckIn = btnCheckIn;
    this.btnCheckOut = btnCheckOut;
    this.btnDelete = btnDelete;
    this.cardView = cardView;
    this.chipGroup = chipGroup;
    this.rootLayout = rootLayout;
    this.detailsLayout = detailsLayout;
    this.actionsLayout = actionsLayout;
    this.floorPlanSelect = floorPlanSelect;
    this.ivBookingStatus = ivBookingStatus;
    this.bottomLayout = bottomLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvBookingTitle = tvBookingTitle;
    this.tvBookingTime = tvBookingTime;
    this.tvBookingDate = tvBookingDate;
    this.tvBookingGuests = tvBookingGuests;
    this.tvBookingNotes = tvBookingNotes;
    this.durationView = durationView;
  }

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

  @Nullable
  public ViewBookingFragment getFragment() {
    return fragment;
  }

  public abstract void setFragment(@Nullable ViewBookingFragment fragment);
}
