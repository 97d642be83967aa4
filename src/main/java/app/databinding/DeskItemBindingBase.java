/*
 * Holds the views of the desk item layout as public final fields, plus the desk and listener that
 * the DeskItemBinding subclass reads in executeBindings. The constructor only forwards to
 * ViewDataBinding and stores the views passed in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.galrelin.deskdragon.models.Desk;

public abstract class DeskItemBindingBase extends ViewDataBinding {

    public final MaterialCardView cardDesk;
    public final Chip chipStatusFree;
    public final ImageView ivDeskIcon;
    public final TextView tvDeskTitle;
    public final TextView tvDeskSubtitle;

    // variables
    protected Desk mDesk;
    /**
     * Being protected, these fields are writable from subclasses and from this package; the
     * subclass only reads them.
     */
    protected View.OnClickListener mListener;

    protected DeskItemBindingBase(
            final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final MaterialCardView cardDesk,
            final Chip chipStatusFree,
            final ImageView ivDeskIcon,
            final TextView tvDeskTitle,
            final TextView tvDeskSubtitle) {
        // The subclass passes 0 for localFieldCount, which sizes the base class's table of
        // observed fields.
        super(bindingComponent, root, localFieldCount);
        this.cardDesk = cardDesk;
        this.chipStatusFree = chipStatusFree;
        this.ivDeskIcon = ivDeskIcon;
        this.tvDeskTitle = tvDeskTitle;
        this.tvDeskSubtitle = tvDeskSubtitle;
    }
}
