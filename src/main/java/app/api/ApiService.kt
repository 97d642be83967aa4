/*
 * Declares the Retrofit endpoints for sign-in, the current user, bookings, check-in,
 * questionnaires and draft-booking data, all as suspend functions. Each returns a raw Response, so
 * callers read the status and error body themselves. Paths are relative and resolve against the
 * base URL of the Retrofit instance that builds this interface. Every call except the two logins
 * takes the Authorization header value as a parameter and sends it unchanged, so any scheme prefix
 * must already be in the string.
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
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {
    /**
     * Both login calls post the same AuthRequest body type and carry no Authorization header.
     */
    @POST("login/google/")
    suspend fun loginGoogle(@Body google: AuthRequest): Response<Authentication>

    @GET("me")
    suspend fun getUser(@Header("Authorization") token: String): Response<User>

    /**
     * Sent as a form body, with keys and values taken as already percent-encoded because encoded
     * is true; values are written with toString. The annotation keeps the map's value type free of
     * a wildcard, which Retrofit rejects in parameter types.
     */
    @FormUrlEncoded
    @PUT("me")
    suspend fun updateUser(
        @Header("Authorization") token: String,
        @FieldMap(encoded = true) fields: Map<String, @JvmSuppressWildcards Any>
    ): Response<User>

    /**
     * Page size and appended name fields are fixed in the path; a null endsAfter or endsBefore is
     * left out of the query, while sort is always sent.
     */
    @GET("bookings?append=building_name,floor_name,desk_name&limit=30")
    suspend fun getBookings(
        @Header("Authorization") token: String,
        @Query("filter[ends_after]") endsAfter: String?,
        @Query("filter[ends_before]") endsBefore: String?,
        @Query("sort") sort: String
    ): Response<List<Booking>>

    /**
     * Unlike getBooking, this pulls in the desk and floor with its rectangles, circles and
     * textboxes, so it can draw a floor plan.
     */
    @GET("bookings/{bookingId}?include=desk,floor,floor.rectangles,floor.circles,floor.textboxes&append=building_name,floor_name,desk_name")
    suspend fun getBookingDetails(
        @Header("Authorization") token: String,
        @Path("bookingId") id: Long
    ): Response<ViewBookingResponse>

    @POST("login/microsoft/")
    suspend fun loginMicrosoft(@Body auth: AuthRequest): Response<Authentication>

    /**
     * Same endpoint as updateUser, but sends a JSON body instead of a form.
     */
    @PUT("me")
    suspend fun updateFcmToken(
        @Header("Authorization") token: String,
        @Body req: UserFcmTokenRequest
    ): Response<User>

    @GET("today")
    suspend fun getToday(@Header("Authorization") token: String): Response<Today>

    @GET("bookings/{bookingId}?append=building_name,floor_name,desk_name")
    suspend fun getBooking(
        @Header("Authorization") token: String,
        @Path("bookingId") id: Long
    ): Response<Booking>

    @POST("bookings/")
    suspend fun createBooking(
        @Header("Authorization") token: String,
        @Body request: BookingRequest
    ): Response<Booking>

    @PUT("bookings/{bookingId}")
    suspend fun updateBooking(
        @Header("Authorization") token: String,
        @Body request: BookingRequest,
        @Path("bookingId") id: Long
    ): Response<Booking>

    /**
     * The response is still parsed as a Booking, so an empty success body reaches the caller as a
     * null body.
     */
    @DELETE("bookings/{bookingId}")
    suspend fun deleteBooking(
        @Header("Authorization") token: String,
        @Path("bookingId") id: Long
    ): Response<Booking>

    @POST("bookings/{bookingId}/check-in")
    suspend fun checkInBooking(
        @Header("Authorization") token: String,
        @Path("bookingId") bookingId: Long
    ): Response<Booking>

    @GET("questionnaire-instances/{id}")
    suspend fun getQuestionnaire(
        @Header("Authorization") token: String,
        @Path("id") id: Long
    ): Response<QuestionnaireInstance>

    @POST("questionnaire-instances/{id}/responses")
    suspend fun submitAnswer(
        @Header("Authorization") token: String,
        @Path("id") id: Long,
        @Body answer: AnswerRequest
    ): Response<QuestionResponse>

    /**
     * Any null argument is left out of the query; the header carries the token under the same
     * Authorization name as the other calls.
     */
    @GET("v2/bookings/create?include=buildings,floors,floorplan,bookings")
    suspend fun getDraftBooking(
        @Header("Authorization") bearerToken: String,
        @Query("start") start: String?,
        @Query("end") end: String?,
        @Query("floor_id") floorId: Long?,
        @Query("booking_id") bookingId: Long?
    ) : Response<DraftBookingResponse>
}
