/*
 * Passes each backend request through getResult, inherited from BaseDataSource, and returns what
 * it gives. Apart from the two login calls, every request builds a Bearer header from the latest
 * token held in tokenFlow. tokenFlow collects the prefs token in the supplied scope from
 * construction, so it stays active for as long as that scope does. Because the header is built
 * inside the getResult lambda, the token is read each time a call is made, not when this class is
 * built.
 */
package app.api

import com.galrelin.deskdragon.api.requests.AnswerRequest
import com.galrelin.deskdragon.api.requests.AuthRequest
import com.galrelin.deskdragon.api.requests.BookingRequest
import com.galrelin.deskdragon.api.requests.UserFcmTokenRequest
import com.galrelin.deskdragon.models.Authentication
import com.galrelin.deskdragon.models.Booking
import com.galrelin.deskdragon.models.DraftBookingResponse
import com.galrelin.deskdragon.models.QuestionResponse
import com.galrelin.deskdragon.models.QuestionnaireInstance
import com.galrelin.deskdragon.models.Today
import com.galrelin.deskdragon.models.User
import com.galrelin.deskdragon.models.ViewBookingResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.shareIn
import app.repository.PrefsRepository
import java.net.URLEncoder

/**
 * The scope passed in owns the token collection, so cancelling it stops tokenFlow from receiving
 * new values. After that, first() still returns the last replayed token, or suspends if no value
 * was ever replayed.
 */
class DeskdragonDataSource(
    private val service: ApiService,
    private val prefsRepository: PrefsRepository,
    private val coroutineScope: CoroutineScope,
) : BaseDataSource() {

    // Latest stored auth token, replayed so each request can read it.
    private val tokenFlow: SharedFlow<String?> =
        prefsRepository.apiToken().shareIn(
            coroutineScope,
            SharingStarted.Eagerly,
            replay = 1
        )

    /**
     * No Bearer header is sent here because login calls are made without a stored token. The same
     * applies to authMicrosoft below.
     */
    suspend fun authGoogle(request: AuthRequest) =
        getResult { service.loginGoogle(request) }

    suspend fun authMicrosoft(request: AuthRequest) =
        getResult { service.loginMicrosoft(request) }

    /**
     * first() returns the replayed value, so it waits only until the prefs flow has emitted once.
     * With no token stored the header is "Bearer " with nothing after it. Each call reads the
     * token again, so a token saved after login is used without recreating this class.
     */
    suspend fun updateUserFcmToken(request: UserFcmTokenRequest) =
        getResult { service.updateFcmToken("Bearer ${tokenFlow.first()}", request) }

    suspend fun getUser() =
        getResult { service.getUser("Bearer ${tokenFlow.first()}") }

    /** ApiService sends the field map as given (encoded = true), so each value is form-encoded here. */
    suspend fun updateUser(updates: Map<String, Any>) =
        getResult { service.updateUser("Bearer ${tokenFlow.first()}", updates.mapValues { URLEncoder.encode(it.value.toString(), "UTF-8") }) }

    suspend fun fetchToday() =
        getResult { service.getToday("Bearer ${tokenFlow.first()}") }

    /**
     * startDate and endDate may be null and are passed through to ApiService unchanged. Whether a
     * null drops that query parameter depends on how ApiService declares it.
     */
    suspend fun fetchBookings(startDate: String?, endDate: String?, sort: String) =
        getResult { service.getBookings("Bearer ${tokenFlow.first()}", startDate, endDate, sort) }

    suspend fun fetchBooking(bookingId: Long) =
        getResult { service.getBooking("Bearer ${tokenFlow.first()}", bookingId) }

    suspend fun createBooking(request: BookingRequest) =
        getResult { service.createBooking("Bearer ${tokenFlow.first()}", request) }

    suspend fun updateBooking(request: BookingRequest, bookingId: Long) =
        getResult { service.updateBooking("Bearer ${tokenFlow.first()}", request, bookingId) }

    suspend fun checkIn(bookingId: Long) =
        getResult { service.checkInBooking("Bearer ${tokenFlow.first()}", bookingId) }

    suspend fun deleteBooking(bookingId: Long) =
        getResult { service.deleteBooking("Bearer ${tokenFlow.first()}", bookingId) }

    /**
     * All four filters are nullable and are forwarded as they are, so a caller can pass only
     * bookingId, only a time range and floor, or a mix.
     */
    suspend fun fetchDraftBooking(start: String?, end: String?, floorId: Long?, bookingId: Long?) =
        getResult { service.getDraftBooking("Bearer ${tokenFlow.first()}", start, end, floorId, bookingId) }

    suspend fun fetchFloorplan(bookingId: Long, floorId: Long, timeRange: String?) =
        getResult { service.getBookingDetails("Bearer ${tokenFlow.first()}", bookingId) }

    suspend fun fetchQuestionnaire(questionnaireInstanceId: Long) =
        getResult { service.getQuestionnaire("Bearer ${tokenFlow.first()}", questionnaireInstanceId) }

    /**
     * questionnaireInstanceId selects the questionnaire instance, and the request body carries the
     * answer to submit to it.
     */
    suspend fun submitAnswer(questionnaireInstanceId: Long, request: AnswerRequest) =
        getResult {
            service.submitAnswer("Bearer ${tokenFlow.first()}", questionnaireInstanceId, request)
        }
}
