/*
 * Binds one booking row: the booking's desk name and time-range text go to the two text views, and
 * the listener goes to the card. The setters and setVariable record what changed as bits in
 * mDirtyFlags and request a rebind. executeBindings later snapshots those bits and updates only
 * the matching views. The card lives only in this class, while the other views come from
 * ItemBookingBinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.galrelin.deskdragon.BR;
import com.galrelin.deskdragon.R;
import com.galrelin.deskdragon.models.Booking;
import com.galrelin.deskdragon.utils.BindingAdapter;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemBookingBindingImpl extends ItemBookingBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_arrow, 3);
        // The arrow and calendar are found by id at slots 3 and 4. They get no bound value, so
        // their tags are left alone.
        sViewsWithIds.put(R.id.iv_calendar, 4);
    }

    /**
     * Slot 0 of the mapped array. It is used only to receive the click listener.
     */
    private final MaterialCardView cardBooking;
    // State variable
    private long mDirtyFlags = -1L;

    public ItemBookingBindingImpl(
            final DataBindingComponent bindingComponent,
            final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemBookingBindingImpl(
            final DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[1]
                , (TextView) bindings[2]);
        this.cardBooking = (MaterialCardView) bindings[0];
        this.cardBooking.setTag(null);
        this.tvBookingTitle.setTag(null);
        this.tvBookingTime.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An unknown id returns false. A known id with a value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.booking == variableId) {
            setBooking((Booking) variable);
        } else if (BR.listener == variableId) {
            setListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBooking(@Nullable final Booking Booking) {
        this.mBooking = Booking;
        synchronized (this) {
            // Booking bit, read through mask 0x6 in executeBindings.
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(BR.booking);
        super.requestRebind();
    }

    @Override
    public void setListener(@Nullable final View.OnClickListener Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Listener bit, read through mask 0x5.
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            final int localFieldId,
            final Object object,
            final int fieldId) {
        // With localFieldCount 0, nothing is registered, so no field change can arrive.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and clear happen under the lock, so a setter called mid-bind schedules
        // another pass instead of being dropped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String bookingDeskName = null;
        String bookingTimeRangeText = null;
        final View.OnClickListener listener = mListener;
        final Booking booking = mBooking;


        // A null booking leaves both strings null, so both text views receive null text.
        if ((dirtyFlags & 0x6) != 0) {
            if (booking != null) {
                // read booking.getTimeRangeText(getRoot().getContext())
                bookingTimeRangeText = booking.getTimeRangeText(getRoot().getContext());
                // read booking.getDeskName()
                bookingDeskName = booking.getDeskName();
            }
        }
        if ((dirtyFlags & 0x5) != 0) {
            // This goes through the app's BindingAdapter helper, not the view's own
            // setOnClickListener as DeskItemBinding does.
            BindingAdapter.setOnClickListener(this.cardBooking, listener);
        }
        if ((dirtyFlags & 0x6) != 0) {
            TextViewBindingAdapter.setText(this.tvBookingTitle, bookingDeskName);
            TextViewBindingAdapter.setText(this.tvBookingTime, bookingTimeRangeText);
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
            // 0x4 is in both masks, so a full invalidate rebinds the texts and the listener
            // together.
            mDirtyFlags = 0x4;
        }
        requestRebind();
    }
}
