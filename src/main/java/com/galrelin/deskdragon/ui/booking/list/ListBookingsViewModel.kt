/*
 * Loads bookings for the list screen and exposes loading, error, list and empty-state values as
 * LiveData. Each value set on upcomingData makes switchMap request the matching time window from
 * the repository. refreshSignal passes each result through handleResult, which stores either the
 * list or the error. bookings re-filters every stored list against the current time, and
 * noBookings follows it. The request chain runs only while refreshSignal is observed.
 */
package com.galrelin.deskdragon.ui.booking.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.galrelin.deskdragon.api.ApiError
import app.api.ApiResult
import com.galrelin.deskdragon.utils.Resource
import com.galrelin.deskdragon.models.Booking
import app.repository.BookingRepository
import com.galrelin.deskdragon.utils.apiRequestFormatter
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset

class ListBookingsViewModel(
    private val bookingRepository: BookingRepository
): ViewModel() {

    private var firstLoad = true

    private val loadingData = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingData
    private val errorData = MutableLiveData<Resource<ApiError>>()
    val error: LiveData<Resource<ApiError>> = errorData

    private val bookingsData = MutableLiveData<List<Booking>>()
    /**
     * Filtering happens whenever bookingsData changes and reads the upcoming flag at that moment.
     */
    val bookings: LiveData<List<Booking>> = bookingsData.map { filterBookings(it) }
    val noBookings: LiveData<Boolean> = bookings.map { it.isNullOrEmpty() }


    private val upcomingData = MutableLiveData(true)
    val upcoming: LiveData<Boolean> = upcomingData

    fun setUpcoming(upcoming: Boolean) { upcomingData.value = upcoming }

    private val bookingsResult: LiveData<ApiResult<List<Booking>>> = upcomingData.switchMap { isUpcoming ->
        val formattedNow = LocalDateTime.now(ZoneOffset.UTC).format(apiRequestFormatter)

        // upcoming: bookings from now on, past: bookings up to now (both in UTC)
        val timeFrom: String? = if (isUpcoming) formattedNow else null
        val timeTo: String? = if (isUpcoming) null else formattedNow

        // ascending list if asked for future stuff, descending otherwise...
        val sort = if (isUpcoming) "start" else "-start"

        // Set before each request; handleResult clears it whatever the result status.
        loadingData.value = true
        bookingRepository.getBookings(timeFrom, timeTo, sort, true)
    }

    val refreshSignal: LiveData<Unit> = bookingsResult.map { result -> handleResult(result) }

    private fun filterBookings(bookings: List<Booking>): List<Booking> {
        val timeNow = OffsetDateTime.now()
        // A null flag falls through to the upcoming branch. A booking starting exactly at timeNow
        // passes neither filter, since isBefore and isAfter are both false.
        return if (upcomingData.value == false) {
            // past bookings, in reversed order
            bookings.filter { it.start.isBefore(timeNow) }
                .reversed()
        } else
            // upcoming bookings, also when no filter is set
            bookings.filter { it.start.isAfter(timeNow) }

    }

    private fun handleResult(result: ApiResult<List<Booking>>) {
        loadingData.value = false

        when (result.status) {
            ApiResult.Status.SUCCESS -> {
                // Assigning here makes the bookings map re-run filterBookings and update
                // noBookings.
                bookingsData.value = result.data!!
                firstLoad = false
            }
            // Wrapped in a Resource so the fragment can check its data before alerting.
            ApiResult.Status.ERROR -> { errorData.value = Resource(result.error) }
            else -> {}
        }
    }
}
