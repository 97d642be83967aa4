/*
 * Binds the welcome layout, which has no variables and no bound expressions. Its only work is
 * mapping the views into WelcomeBindingBase. mDirtyFlags still follows the usual cycle:
 * invalidateAll sets a bit and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import com.galrelin.deskdragon.R;

public class WelcomeBinding extends WelcomeBindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The guideline, heading and button are found by id at slots 1 to 3. Only the root at slot
        // 0 has a tag to clear.
        sViewsWithIds.put(R.id.guide_horizontal, 1);
        sViewsWithIds.put(R.id.tv_welcome_heading, 2);
        sViewsWithIds.put(R.id.btn_get_started, 3);
    }

    // views
    private final ConstraintLayout mboundView0;
    // State variable
    private long mDirtyFlags = -1L;

    public WelcomeBinding(
            final DataBindingComponent bindingComponent,
            final View root) {
        // mapBindings fills four slots; the casts in the private constructor follow their order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private WelcomeBinding(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings) {
        // Slot 3 is the button and slot 1 the guideline, matching the base constructor's parameter
        // order, not the slot order.
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (Guideline) bindings[1]
                , (TextView) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    protected boolean onFieldChange(
            final int localFieldId,
            final Object object,
            final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, a pass only clears the flags, which makes hasPendingBindings false
        // afterwards.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value would do here, since executeBindings checks no mask. 0x2 keeps
            // hasPendingBindings true until the next pass.
            mDirtyFlags = 0x2;
        }
        requestRebind();
    }
}
