/*
 * Turns floorplan and draft-booking requests into backend calls, formatting optional times into
 * the strings the API expects. Floorplans are emitted once through LiveData, with the floor taken
 * out of the response. Draft bookings return the backend result as it is.
 */
package app.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.api.DeskdragonDataSource
import app.api.ApiResult
import com.galrelin.deskdragon.models.DraftBookingResponse
import com.galrelin.deskdragon.models.Floorplan
import com.galrelin.deskdragon.utils.apiRequestFormatter
import com.galrelin.deskdragon.utils.utcString
import java.time.LocalDateTime

class FloorRepositoryImpl(
    private val datasource: DeskdragonDataSource
) : FloorRepository {
    /**
     * @param fromTime null to request no time range
     * @param toTime null to request no time range
     */
    override fun loadFloorplan(
        bookingId: Long,
        floorId: Long,
        fromTime: LocalDateTime?,
        toTime: LocalDateTime?
    ): LiveData<ApiResult<Floorplan>> =
        liveData {
            val fromString = fromTime?.format(apiRequestFormatter)
            val toString = toTime?.format(apiRequestFormatter)
            // A range is sent only when both ends are given, joined as "from,to". If only one end
            // is set, timeRange is null and no range is requested.
            val timeRange = if (fromString != null && toString != null)
                "$fromString,$toString" else null
            val result = datasource.fetchFloorplan(bookingId, floorId, timeRange)
            if (result.status == ApiResult.Status.SUCCESS)
                // Only the floor is taken out of the response. On failure the original error is
                // passed on without its data.
                emit(ApiResult.success(result.data!!.floor))
            else
                emit(ApiResult.error(result.error))
        }


    override suspend fun draftBooking(
        startTime: LocalDateTime?,
        endTime: LocalDateTime?,
        floorId: Long?,
        bookingId: Long?
    ): ApiResult<DraftBookingResponse> {
        // Draft times use utcString rather than apiRequestFormatter. A null time stays null and is
        // passed as such.
        val startTimeAsString = startTime?.utcString()
        val endTimeAsString = endTime?.utcString()
        return datasource.fetchDraftBooking(startTimeAsString, endTimeAsString, floorId, bookingId)
    }

}
