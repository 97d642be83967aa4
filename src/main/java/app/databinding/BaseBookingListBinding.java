/*
 * Base type for the booking list screen binding. It keeps the toolbar, the two chips, the progress
 * bar, the empty-state view, the nested binding of the included bookings list and the current
 * ListBookingsViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.chip.Chip;
import com.galrelin.deskdragon.ui.booking.list.ListBookingsViewModel;

public abstract class BaseBookingListBinding extends ViewDataBinding {
  /**
   * A binding of its own, not a view; BookingListBinding shows or hides its root as the list.
   */
  @NonNull
  public final BaseLayoutBookingsBinding layoutBookings;

  @NonNull
  public final Chip chipPast;

  @NonNull
  public final Chip chipUpcoming;

  /**
   * Typed as plain View, because the list binding only passes it to showHide.
   */
  @NonNull
  public final View noBookingsLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Set by the subclass's setViewModel and null until then. With a null model, the list binding
   * reads both LiveData values as absent.
   */
  protected ListBookingsViewModel viewModel;

  protected BaseBookingListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BaseLayoutBookingsBinding layoutBookings, Chip chipPast, Chip chipUpcoming,
      View noBookingsLayout, ProgressBar progressBar, MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBookings = layoutBookings;
    this.chipPast = chipPast;
    this.chipUpcoming = chipUpcoming;
    this.noBookingsLayout = noBookingsLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable ListBookingsViewModel viewModel);

  /**
   * The model last given to setViewModel, so Kotlin can assign binding.viewModel.
   */
  public ListBookingsViewModel getViewModel() {
    return viewModel;
  }
}
