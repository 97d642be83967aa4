/*
 * These are Room queries on the bookings table. Inserts overwrite by id, deletes and one-shot
 * reads suspend, and the LiveData and Flow reads emit again each time the table changes.
 */
package app.booking

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.galrelin.deskdragon.models.Booking
import kotlinx.coroutines.flow.Flow

/**
 * Access to the locally cached bookings in the `bookings` table; BookingDaoImpl implements it.
 */
@Dao
interface BookingDao {
    /** Stores one booking, replacing a stored row with the same id. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBooking(booking: Booking)

    /** Stores several bookings, replacing stored rows with the same ids. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertBookings(bookings: List<Booking>)

    /**
     * Deleting an id that is not stored changes nothing and raises no error.
     */
    @Query("DELETE FROM bookings WHERE id = :bookingId")
    suspend fun deleteBookingById(bookingId: Int)

    /** Emits the booking with the given id, or null when none is stored. */
    @Query("SELECT * FROM bookings WHERE id = :bookingId LIMIT 1")
    fun observeBookingById(bookingId: Long?): LiveData<Booking>

    /** Emits the booking with the given id, or null when none is stored. */
    @Query("SELECT * FROM bookings WHERE id = :bookingId LIMIT 1")
    fun streamBookingById(bookingId: Long): Flow<Booking?>

    /** Emits all stored bookings ordered by start. */
    @Query("SELECT * FROM bookings ORDER BY start")
    fun observeAllBookings(): Flow<List<Booking>>

    /**
     * Unlike observeAllBookings, this reads once and has no ORDER BY, so row order is whatever the
     * database returns. An empty table gives an empty list.
     */
    @Query("SELECT * FROM bookings")
    suspend fun getAllBookings(): List<Booking>
}
