/*
 * Binds a card layout that has no variables. The constructor maps the views, clears the card
 * root's tag and requests one full rebind. Because there is nothing to write, executeBindings only
 * clears the dirty flags, after which hasPendingBindings returns false. Until that pass runs, the
 * starting value of -1 and then the 0x1 bit keep a rebind pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.galrelin.deskdragon.R;

public class BubbleMessageBindingImpl extends BubbleMessageBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_bubbles, 1);
    sViewsWithIds.put(R.id.tv_message, 2);
  }
  // views
  private final MaterialCardView cardView;
  // 0x1 = full rebind
  private long dirtyFlags = -1L;


  public BubbleMessageBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills 3 slots. The card root is slot 0, and the two views named in sViewsWithIds
    // are placed at slots 1 and 2, the indexes that the private constructor casts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private BubbleMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields are passed because nothing is observed, so onFieldChange returns false for
    // every input.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
    // initialize components
    this.cardView = (MaterialCardView) bindings[0];
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * This layout has no variables, so no id is set here.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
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
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }
}
