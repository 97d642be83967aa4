/*
 * Holds typed references to a screen's views and included item bindings, together with the
 * TodayViewModel bound to them. The constructor only stores what it is handed. setViewModel is
 * left to a subclass, and getViewModel returns whatever was last stored in the protected viewModel
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galrelin.deskdragon.ui.today.TodayViewModel;

public abstract class TodayBinding extends ViewDataBinding {
  @NonNull
  public final ItemBookingBinding itemInfo;

  @NonNull
  public final ItemBookingBinding itemInfoSecond;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final LayoutTodayBinding itemToday;

  @NonNull
  public final ItemUpcomingBookingBinding itemNoUpcoming;

  @NonNull
  public final BubbleMessageBinding itemNoToday;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  @Bindable
  protected TodayViewModel viewModel;

  /**
   * Each reference is kept exactly as passed. _localFieldCount goes to ViewDataBinding, which uses
   * it to size the slots for fields that a subclass observes.
   */
  protected TodayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemBookingBinding itemInfo, ItemBookingBinding itemInfoSecond, BottomAppBar bottomAppBar,
      ConstraintLayout rootLayout, CoordinatorLayout coordinatorLayout,
      FloatingActionButton addButton, LayoutTodayBinding itemToday,
      ItemUpcomingBookingBinding itemNoUpcoming, BubbleMessageBinding itemNoToday, ProgressBar progressBar,
      SwipeRefreshLayout swipeRefresh, TextView titleText, TextView subtitleText,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemInfo = itemInfo;
    this.itemInfoSecond = itemInfoSecond;
    this.bottomAppBar = bottomAppBar;
    this.rootLayout = rootLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.addButton = addButton;
    this.itemToday = itemToday;
    this.itemNoUpcoming = itemNoUpcoming;
    this.itemNoToday = itemNoToday;
    this.progressBar = progressBar;
    this.swipeRefresh = swipeRefresh;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }

  /**
   * Left to a subclass to implement, and the annotation allows null.
   */
  public abstract void setViewModel(@Nullable TodayViewModel viewModel);

  /**
   * The model last given to setViewModel, so Kotlin can assign binding.viewModel.
   */
  public TodayViewModel getViewModel() {
    return viewModel;
  }
}
