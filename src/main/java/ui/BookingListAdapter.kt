/*
 * Shows bookings in a RecyclerView. The adapter holds only the list it was last given and a click
 * callback, and it binds each row through data binding.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBookingBinding
import com.galrelin.deskdragon.models.Booking

/**
 * Rows of bookings, each drawn with item_booking. Tapping a row hands its booking to
 * [onBookingClick]. The caller sets the list with [setBookings] and notifies the change itself.
 */
class BookingListAdapter : RecyclerView.Adapter<BookingListAdapter.BookingViewHolder>() {

    private var bookings: List<Booking> = listOf()

    var onBookingClick: (Booking) -> Unit = {}

    /**
     * The list is replaced without notifying. Until the caller notifies, RecyclerView keeps the
     * old item count, so rows are bound by positions counted on the old list.
     */
    fun setBookings(list: List<Booking>) {
        bookings = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookingViewHolder {
        val binding = ItemBookingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BookingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BookingViewHolder, position: Int) {
        val booking = bookings[position]
        holder.binding.setBooking(booking)
        // The lambda captures this bind's booking, so a recycled row's tap goes to the booking
        // last bound to it. onBookingClick is read at tap time, so setting it after binding still
        // takes effect.
        holder.binding.setListener { onBookingClick(booking) }
        // Applies the bindings now instead of on the next frame, so a reused row never shows its
        // previous booking.
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = bookings.size

    class BookingViewHolder(val binding: ItemBookingBinding) : RecyclerView.ViewHolder(binding.root)
}
