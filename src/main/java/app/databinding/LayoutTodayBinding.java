/*
 * Binds a booking card with four variables: booking, date, clickListener and enabled. Each has its
 * own dirty bit (0x1, 0x2, 0x4, 0x8), and 0x10 marks a full pass. Each setter stores its value in
 * the base-class field, raises its bit under the object lock, notifies observers of that property
 * and requests a rebind. executeBindings then swaps the flags to zero and updates only the views
 * whose mask meets a set bit. This way several setter calls made before one pass merge into a
 * single update.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.galrelin.deskdragon.BR;
import com.galrelin.deskdragon.models.Booking;
import com.galrelin.deskdragon.ui.shared.DurationView;
import com.galrelin.deskdragon.utils.BindingAdapter;

/**
 * Binding of layout_today, the card of today's booking. Slots 0 to 13 are found by tag: 0 card,
 * 1 content, 2 date, 3 desk name, 4 location, 5 time row, 6 time, 7 duration, 8 status card,
 * 9 calendar icon, 10 in-progress icon, 11 amenity chips, 12 action button (check in),
 * 13 book button.
 */
public class LayoutTodayBinding extends BaseLayoutTodayBinding {

    /** Opens a new booking from today's card. */
    public final Button bookButton;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public LayoutTodayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 14 tagged views into an array indexed by slot, and the private
        // constructor casts them to the fields of the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, null));
    }
    private LayoutTodayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[12]
            , (MaterialCardView) bindings[0]
            , (ChipGroup) bindings[11]
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[5]
            , (MaterialCardView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (DurationView) bindings[7]
            );
        // bookButton is the only view held in this class; slot 13 is not passed to the base
        // constructor as the other thirteen are.
        this.bookButton = (Button) bindings[13];
        this.bookButton.setTag(null);
        this.actionButton.setTag(null);
        this.cardView.setTag(null);
        this.chipGroup.setTag(null);
        this.contentLayout.setTag(null);
        this.timeLayout.setTag(null);
        this.statusCard.setTag(null);
        this.calendarIcon.setTag(null);
        this.inProgressIcon.setTag(null);
        this.dateView.setTag(null);
        this.timeView.setTag(null);
        this.nameView.setTag(null);
        this.locationView.setTag(null);
        this.durationView.setTag(null);
        // The lookup tags are cleared once the views are found, and setRootTag then ties the root
        // to this binding. invalidateAll comes last, so the first pass sees every view in place.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies in every mask of executeBindings, so a full pass sets every view.
                mDirtyFlags = 0x10L;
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
        // Maps a BR id to its typed setter. A value of the wrong type makes the cast throw
        // ClassCastException, and an unknown id returns false without storing anything.
        if (BR.booking == variableId) {
            setBooking((Booking) variable);
        } else if (BR.date == variableId) {
            setDate((String) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (BR.enabled == variableId) {
            setEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBooking(@Nullable Booking Booking) {
        // The value is stored before the bit is raised, so the next pass reads this booking.
        this.booking = Booking;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.booking);
        super.requestRebind();
    }

    @Override
    public void setDate(@Nullable String Date) {
        this.date = Date;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.date);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    /**
     * True while the booking is in progress, which shows the status badge.
     */
    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.enabled);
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
        // Read once into a local, so every view in the booking block is filled from the same
        // booking even if setBooking runs meanwhile.
        Booking booking = this.booking;
        String deskName = null;
        String locationText = null;
        String timeRangeText = null;

        // The booking fills the desk name, location, time range and duration; a null booking
        // clears them.
        if ((dirtyFlags & 0x11L) != 0) {
            if (booking != null) {
                deskName = booking.getDeskName();
                // Both texts are built from the booking with the root view's context, which is
                // taken afresh on each pass.
                locationText = booking.getLocationText(getRoot().getContext());
                timeRangeText = booking.getTimeRangeText(getRoot().getContext());
            }
            TextViewBindingAdapter.setText(this.nameView, deskName);
            TextViewBindingAdapter.setText(this.locationView, locationText);
            // A null location text, whether from a null booking or a null result, hides the
            // location view; any other value shows it.
            BindingAdapter.showHide(this.locationView, locationText != null);
            TextViewBindingAdapter.setText(this.timeView, timeRangeText);
            // The duration view gets the booking itself, null included, rather than a derived
            // string.
            this.durationView.setBooking(booking);
        }
        // Example: setDate alone leaves the flags at 0x2. 0x2 & 0x12 is nonzero, but 0x2 & 0x11,
        // 0x14 and 0x18 are all zero, so only the date view is written.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.dateView, this.date);
        }
        // The whole card is the click target.
        if ((dirtyFlags & 0x14L) != 0) {
            BindingAdapter.setOnClickListener(this.cardView, this.clickListener);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // safeUnbox turns a null enabled into false, so the status card stays hidden until
            // enabled is set to true.
            BindingAdapter.showHide(this.statusCard, safeUnbox(this.enabled));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): booking
        flag 1 (0x2L): date
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): enabled
        flag 4 (0x10L): null
    flag mapping end*/
}
