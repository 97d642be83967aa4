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
import qc.t_2
import sc.a_2
import sc.b_2
import sc.d_2
import sc.e_2
import sc.f_2
import sc.i_2
import sc.o
import sc.p_2
import sc.s_2

/**
 * Every authorised call takes the whole Authorization value from the caller; nothing here adds a
 * prefix or scheme.
 */
interface ApiService {
    @o("login/google/")
    suspend fun loginGoogle(@a_2 google: AuthRequest): t_2<Authentication>

    @f_2("me")
    suspend fun getUser(@i_2("Authorization") token: String): t_2<User>

    /**
     * With encoded = true, map keys and values are sent as given, so callers must encode them
     * first.
     */
    @e_2
    @p_2("me")
    suspend fun updateUser(
        @i_2("Authorization") token: String,
        @d_2(encoded = true) fields: Map<String, Any>
    ): t_2<User>

    /**
     * The query string fixes limit=30 and the appended name fields; callers choose only the
     * end-time filters and the sort value.
     */
    @f_2("bookings?append=building_name,floor_name,desk_name&limit=30")
    suspend fun getBookings(
        @i_2("Authorization") token: String,
        @sc.t_2("filter[ends_after]") endsAfter: String,
        @sc.t_2("filter[ends_before]") endsBefore: String,
        @sc.t_2("sort") sort: String
    ): t_2<List<Booking>>

    /**
     * Unlike getBooking, this also loads the desk and the floor with its rectangles, circles and
     * textboxes.
     */
    @f_2("bookings/{bookingId}?include=desk,floor,floor.rectangles,floor.circles,floor.textboxes&append=building_name,floor_name,desk_name")
    suspend fun getBookingDetails(
        @i_2("Authorization") token: String,
        @s_2("bookingId") id: Long
    ): t_2<ViewBookingResponse>

    @o("login/microsoft/")
    suspend fun loginMicrosoft(@a_2 auth: AuthRequest): t_2<Authentication>

    /**
     * Sends the same "me" path as updateUser, but with a request body instead of a field map.
     */
    @p_2("me")
    suspend fun updateFcmToken(
        @i_2("Authorization") token: String,
        @a_2 req: UserFcmTokenRequest
    ): t_2<User>

    @f_2("today")
    suspend fun getToday(@i_2("Authorization") token: String): t_2<Today>

    @f_2("bookings/{bookingId}?append=building_name,floor_name,desk_name")
    suspend fun getBooking(
        @i_2("Authorization") token: String,
        @s_2("bookingId") id: Long
    ): t_2<Booking>

    @o("bookings/")
    suspend fun createBooking(
        @i_2("Authorization") token: String,
        @a_2 request: BookingRequest
    ): t_2<Booking>

    @p_2("bookings/{bookingId}")
    suspend fun updateBooking(
        @i_2("Authorization") token: String,
        @a_2 request: BookingRequest,
        @s_2("bookingId") id: Long
    ): t_2<Booking>

    @b_2("bookings/{bookingId}")
    suspend fun deleteBooking(
        @i_2("Authorization") token: String,
        @s_2("bookingId") id: Long
    ): t_2<Booking>

    @o("bookings/{bookingId}/check-in")
    suspend fun checkInBooking(
        @i_2("Authorization") token: String,
        @s_2("bookingId") bookingId: Long
    ): t_2<Booking>

    @f_2("questionnaire-instances/{id}")
    suspend fun getQuestionnaire(
        @i_2("Authorization") token: String,
        @s_2("id") id: Long
    ): t_2<QuestionnaireInstance>

    @o("questionnaire-instances/{id}/responses")
    suspend fun submitAnswer(
        @i_2("Authorization") token: String,
        @s_2("id") id: Long,
        @a_2 answer: AnswerRequest
    ): t_2<QuestionResponse>

    /**
     * A null floorId or bookingId leaves that query parameter out; this is the only path under
     * "v2/".
     */
    @f_2("v2/bookings/create?include=buildings,floors,floorplan,bookings")
    suspend fun getDraftBooking(
        @i_2("Authorization") bearerToken: String,
        @sc.t_2("start") start: String,
        @sc.t_2("end") end: String,
        @sc.t_2("floor_id") floorId: Long?,
        @sc.t_2("booking_id") bookingId: Long?
    ) : t_2<DraftBookingResponse>
}
