/*
 * Declares the booking row binding: the row's four views as public fields, the booking and
 * listener values, and two abstract setters. ItemBookingBindingImpl implements the setters and the
 * binding logic. The static inflate methods create the binding for the item_booking layout through
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelin.deskdragon.R;
import com.galrelin.deskdragon.models.Booking;

public abstract class ItemBookingBinding extends ViewDataBinding {

    public final ImageView ivArrow;
    public final ImageView ivCalendar;
    public final TextView tvBookingTitle;
    public final TextView tvBookingTime;
    
    // variables
    protected Booking mBooking;
    protected View.OnClickListener mListener;

    protected ItemBookingBinding(
            final Object bindingComponent,
            final View root,
            final int localFieldCount,
            final ImageView ivArrow,
            final ImageView ivCalendar,
            final TextView tvBookingTitle,
            final TextView tvBookingTime) {
        super(bindingComponent, root, localFieldCount);
        this.ivArrow = ivArrow;
        this.ivCalendar = ivCalendar;
        this.tvBookingTitle = tvBookingTitle;
        this.tvBookingTime = tvBookingTime;
    }

    /**
     * Passes the app-wide default DataBindingComponent that DataBindingUtil holds.
     */
    public static ItemBookingBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root,
            final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates item_booking with the caller's component. attachToRoot has its LayoutInflater
     * meaning, and root may be null. The result is cast to this type.
     */
    @Deprecated
    public static ItemBookingBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup root,
            final boolean attachToRoot,
            @Nullable final Object bindingComponent) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_booking,
                root, attachToRoot, bindingComponent);
    }

    /**
     * In ItemBookingBindingImpl this marks bit 0x2, notifies BR.booking and requests a rebind.
     */
    public abstract void setBooking(@Nullable Booking booking);

    /**
     * In ItemBookingBindingImpl this marks bit 0x1, notifies BR.listener and requests a rebind.
     */
    public abstract void setListener(@Nullable View.OnClickListener listener);
}
