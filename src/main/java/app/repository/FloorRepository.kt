package app.repository

import androidx.lifecycle.LiveData
import app.api.ApiResult
import com.galrelin.deskdragon.models.DraftBookingResponse
import com.galrelin.deskdragon.models.Floorplan
import java.time.LocalDateTime

/**
 * Floor plans: the plan of a booked floor, and draft bookings for the create/edit screen.
 */
interface FloorRepository {
    /** The floor plan of the booking's floor; a time range is sent only when both ends are given. */
    fun loadFloorplan(
        bookingId: Long,
        floorId: Long,
        fromTime: LocalDateTime? = null,
        toTime: LocalDateTime? = null
    ): LiveData<ApiResult<Floorplan>>

    /**
     * Asks the server to evaluate a booking window; null values are left out, so the server
     * suggests them. [bookingId] is the booking being edited, if any.
     */
    suspend fun draftBooking(
        start: LocalDateTime? = null,
        end: LocalDateTime? = null,
        floorId: Long? = null,
        bookingId: Long? = null
    ): ApiResult<DraftBookingResponse>
}
