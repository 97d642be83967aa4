/*
 * Binds a desk card: the card gets the click listener, the title gets the desk name, and the
 * subtitle gets the desk's formatted location. Whether that location is null decides what showHide
 * receives for the icon and the subtitle. setVariable accepts no id, so the desk and listener read
 * in executeBindings cannot arrive through it. Each pass is driven by mDirtyFlags, which is set
 * under the object's lock and cleared at the start of executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.galrelin.deskdragon.R;
import com.galrelin.deskdragon.models.Desk;
import com.galrelin.deskdragon.utils.BindingAdapter;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class DeskItemBinding extends DeskItemBindingBase {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 4 tells mapBindings to find the chip by its view id, not by a binding tag. That is
        // why the chip is the only mapped view that gets no setTag(null) in the constructor.
        sViewsWithIds.put(R.id.chip_status_free, 4);
    }

    // State variable
    private long mDirtyFlags = -1L;

    public DeskItemBinding(
            final DataBindingComponent bindingComponent,
            final View root) {
        // mapBindings fills five slots: card 0, title 1, icon 2, subtitle 3, chip 4. The casts in
        // the private constructor depend on this order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DeskItemBinding(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings) {
        // localFieldCount 0 means no observable is ever registered, which is why onFieldChange has
        // nothing to handle.
        super(bindingComponent, root, 0
                , (MaterialCardView) bindings[0]
                , (Chip) bindings[4]
                , (ImageView) bindings[2]
                , (TextView) bindings[1]
                , (TextView) bindings[3]);
        this.cardDesk.setTag(null);
        this.ivDeskIcon.setTag(null);
        this.tvDeskTitle.setTag(null);
        this.tvDeskSubtitle.setTag(null);
        setRootTag(root);

        // The -1L field value is replaced here by 0x4. The first real bind happens only when
        // executeBindings runs.
        invalidateAll();
    }

    /**
     * The desk and listener have no setters, so no id is set here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // False tells a generic caller that the id was not consumed, whatever the id.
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
        // Flags are copied and cleared under the lock, so a change that arrives during the bind
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String deskLocation = null;
        String deskName = null;
        final View.OnClickListener listener = mListener;
        final Desk desk = mDesk;
        boolean hasLocation = false;


        // Mask 0x6 pairs the desk bit 0x2 with the invalidate bit 0x4. With a null desk, the name
        // and location stay null and hasLocation stays false.
        if ((dirtyFlags & 0x6) != 0) {
            if (desk != null) {
                // read desk.formatLocation(getRoot().getContext())
                deskLocation = desk.formatLocation(getRoot().getContext());
                // read desk.getName()
                deskName = desk.getName();
            }
            // read (null != desk.formatLocation(getRoot().getContext()))
            if (deskLocation != null) {
                // Only a null location leaves this false; the text itself is not inspected.
                hasLocation = true;
            }
        }

        // Mask 0x5 pairs the listener bit 0x1 with 0x4. A null listener is passed to the card as
        // is.
        if ((dirtyFlags & 0x5) != 0) {
            this.cardDesk.setOnClickListener(listener);
        }
        if ((dirtyFlags & 0x6) != 0) {
            BindingAdapter.showHide(this.ivDeskIcon, hasLocation);
            TextViewBindingAdapter.setText(this.tvDeskTitle, deskName);
            BindingAdapter.showHide(this.tvDeskSubtitle, hasLocation);
            TextViewBindingAdapter.setText(this.tvDeskSubtitle, deskLocation);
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
            // This assigns rather than ORs. 0x4 lies in both masks, so the next pass reruns both
            // the listener block and the text block.
            mDirtyFlags = 0x4;
        }
        requestRebind();
    }

}
