/*
 * Each setter stores its value, sets its own dirty bit under the object's lock, notifies observers
 * of the property and requests a rebind. executeBindings then takes and clears all bits in one
 * step and updates only the views whose bits were set. The lock guards mDirtyFlags alone; the
 * variable fields are written and read outside it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galrelin.deskdragon.BR;
import com.galrelin.deskdragon.utils.BindingAdapter;

/**
 * Binding of item_setting. Slot 0 is the root row, slots 1 to 3 the title, subtext and switch,
 * all found by tag.
 */
public class ItemSettingBindingImpl extends ItemSettingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public ItemSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of slots, one past the highest view index. mapBindings fills the array
        // from the views' tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }
    private ItemSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are watched, which is why
        // onFieldChange always returns false. The slot order must match ItemSettingBinding's
        // constructor parameters.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (SwitchCompat) bindings[3]
            );
        // The tags were only the keys for finding views in mapBindings; clearing them leaves each
        // view's tag null.
        this.control.setTag(null);
        this.titleView.setTag(null);
        this.subtextView.setTag(null);
        this.toggle.setTag(null);
        setRootTag(root);
        // This runs after all fields are set, so the first pass, forced by 0x20, writes every view
        // even though no setter has been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies in every mask of executeBindings, so a full pass sets every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including 0x20 from invalidateAll, means a pass is still due.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // A variable id this layout does not declare returns false. A value of the wrong type
        // makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.subtext == variableId) {
            setSubtext((String) variable);
        } else if (BR.showSwitch == variableId) {
            setShowSwitch((Boolean) variable);
        } else if (BR.switchEnabled == variableId) {
            setSwitchEnabled((Boolean) variable);
        } else if (BR.checked == variableId) {
            setChecked((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        // There is no comparison with the old value: setting the same title again still marks bit
        // 0x1 and asks for a rebind.
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public void setSubtext(@Nullable String Subtext) {
        this.subtext = Subtext;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.subtext);
        super.requestRebind();
    }

    @Override
    public void setShowSwitch(@Nullable Boolean ShowSwitch) {
        this.showSwitch = ShowSwitch;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.showSwitch);
        super.requestRebind();
    }

    @Override
    public void setSwitchEnabled(@Nullable Boolean SwitchEnabled) {
        this.switchEnabled = SwitchEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.switchEnabled);
        super.requestRebind();
    }

    @Override
    public void setChecked(@Nullable Boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.checked);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step. A setter that runs during this pass
        // therefore sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = this.title;
        String subtext = this.subtext;

        // Example: after only setSubtext(null), dirtyFlags is 0x2. 0x2 & 0x21 is 0, so the title
        // is left alone. 0x2 & 0x22 is nonzero, so the subtext is cleared and its view hidden.
        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            TextViewBindingAdapter.setText(this.subtextView, subtext);
            // Visibility follows null-ness only, so an empty string still shows an empty subtext
            // line.
            BindingAdapter.showHide(this.subtextView, subtext != null);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            BindingAdapter.showHide(this.toggle, safeUnbox(this.showSwitch));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // safeUnbox turns null into false, so a null switchEnabled disables the toggle and a
            // null checked below unchecks it.
            this.toggle.setEnabled(safeUnbox(this.switchEnabled));
        }
        if ((dirtyFlags & 0x30L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.toggle, safeUnbox(this.checked));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): subtext
        flag 2 (0x4L): showSwitch
        flag 3 (0x8L): switchEnabled
        flag 4 (0x10L): checked
        flag 5 (0x20L): null
    flag mapping end*/
}
