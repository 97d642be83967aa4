/*
 * Binds one booking row. setBooking stores the Booking and marks a dirty bit, and executeBindings
 * writes the booking's time range text and user name into the two text views. Nothing in the row
 * is observed, so the texts change only when a booking is set again or the binding is invalidated.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.galrelin.deskdragon.BR;
import com.galrelin.deskdragon.R;
import com.galrelin.deskdragon.models.Booking;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class BookingItemBinding extends BaseBookingItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the calendar icon is found by id, in slot 3; slots 0 to 2 are bound views found
        // through their tags.
        sViewsWithIds.put(R.id.iv_calendar, 3);
    }
    // views
    @NonNull
    private final MaterialCardView mboundView0;

    public BookingItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 covers the root card, the user name text, the time text and the calendar icon, at
        // indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BookingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so later changes inside a Booking are not tracked. Slot 2 becomes
        // bookingTime and slot 1 becomes bookingUserName, following the base constructor's
        // parameter order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (MaterialCardView) bindings[0];
        this.mboundView0.setTag(null);
        this.bookingTime.setTag(null);
        this.bookingUserName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit; together with 0x1 it forms the 0x3 mask tested
                // in executeBindings.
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
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than booking returns false without touching state.
        if (BR.booking == variableId) {
            setBooking((Booking) variable);
            return true;
        }
        return false;
    }

    /**
     * Sets flag 0x1, so the next pass rewrites both texts from this booking.
     */
    public void setBooking(@Nullable Booking booking) {
        this.booking = booking;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.booking);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero local fields there is nothing to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and zeroed in one locked step, so a setBooking during this pass
            // leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        Booking booking = this.booking;
        java.lang.String bookingGetTimeRangeText = null;
        java.lang.String bookingGetUserName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (booking != null) {
                // read booking.getTimeRangeText(getRoot().getContext())
                bookingGetTimeRangeText = booking.getTimeRangeText(getRoot().getContext());
                // read booking.getUserName()
                bookingGetUserName = booking.getUserName();
            }
        }
        // For example, after invalidateAll the flags are 0x2, which matches 0x3, so both texts are
        // rewritten even when no booking has been set.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.bookingTime, bookingGetTimeRangeText);
            TextViewBindingAdapter.setText(this.bookingUserName, bookingGetUserName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): booking
        flag 1 (0x2L): null
    flag mapping end*/
}
