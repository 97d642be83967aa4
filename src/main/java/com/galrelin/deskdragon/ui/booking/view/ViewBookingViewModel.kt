/*
 * Backs the screen that shows one booking. It reloads that booking through the booking repository
 * and, from the reloaded copy, derives display flags, check-in text and the string resources for
 * the delete or end-now dialog. Data flows in a chain: loadResult publishes the booking into
 * bookingData, a switchMap on bookingData requests the floorplan and turns loading on, and
 * floorplanLoad turns it off and publishes the floorplan. Failures from the loads and from every
 * user action go to one shared error stream. Check-in and delete run as coroutines in
 * viewModelScope, while edit only posts a navigation event.
 */
package com.galrelin.deskdragon.ui.booking.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.galrelin.deskdragon.R
import com.galrelin.deskdragon.Screen
import com.galrelin.deskdragon.api.ApiError
import com.galrelin.deskdragon.models.Booking
import com.galrelin.deskdragon.models.Floorplan
import com.galrelin.deskdragon.utils.CheckInState
import com.galrelin.deskdragon.utils.toSystemLocal
import com.galrelin.deskdragon.utils.Resource
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import com.galrelin.deskdragon.NavigationEvent
import app.api.ApiResult
import app.repository.BookingRepository
import app.repository.FloorRepository

/**
 * Saved state must hold a Booking under the "booking" key, or the !! on the booking property
 * throws while the view model is built; timeFormatter is used only for the check-in opening time.
 */
class ViewBookingViewModel(
    private val floorRepository: FloorRepository,
    private val bookingRepository: BookingRepository,
    private val timeFormatter: DateTimeFormatter,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    //The booking being viewed
    val booking = savedStateHandle.get<Booking>("booking")!!

    val loading: LiveData<Boolean>
    /**
     * Set true when a floorplan request starts and false when its result arrives; loading the
     * booking itself does not touch it.
     */
    private val mutableLoading = MutableLiveData<Boolean>()

    val error: LiveData<Resource<ApiError>>
    /**
     * Shared sink for failures of the booking load, the floorplan load, check-in, delete and the
     * edit refusal, each wrapped in a new Resource.
     */
    private val mutableError = MutableLiveData<Resource<ApiError>>()

    val floorplan: LiveData<Floorplan>
    private val mutableFloorplan = MutableLiveData<Floorplan>()

    val bookingData: LiveData<Booking>
    /**
     * Holds the reloaded booking, not the saved-state one; every derived flag reads from it, so
     * they all stay empty until the booking load succeeds.
     */
    private val mutableBooking = MutableLiveData<Booking>()

    /**
     * Navigation requested by an action
     */
    val action: LiveData<Resource<NavigationEvent>>
    private val mutableAction = MutableLiveData<Resource<NavigationEvent>>()

    /**
     * Booking load result
     */
    val loadResult: LiveData<Unit>

    /**
     * Floorplan load result
     */
    private val floorplanResult: LiveData<ApiResult<Floorplan>>

    /**
     * Carries no data; observing it is what drives the floorplan mapping, since LiveData map and
     * switchMap only run while their result has an active observer.
     */
    val floorplanLoad: LiveData<Unit>

    val showActions: LiveData<Boolean>

    /**
     * Visibility of the delete / end-now button: shown whenever actions are.
     */
    val checkInButtonVisible: LiveData<Boolean>
        get() = showActions

    val checkInMissed: LiveData<Boolean>

    val canEdit: LiveData<Boolean>

    val canEndNow: LiveData<Boolean>

    val canCheckIn: LiveData<Boolean>

    val checkedIn: LiveData<Boolean>

    val canCheckInNow: LiveData<Boolean>

    val checkInTime: LiveData<String>

    private val mutableDeleteResult = MutableLiveData<Resource<Booking>>()

    val deleteResult: LiveData<Resource<Booking>>

    val headingText: LiveData<Int>

    val confirmationText: LiveData<Int>

    val actionButtonText: LiveData<Int>


    init {
        loading = mutableLoading
        error = mutableError
        floorplan = mutableFloorplan
        bookingData = mutableBooking
        action = mutableAction

        // If loadResult is never observed, results are never mapped, mutableBooking stays empty,
        // and nothing downstream, floorplan included, is produced.
        loadResult = bookingRepository.loadBooking(booking.bookingId).map {
            onBookingResult(it)
        }

        /**
         * Load the floorplan whenever the booking changes
         */
        floorplanResult = bookingData.switchMap {
            // Runs for each new booking value, so loading is marked before its floorplan request;
            // switchMap also drops the previous source, so a late result for an older booking is
            // not mapped.
            mutableLoading.value = true
            floorRepository.loadFloorplan(it.bookingId, it.floorId)
        }

        floorplanLoad = floorplanResult.map {
            onFloorplanResult(it)
        }

        // The expression reduces to inProgress or (not past and (no check-in or checked in)); for
        // example, a future booking that has a check-in but is not yet checked in gives false, and
        // a past booking shows actions only while inProgress.
        showActions = bookingData.map {
            computeShowActions(it)
        }

        canEdit = bookingData.map {
            canEdit(it)
        }

        canEndNow = bookingData.map {
            canEndNow(it)
        }

        canCheckIn = bookingData.map {
            canCheckIn(it)
        }

        checkedIn = bookingData.map {
            isCheckedIn(it)
        }

        canCheckInNow = bookingData.map {
            canCheckInNow(it)
        }

        checkInMissed = bookingData.map {
            isCheckInMissed(it)
        }

        // Yields an empty string when the booking has no check-in or no opening time; otherwise
        // the opening instant is converted to system local time and formatted.
        checkInTime = bookingData.map {
            formatCheckInTime(it)
        }

        deleteResult = mutableDeleteResult

        // These three resources all switch on inProgress, so heading, confirmation and button text
        // always describe the same action, end now or delete.
        headingText = bookingData.map {
            getHeadingText(it)
        }

        confirmationText = bookingData.map {
            getConfirmationText(it)
        }

        actionButtonText = bookingData.map {
            getActionButtonText(it)
        }

    }


    /**
     * Handle the result of a booking API load by publishing
     * the loaded booking or the error
     */
    private fun onBookingResult(result: ApiResult<Booking>) {
        when (result.status) {
            // A success with null data is ignored, so bookingData keeps its previous value and no
            // error is shown.
            ApiResult.Status.SUCCESS -> result.data?.let { loadedBooking ->
                mutableBooking.value = loadedBooking
            }
            ApiResult.Status.ERROR -> {
                mutableError.value = Resource(result.error)
            }
            else -> {
            }
        }


    }

    /**
     * Handle the result of a floorplan API load by clearing the
     * loading state and publishing the floorplan or the error
     */
    private fun onFloorplanResult(result: ApiResult<Floorplan>) {
        // Cleared before the status check so loading stops on success, error and any other status
        // alike.
        mutableLoading.value = false
        when (result.status) {
            ApiResult.Status.SUCCESS -> {
                // Success must carry a floorplan; null data makes this !! throw.
                mutableFloorplan.value = result.data!!
            }
            ApiResult.Status.ERROR -> {
                mutableError.value = Resource(result.error)
            }
            else -> {
            }
        }


    }

    /**
     * Determines if actions should be present on the screen
     */
    private fun computeShowActions(booking: Booking): Boolean {
        //is not past and has no check-in OR is in progress and has no check-in OR is in progress and has a check-in
        //OR is not past and checked in
        return !booking.isPast() && !booking.hasCheckIn() || (booking.inProgress && !booking.hasCheckIn())
                || (booking.inProgress && booking.hasCheckIn()) || !booking.isPast() && booking.isCheckedIn()
    }

    private fun isCheckInMissed(booking: Booking): Boolean {
        return booking.checkInMissed()
    }

    private fun getActionButtonText(booking: Booking): Int {
        return if (booking.inProgress) R.string.end_now_button else R.string.delete_button
    }

    private fun getConfirmationText(booking: Booking): Int {
        return if (booking.inProgress) R.string.end_now_confirmation else R.string.delete_confirmation
    }

    private fun getHeadingText(booking: Booking): Int {
        return if (booking.inProgress) R.string.end_now_heading else R.string.delete_heading
    }

    private fun canCheckIn(booking: Booking): Boolean {
        return booking.canCheckIn()
    }

    private fun canCheckInNow(booking: Booking): Boolean {
        return booking.getCheckInState() == CheckInState.NOT_CHECKED_IN && (!booking.isPast() && !booking.inProgress)
    }

    private fun isCheckedIn(booking: Booking): Boolean {
        return booking.isCheckedIn()
    }

    private fun canEdit(booking: Booking): Boolean {
        return !booking.isPast() && !booking.hasCheckIn() && !booking.inProgress
    }

    private fun canEndNow(booking: Booking): Boolean {
        return !booking.isPast() && !booking.inProgress && booking.hasCheckIn() && !booking.isCheckedIn()
    }

    private fun formatCheckInTime(booking: Booking?): String {
        return booking?.let {
            // The return inside the innermost let exits formatCheckInTime directly with the
            // formatted text; reaching the elvis means some link in the chain was null.
            it.checkIn?.let { ci ->
                ci.checkInOpensAt?.let { opens ->
                    return timeFormatter.format(opens.toSystemLocal())
                }
            }
        } ?: ""
    }

    /**
     * Only the error branch is handled; a successful check-in does not update bookingData, so the
     * derived flags keep the state from the last load.
     */
    fun checkInBooking() = viewModelScope.launch {
        // Sends the booking from saved state, not the reloaded bookingData value.
        val result = bookingRepository.checkIn(booking)
        when (result.status) {
            ApiResult.Status.ERROR -> {
                mutableError.value = Resource(result.error)
            }
            else -> {
            }


        }
    }

    /**
     * Delete the booking
     */
    fun deleteBooking() = viewModelScope.launch {
        val result = bookingRepository.delete(booking.bookingId)
        when (result.status) {
            // deleteResult is set only on success, and failures go to error, so the view has to
            // observe both.
            ApiResult.Status.SUCCESS -> mutableDeleteResult.value = Resource(result.data!!)
            ApiResult.Status.ERROR -> {
                mutableError.value = Resource(result.error)
            }
            else -> {
            }
        }
     }

    /**
     * Navigate to the booking form, unless the booking is already checked in
     */
    fun editBooking() {
        // Does nothing until the booking load has published a value.
        bookingData.value?.let {
            if (it.isCheckedIn()) {
                // The refusal travels through the same error stream as API failures, with only a
                // message filled in.
                mutableError.value = Resource(ApiError("You may not edit a checked-in booking", null, null))
            } else {
                mutableAction.value = Resource(NavigationEvent(Screen.CreateBooking))
                // Handled once: the view observing again on the way back must not reopen the form.
                mutableAction.value = Resource(null)
            }
        }
    }

}
