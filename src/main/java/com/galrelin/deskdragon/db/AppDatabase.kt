/*
 * Room database holding Booking rows, shared as one instance per process. Callers obtain it from
 * getDatabase and then use getDao for queries.
 */
package com.galrelin.deskdragon.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.booking.BookingDao
import app.booking.Converters
import com.galrelin.deskdragon.models.Booking

/**
 * Local database
 */
@Database(entities = [Booking::class], version = 11)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getDao(): BookingDao
    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * Double-checked locking: the second null check inside the lock stops two threads that
         * both saw null from each building a database.
         */
        fun getDatabase(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }
        }

        private fun buildDatabase(context: Context): AppDatabase {
            // A version change with no matching migration drops and recreates the tables, so
            // stored bookings are lost.
            return Room.databaseBuilder(
                context,
                AppDatabase::class.java,
                "deskdragon-db"
            ).fallbackToDestructiveMigration()
                .build()
        }

    }
}
