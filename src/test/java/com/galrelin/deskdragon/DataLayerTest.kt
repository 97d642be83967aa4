/*
 * Checks the data layer without the backend. A booking JSON built around the current time is
 * parsed with the app's Moshi instance and its check-in state is read. A list of team maps with
 * one bad entry is parsed. Error responses go through BaseDataSource.getResult, and a parsed
 * booking is written through the Room DAO and read back. Every timestamp comes from one `now` cut
 * to whole seconds, so a value parsed back from its ISO text compares equal to the one written.
 */
package com.galrelin.deskdragon

import app.api.ApiResult
import app.api.BaseDataSource
import com.galrelin.deskdragon.db.AppDatabase
import com.galrelin.deskdragon.models.Booking
import com.galrelin.deskdragon.models.Team
import com.squareup.moshi.Types
import com.galrelin.deskdragon.utils.CheckInState
import di.ProvideMoshiFactory
import java.time.OffsetDateTime
import java.time.ZoneOffset
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response

/** The rules under every job: bookings as the server sends them, error bodies, the local cache. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val now: OffsetDateTime = OffsetDateTime.now(ZoneOffset.UTC).withNano(0)

    /**
     * Describes a booking that started an hour ago, ends in three hours and is in progress. The
     * check-in part is pasted in as raw text, so a null argument becomes the JSON literal null.
     */
    private fun bookingJson(checkIn: String?) = """
        {"id": 7, "name": "Desk 3", "desk_id": 3, "desk_name": "Desk 3", "floor_id": 1,
         "floor_name": "Ground Floor", "building_id": 1, "building_name": "Head Office",
         "start": "${now.minusHours(1)}", "end": "${now.plusHours(3)}", "in_progress": true,
         "check_in": $checkIn}
    """

    /**
     * Uses the app's own Moshi, so its registered adapters are the ones under test. `!!` turns a
     * null result into a test failure.
     */
    private fun parse(checkIn: String?): Booking =
        ProvideMoshiFactory.provideMoshi().adapter(Booking::class.java).fromJson(bookingJson(checkIn))!!

    @Test
    fun bookingFromTheServerTellsItsCheckInState() {
        // The window opened two hours ago and closes in one, so `now` falls inside it.
        val opens = now.minusHours(2)
        val closes = now.plusHours(1)
        // No check-in object gives DISABLED. The next three cases keep the same open window and
        // change only checked_in_at and deleted_at: null gives OPEN, set gives CHECKED_IN, and
        // null with deleted_at set gives MISSED.
        assertEquals(CheckInState.DISABLED, parse(null).getCheckInState())
        assertEquals(CheckInState.OPEN, parse("""{"checked_in_at": null, "check_in_opens_at": "$opens",
            "check_in_closes_at": "$closes"}""").getCheckInState())
        assertEquals(CheckInState.CHECKED_IN, parse("""{"checked_in_at": "$now", "check_in_opens_at": "$opens",
            "check_in_closes_at": "$closes"}""").getCheckInState())
        assertEquals(CheckInState.MISSED, parse("""{"checked_in_at": null, "check_in_opens_at": "$opens",
            "check_in_closes_at": "$closes", "deleted_at": "$now"}""").getCheckInState())
        val booking = parse(null)
        assertEquals(7L, booking.bookingId)
        assertEquals("Head Office", booking.buildingName)
        // Compared as instants, so the check holds whatever offset the parsed end carries.
        assertEquals(now.plusHours(3).toInstant(), booking.end.toInstant())
    }

    @Test
    fun aMalformedTeamMapBecomesEmptyAndWhatFollowsStillParses() {
        // JSON object keys are text such as "1", so the map adapter has to turn them into Long
        // keys.
        val teams = Types.newParameterizedType(Map::class.java, java.lang.Long::class.java, Team::class.java)
        val adapter = ProvideMoshiFactory.provideMoshi().adapter<List<Map<Long, Team>>>(Types.newParameterizedType(List::class.java, teams))
        // Entry "1" has a text id where a number is expected. The expected value shows the whole
        // first map, including the valid entry "2", becoming empty while the second map still
        // parses.
        val parsed = adapter.fromJson("""[{"1": {"id": "one", "name": "A"}, "2": {"id": 2, "name": "B"}}, {"3": {"id": 3, "name": "C"}}]""")!!
        assertEquals(listOf(emptyMap(), mapOf(3L to Team(3, "C"))), parsed)
    }

    /**
     * Exposes getResult to the tests. Running it inside runBlocking makes each call return a
     * finished ApiResult for the Retrofit Response it is handed.
     */
    private class Source : BaseDataSource() {
        fun <T> result(response: Response<T>): ApiResult<T> = runBlocking { getResult { response } }
    }

    @Test
    fun errorBodyBecomesAnErrorWithTheServersMessage() {
        // The 422 body holds both a top-level message and per-field errors. The asserts show that
        // the field error, not the top-level message, becomes the ApiResult message, and the HTTP
        // code is kept.
        val body = """{"message": "The given data was invalid.", "errors": {"desk_id": ["That desk is taken."]}}"""
        val result = Source().result(Response.error<Booking>(422, body.toByteArray().toResponseBody("application/json".toMediaType())))
        assertEquals(ApiResult.Status.ERROR, result.status)
        assertEquals("That desk is taken.", result.error!!.message)
        assertEquals(422, result.error!!.code)

        val other = Source().result(Response.error<Booking>(500, "oops".toResponseBody("text/plain".toMediaType())))
        assertEquals(ApiResult.Status.ERROR, other.status)
        // A body that is not JSON still gives ERROR. Only the "500 " prefix is fixed, so the rest
        // of the message text may change.
        assertTrue(other.error!!.message!!.startsWith("500 "))
    }

    @Test
    fun bookingReadBackFromTheLocalCache() = runBlocking {
        val db = AppDatabase.getDatabase(RuntimeEnvironment.getApplication())
        // The database outlives a test, and JobTests leave their bookings in it: start empty as they do.
        Thread { db.clearAllTables() }.apply { start(); join() }
        val dao = db.getDao()
        val booking = parse("""{"checked_in_at": null, "check_in_opens_at": "${now.minusHours(2)}",
            "check_in_closes_at": "${now.plusHours(1)}"}""")
        dao.insertBookings(listOf(booking))
        // `first()` takes the flow's first emission, and `single()` fails unless exactly one
        // booking is stored, which is why the table is cleared.
        val stored = dao.observeAllBookings().first().single()
        assertEquals(booking.bookingId, stored.bookingId)
        assertEquals("Desk 3", stored.deskname)
        assertEquals(booking.start.toInstant(), stored.start.toInstant())
        // The stored row still reports OPEN, so the check-in window survives the round trip.
        assertEquals(CheckInState.OPEN, stored.getCheckInState())
    }
}
