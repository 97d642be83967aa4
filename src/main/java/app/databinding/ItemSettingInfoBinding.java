/*
 * Binds a layout with one variable, info, to the text of infoView. setInfo or setVariable stores
 * the value, raises dirty bit 0x1 under the object lock and requests a rebind. executeBindings
 * later takes and clears the flags under the same lock, and writes the text when bit 0x1 or the
 * full-pass bit 0x2 is set. The constructor clears the tags of the found views and ends with
 * invalidateAll, so the first pass always writes the text, even a null one.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galrelin.deskdragon.BR;

/**
 * Binding of item_setting_info. Slot 0 is the root and slot 1 the info text, both found by tag.
 */
public class ItemSettingInfoBinding extends ItemHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    // views
    @NonNull
    private final View mboundView0;

    public ItemSettingInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks for two tagged views, and its array index matches the slot numbers
        // that the private constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }
    private ItemSettingInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.infoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than or-ing, so a pending 0x1 bit is dropped. Bit 0x2 alone
                // still passes the 0x3 mask, though, so the info text is written anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.info == variableId) {
            setInfo((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInfo(@Nullable String Info) {
        this.info = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after setInfo the flags are 0x1, and 0x1 & 0x3 is nonzero, so the text is
        // rewritten. With no change since the last pass the flags are 0, and the pass writes
        // nothing.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.infoView, this.info);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
