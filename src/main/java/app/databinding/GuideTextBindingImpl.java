/*
 * Writes two plain string variables into two text views; nothing is observed. Each setter stores
 * its string, sets its own dirty bit and requests a rebind. executeBindings takes and clears the
 * flags under the lock, then updates only the views whose bit, or the full-rebind bit 0x4, is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrelin.deskdragon.BR;
import com.galrelin.deskdragon.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class GuideTextBindingImpl extends GuideTextBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guide_horizontal, 3);
  }
  // views
  private final ConstraintLayout rootLayout;
  private final TextView subtitleView;
  // 0x1 = title, 0x2 = subtitle, 0x4 = full rebind
  private long dirtyFlags = -1L;


  public GuideTextBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots are filled: root layout 0, title view 1, subtitle view 2, and the guideline,
    // which sViewsWithIds places at 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private GuideTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (Guideline) bindings[3], (TextView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.subtitleView = (TextView) bindings[2];
    this.subtitleView.setTag(null);
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for any id other than title and subtitle, and changes nothing in that case.
    boolean variableSet = true;
    if (BR.title == variableId) {
      setTitle((String) variable);
    } else if (BR.subtitle == variableId) {
      setSubtitle((String) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTitle(String title) {
    this.title = title;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.title);
    super.requestRebind();
  }
  @Override
  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.subtitle);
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
    String title = this.title;
    String subtitle = this.subtitle;
    // Example: after setSubtitle alone the flags are 0x2, so titleFlags is 0 and only the subtitle
    // view is written. After invalidateAll the flags are 0x4, and both views are written.
    long titleFlags = flags & 0x5; // Binary: 101

    if ((flags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleView, subtitle);
    }
    if (titleFlags != 0) {
      TextViewBindingAdapter.setText(this.titleView, title);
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

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no field change ever reaches this method with anything to
    // handle.
    return false;
  }
}
