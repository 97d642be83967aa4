/*
 * Keeps a local booking table in step with the booking API. Create, update, check-in and delete go
 * to the API first and change the table only on success. Reads either stream a stored booking and
 * fetch it only when it is missing, or fetch from the API, store the result and then stream the
 * table as LiveData. Observers always end up watching the table, so a failed list fetch shows as
 * one error emission followed by the stored rows.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import app.api.ApiResult
import app.api.DeskdragonDataSource
import app.booking.BookingDao
import com.galrelin.deskdragon.api.requests.BookingRequest
import com.galrelin.deskdragon.models.Booking
import com.galrelin.deskdragon.models.Today
import com.galrelin.deskdragon.utils.PAST_BOOKINGS_CUT_OFF_DAYS
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class BookingRepositoryImpl(
    private val dao: BookingDao,
    val datasource: DeskdragonDataSource
) : BookingRepository {


    companion object

    private suspend fun syncAndCleanDb(bookings: List<Booking>, sync: Boolean) {
        // The cleanup runs in its own IO scope, so this returns before any delete or insert is
        // done, and callers never wait for it.
        CoroutineScope(Dispatchers.IO).launch {
            // Read inside the launched coroutine, so the rows compared are those stored when the
            // cleanup starts, not when getBookings asked.
            val cached = dao.getAllBookings()
            // The cutoff is 30 days before the current UTC time; with sync set, stored bookings
            // starting earlier are removed even if the API still returns them.
            val thirtyDaysAgo = OffsetDateTime.now(ZoneOffset.UTC).minusDays(PAST_BOOKINGS_CUT_OFF_DAYS)
            // Example: with sync set, a stored booking that ended an hour ago and whose id is not
            // in the fetched list is deleted. One ending tomorrow that is also missing from the
            // list stays.
            val now = OffsetDateTime.now(ZoneOffset.UTC)

            cached.forEach { booking ->
                val bookingIds = bookings.map { it.bookingId }

                // Drop stored bookings that are older than 30 days, and past bookings the API no
                // longer returns (the fetch covers past bookings only, so upcoming rows stay)
                if (sync && (booking.start.isBefore(thirtyDaysAgo) || (booking.end.isBefore(now) && booking.bookingId !in bookingIds))) {
                    dao.deleteBookingById(booking.bookingId.toInt())
                }

            }
            // Then store the fetched bookings:
            dao.insertBookings(bookings)
        }
    }


    private fun shouldSync(list: List<Booking>, sync: Boolean): Boolean {
        return sync


    }

    override suspend fun createBooking(request: BookingRequest): ApiResult<Booking> {
        val freshBooking = datasource.createBooking(request)

        // Only successful results are stored; success is taken to carry non-null data.
        if (freshBooking.status == ApiResult.Status.SUCCESS) {
            val booking = freshBooking.data!!
            dao.insertBooking(booking)
        }


        return freshBooking
    }

    override fun loadBooking(bookingId: Long): LiveData<ApiResult<Booking>> {
        // asLiveData starts collecting when the LiveData gains an active observer, so the lookup
        // and any fetch run then, not when loadBooking is called.
        return flow {
            // 1. See what’s already in the DB:
            val cached = dao.streamBookingById(bookingId).first()
            // The network is asked only on a cache miss; a failed fetch is not emitted, and the
            // stored flow is still wrapped as success.
            if (cached == null) {
                val booking = datasource.fetchBooking(bookingId)
                if (booking.status == ApiResult.Status.SUCCESS) {
                    val bookingData = booking.data!!
                    dao.insertBooking(bookingData)
                }
            }
            // Then observe the stored booking:
            emitAll(dao.streamBookingById(bookingId).map { ApiResult.success(it) })
        }.asLiveData()

    }

    override suspend fun updateBooking(
        request: BookingRequest,
        bookingId: Long
    ): ApiResult<Booking> {
        val freshBooking = datasource.updateBooking(request = request, bookingId = bookingId)

        if (freshBooking.status == ApiResult.Status.SUCCESS) {
            val booking = freshBooking.data!!
            dao.insertBooking(booking)
        }

        return freshBooking
    }

    override fun fetchToday(): LiveData<ApiResult<Today>> {
        // The fetch runs on the IO dispatcher once the result gets an active observer, and it
        // emits exactly once; no table stream follows.
        return liveData(Dispatchers.IO) {
            val freshToday = datasource.fetchToday()
            if (freshToday.status == ApiResult.Status.SUCCESS) {
                val today = freshToday.data!!

                // Both parts of today's response may be null, in which case an empty list is
                // inserted.
                val toStore = mutableListOf<Booking>()
                // Example: a response with a booking today and two next-up bookings stores three
                // rows.
                today.bookingToday?.let { toStore.add(it) }
                today.bookingsNextUp?.let { toStore.addAll(it) }

                dao.insertBookings(toStore)
            }
            // The fetched result is emitted whether or not it succeeded.
            emit(freshToday)


        }
    }


    override fun getBookings(
        start: String?,
        end: String?,
        order: String,
        sync: Boolean
    ): LiveData<ApiResult<List<Booking>>> {
        return flow {

            val cached = dao.observeAllBookings().first()
            // When sync is false, only the stored bookings are emitted and no request is made.
            if (!shouldSync(cached, sync)) {
                emitAll(dao.observeAllBookings().map { ApiResult.success(it) })
                return@flow
            }

            val bookings = datasource.fetchBookings(start, end, order)
            if (bookings.status == ApiResult.Status.SUCCESS) {
                val results = bookings.data!!
                // Stale rows are pruned only when an end date was given; without one, the fetched
                // bookings are only inserted.
                syncAndCleanDb(results, end != null)

            } else emit(ApiResult.error(bookings.error))

            // This stream starts as soon as syncAndCleanDb returns, before its launched writes
            // finish. Observers therefore first see the old rows, then receive the pruned and
            // fetched ones as the table changes.
            emitAll(dao.observeAllBookings().map { ApiResult.success(it) })

        }.asLiveData()
    }

    override suspend fun checkIn(booking: Booking): ApiResult<Booking> {
        // Only the booking id is sent. The booking the API returns, not the one passed in, is what
        // gets stored.
        val freshCheckIn = datasource.checkIn(booking.bookingId)

        if (freshCheckIn.status == ApiResult.Status.SUCCESS) {
            val checkIn = freshCheckIn.data!!
            dao.insertBooking(checkIn)
        }

        return freshCheckIn
    }

    override suspend fun delete(bookingId: Long): ApiResult<Booking> {
        val deleteResult = datasource.deleteBooking(bookingId)

        if (deleteResult.status == ApiResult.Status.SUCCESS) {
            deleteResult.data!!
            // The row is removed only after a successful delete, so a failed delete leaves the
            // stored booking on screen.
            dao.deleteBookingById(bookingId.toInt())
        }

        return deleteResult
    }

    override fun observeBooking(id: Long?): LiveData<Booking> {
        // Passes the DAO's LiveData straight through, with no network call.
        return dao.observeBookingById(id)
    }
}
