/*
 * Shows a view model's message LiveData in the title text view. setViewModel and invalidateAll
 * each set a dirty bit and request a rebind. executeBindings then reads the message from the
 * current view model, registers it as observed field 0 and writes its value to the title. Later
 * changes to that LiveData come back through onFieldChange as field 0, set bit 0x1 and run the
 * same path again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.galrelin.deskdragon.BR;
import com.galrelin.deskdragon.R;
import com.galrelin.deskdragon.ui.checkIn.CheckInViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class CheckInBindingImpl extends CheckInBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.viewFinder, 2);
  }
  // 0x1 = message LiveData, 0x2 = view model, 0x4 = full rebind
  private long dirtyFlags = -1L;


  public CheckInBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots are filled: the root layout at 0, the title view at 1, and the preview view at 2
    // as listed in sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private CheckInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is passed: the message LiveData, which executeBindings registers under id 0.
    super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (TextView) bindings[1], (PreviewView) bindings[2]);
    this.root.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private boolean onDataChanged(LiveData<String> data, int fieldId) {
    // Only fieldId 0 marks the message dirty; any other id returns false and leaves the flags
    // unchanged.
    switch (fieldId) {
    case 0: {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    case 0 :
        return onDataChanged((LiveData<String>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((CheckInViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(CheckInViewModel vm) {
    this.viewModel = vm;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    // The field and dirty bit are set before requestRebind, so the following executeBindings reads
    // the new model.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long flags;
    synchronized(this) {
      flags = dirtyFlags;
      dirtyFlags = 0;
    }
    // prepare variables
    CheckInViewModel vm = viewModel;
    LiveData<String> data = null;
    String dataGetValue = null;

    // Any of the three bits re-reads everything. A view model swap therefore moves the observation
    // to the new model's LiveData, and with a null view model the title is set from null.
    if ((flags & 0x7L) != 0) {
      if (vm != null) {
        data = vm.getMessage();
      }
      updateLiveDataRegistration(0, data);


      if (data != null) {
        dataGetValue = data.getValue();
      }
    }

    if ((flags & 0x7L) != 0) {
      TextViewBindingAdapter.setText(this.titleView, dataGetValue);
    }
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0x0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }
}
