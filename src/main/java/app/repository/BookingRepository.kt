package app.repository

import androidx.lifecycle.LiveData
import app.api.ApiResult
import com.galrelin.deskdragon.api.requests.BookingRequest
import com.galrelin.deskdragon.models.Booking
import com.galrelin.deskdragon.models.Today

/**
 * Bookings from the server, cached in the local database; the LiveData results follow the cache.
 */
interface BookingRepository {
    /**
     * Bookings ending after [start] or before [end] (one of them is null), sorted by [order]
     * ("start" or "-start"); with [sync] false only the stored bookings are emitted.
     */
    fun getBookings(
        start: String?,
        end: String?,
        order: String,
        sync: Boolean
    ): LiveData<ApiResult<List<Booking>>>

    /** The stored booking, fetched from the server first when it is not stored yet. */
    fun loadBooking(bookingId: Long): LiveData<ApiResult<Booking>>

    suspend fun checkIn(booking: Booking): ApiResult<Booking>

    /** Deletes a future booking, or ends one in progress now. */
    suspend fun delete(bookingId: Long): ApiResult<Booking>

    suspend fun createBooking(request: BookingRequest): ApiResult<Booking>

    suspend fun updateBooking(request: BookingRequest, bookingId: Long): ApiResult<Booking>

    fun observeBooking(id: Long?): LiveData<Booking>

    /** Fetches today's data and stores its bookings; emits the result whether or not it succeeded. */
    fun fetchToday(): LiveData<ApiResult<Today>>
}
