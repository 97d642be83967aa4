package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.galrelin.deskdragon.models.Booking;

/**
 * Views of one booking row; the subclass takes them from its mapped view array and fills the two
 * texts from the held booking.
 */
public abstract class BaseBookingItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCalendar;

  @NonNull
  public final TextView bookingTime;

  @NonNull
  public final TextView bookingUserName;

  /**
   * Set through the subclass's setBooking; a null booking makes the next rebind pass null to both
   * text adapters.
   */
  protected Booking booking;

  protected BaseBookingItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCalendar, TextView bookingTime, TextView bookingUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCalendar = ivCalendar;
    this.bookingTime = bookingTime;
    this.bookingUserName = bookingUserName;
  }
}
