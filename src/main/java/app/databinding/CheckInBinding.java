package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.galrelin.deskdragon.ui.checkIn.CheckInViewModel;

/**
 * Base for the check-in layout. viewModel keeps the last model set, and bindings read its message
 * through it.
 */
public abstract class CheckInBinding extends ViewDataBinding {
  public final ConstraintLayout root;
  public final TextView titleView;
  public final PreviewView viewFinder;

  /**
   * rootLayout is the ConstraintLayout stored in the root field. root is the view passed to the
   * superclass.
   */
  protected CheckInBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout,
                           TextView titleView, PreviewView viewFinder) {
    super(bindingComponent, root, localFieldCount);
    this.root = rootLayout;
    this.titleView = titleView;
    this.viewFinder = viewFinder;
  }
  public abstract void setViewModel(CheckInViewModel vm);

  protected CheckInViewModel viewModel;

  /**
   * The model last given to setViewModel, so Kotlin can assign binding.viewModel.
   */
  public CheckInViewModel getViewModel() {
    return viewModel;
  }
}
