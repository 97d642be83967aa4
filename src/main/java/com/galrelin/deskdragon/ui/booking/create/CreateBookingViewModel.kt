/*
 * Drives the form that creates a new desk booking or edits the one passed in saved state. On
 * start, and after every date, time or floor change, it asks the floor repository for a draft
 * booking. handleDraftResponse then copies teams, floorplan, floors, buildings, bookings, default
 * times and limits into LiveData sources, and many derived LiveData labels and picker options are
 * built from those sources. One-off events go out through SharedFlows without replay, so an
 * emission with no active collector is lost. These events are desk presence, display errors, API
 * errors, created or updated bookings and floor-picker visibility. createBooking and updateBooking
 * send the chosen start and end as UTC strings together with the desk id.
 */
package com.galrelin.deskdragon.ui.booking.create

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.galrelin.deskdragon.api.ApiError
import com.galrelin.deskdragon.api.requests.BookingRequest
import com.galrelin.deskdragon.models.Amenity
import com.galrelin.deskdragon.models.Booking
import com.galrelin.deskdragon.models.Building
import com.galrelin.deskdragon.models.DraftBookingResponse
import com.galrelin.deskdragon.models.Floor
import com.galrelin.deskdragon.models.Floorplan
import com.galrelin.deskdragon.models.Team
import com.galrelin.deskdragon.utils.createDateFormatter
import com.galrelin.deskdragon.utils.endOfDay
import com.galrelin.deskdragon.utils.fromUtcToCurrent
import com.galrelin.deskdragon.utils.isSameDayAs
import com.galrelin.deskdragon.utils.minutesTo
import com.galrelin.deskdragon.utils.nextHour
import com.galrelin.deskdragon.utils.previousHour
import com.galrelin.deskdragon.utils.startOfDay
import com.galrelin.deskdragon.utils.toSystemLocal
import com.galrelin.deskdragon.utils.utcString
import com.galrelin.deskdragon.utils.zero
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlin.math.abs
import com.galrelin.deskdragon.utils.Logger
import app.api.ApiResult
import app.api.ApiResult.Status
import app.repository.BookingRepository
import app.repository.FloorRepository

class CreateBookingViewModel(
        private val timeFormatter: DateTimeFormatter,
        val bookingRepository: BookingRepository,
        val floorRepository: FloorRepository,
        savedStateHandle: SavedStateHandle
) : ViewModel(), BookingFormState {

    /**
     * A non-null value puts the form in edit mode. Its times seed start and end, its id goes with
     * every draft request, and updateBooking refuses to run without it.
     */
    var booking: Booking? = savedStateHandle.get<Booking>("booking")
        private set

    /**
     * These are fallback limits. Each successful draft response overwrites both of them in
     * handleDraftResponse.
     */
    private var startTimeFutureDays = 30L
    private var maxBookingDurationDays = 14L

    /**
     * Each flag is set only by the matching time handler and never cleared. Once a flag is set,
     * onStartDateSelected stops applying the server's default start or end time.
     */
    private var startTimeEdited = false
    private var endTimeEdited = false

    private val floorsByBuildingSource = MutableLiveData<Map<Int, List<Floor>>>()
    override val floorsList: LiveData<Map<Int, List<Floor>>> = floorsByBuildingSource

    /**
     * The second id is ignored. The picker is hidden, then a draft is requested for the chosen
     * floor.
     */
    override val onFloorSelected: (Long, Long) -> Unit = { floorId, _ ->
        showFloorSelect(false)
        newFloorSelected(floorId)
    }

    private val buildingsSource = MutableLiveData<List<Building>>()
    override val buildingsList: LiveData<List<Building>> = buildingsSource

    private val floorplanSource = MutableLiveData<Floorplan>()
    val floorplan: LiveData<Floorplan> = floorplanSource

    private val startSource = MutableLiveData<LocalDateTime>()
    val start: LiveData<LocalDateTime>
        get() = startSource
    private val endSource = MutableLiveData<LocalDateTime>()
    val end: LiveData<LocalDateTime>
        get() = endSource

    private val teamsSource = MutableLiveData<Map<Long, Team>>()
    val teams: LiveData<Map<Long, Team>> = teamsSource

    //default times come as "HH:mm"
    private val defaultStartTimeSource = MutableLiveData<String>()
    /**
     * Each value must be exactly hour and minute separated by a colon, so "08:30" maps to (8, 30).
     * Any other shape throws inside the map when it is observed.
     */
    val defaultStartTime: LiveData<Pair<Int, Int>> = defaultStartTimeSource.map {
        val timeParts = it.split(":")
        Pair(timeParts[0].toInt(), timeParts[1].toInt())
    }
    private val defaultEndTimeSource = MutableLiveData<String>()
    val defaultEndTime: LiveData<Pair<Int, Int>> = defaultEndTimeSource.map {
        val timeParts = it.split(":")
        Pair(timeParts[0].toInt(), timeParts[1].toInt())
    }

    private val hasDeskFlowSource = MutableSharedFlow<Boolean>()
    val hasDeskFlow: SharedFlow<Boolean> = hasDeskFlowSource.asSharedFlow()

    private val errorsSource = MutableSharedFlow<String?>()
    val errorsFlow: SharedFlow<String?> = errorsSource.asSharedFlow()
    /**
     * A null or empty joined error string maps to false, so a draft response without display
     * errors clears the flag. This LiveData collects the flow only while it has an active
     * observer.
     */
    val hasErrors: LiveData<Boolean> = errorsFlow.asLiveData().map { !it.isNullOrEmpty() }

    private val bookingCreatedSource = MutableSharedFlow<Booking>()
    val bookingCreated: SharedFlow<Booking> = bookingCreatedSource.asSharedFlow()
    private val bookingUpdatedSource = MutableSharedFlow<Booking>()
    val bookingUpdated: SharedFlow<Booking> = bookingUpdatedSource.asSharedFlow()
    private val apiErrorSource = MutableSharedFlow<ApiError>()
    val apiErrors: SharedFlow<ApiError> = apiErrorSource.asSharedFlow()

    private val isLoadingSource = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = isLoadingSource

    val showFloorSelectSource = MutableSharedFlow<Boolean>()
    val showFloorSelectFlow: SharedFlow<Boolean> = showFloorSelectSource.asSharedFlow()

    private val selectedFloorIdSource = MutableLiveData<Long>()
    val selectedFloorId: LiveData<Long> = selectedFloorIdSource

    /**
     * This is recomputed only when the floor map changes, reading selectedFloorId at that moment.
     * That is why handleDraftResponse sets the floor id before the floors. An id with no matching
     * floor yields null.
     */
    override val selectedFloor: LiveData<Floor?> = floorsList.map { floors ->
        floors.flatMap { it.value }.firstOrNull { it.floorId == selectedFloorId.value }
    }

    /**
     * The selected floor must belong to a listed building, because first throws when no building
     * id matches, and that includes a null floor.
     */
    override val selectedBuildingLive: LiveData<Building> = buildingsList.switchMap { buildings ->
        selectedFloor.map { floor -> buildings.first { it.id == floor?.buildingId } }
    }

    /**
     * Falls back to the first building's name, then to "-" when there are no buildings.
     */
    private val selectedBuildingName: LiveData<String> = buildingsList.switchMap { buildings ->
        selectedBuildingLive.map { building ->
            buildings.find { it.id == building?.id }?.name ?: buildings.firstOrNull()?.name ?: "-"
        }
    }
    /**
     * Falls back to the first floor's name, then to an empty string when no floors exist.
     */
    private val selectedFloorName: LiveData<String> = floorsList.switchMap { floors ->
        selectedFloor.map { floor ->
            floors.flatMap { it.value }.find { it.floorId == floor?.floorId }?.name
                    ?: floors.flatMap { it.value }.firstOrNull()?.name ?: ""
        }
    }
    /**
     * With one building, only the floor name is shown. Otherwise both are joined, giving something
     * like "North - Level 2".
     */
    val selectedFloorLabel: LiveData<String> = selectedFloorName.switchMap { floorName ->
        selectedBuildingName.map { buildingName ->
            if (buildingsList.value?.size == 1) floorName else "$buildingName - $floorName"
        }
    }

    val startDateLabel: LiveData<String> = start.map {
        if (it.isSameDayAs(LocalDateTime.now())) "Today" else it.format(createDateFormatter)
    }
    val startTimeLabel: LiveData<String> = start.map {
        // toMinutes truncates, so any start less than six whole minutes before or after now reads
        // "Now". For example, 5 minutes 59 seconds gives 5.
        if (abs(Duration.between(it, LocalDateTime.now()).toMinutes()) < 6) "Now" else it.format(timeFormatter)
    }
    val endDateLabel: LiveData<String> = end.map {
        if (it.isSameDayAs(LocalDateTime.now())) "Today" else it.format(createDateFormatter)
    }
    val endTimeLabel: LiveData<String> = end.map {
        it.format(timeFormatter)
    }

    /**
     * The date window runs from the start of today to latestStartTime(). It is rebuilt only when
     * start changes, so a new limit from a draft response shows up at the next start change.
     */
    val startDateOption: LiveData<DateTimePickInfo> = start.map {
        DateTimePickInfo(this.start.value ?: LocalDateTime.now().zero(), LocalDateTime.now().startOfDay(), latestStartTime(), "startDate", "Select Start Date")
    }
    /**
     * The upper bound comes from latestBookingEnd(), which depends on the current start. Because
     * this is mapped from end, it refreshes only when end changes.
     */
    val endDateOption: LiveData<DateTimePickInfo> = end.map {
        DateTimePickInfo(it ?: LocalDateTime.now().zero(), LocalDateTime.now().startOfDay(), latestBookingEnd(), "endDate", "Select End Date")
    }
    /**
     * The start time may range from midnight to the hour before the day ends. This matches the
     * 23:00 clamp in onStartTimeSelected.
     */
    val startTimeOption: LiveData<DateTimePickInfo> = start.map {
        DateTimePickInfo(start.value!!, start.value!!.startOfDay(), start.value!!.endOfDay().previousHour(), "startTime", "Select Start Time")
    }
    val endTimeOption: LiveData<DateTimePickInfo> = end.map {
        // The end time cannot fall in the first hour of the day. This matches the 01:00 clamp in
        // onEndTimeSelected.
        DateTimePickInfo(end.value!!, end.value!!.startOfDay().nextHour(), end.value!!.endOfDay(), "endTime", "Select End Time")
    }

    private val selectedDeskIdSource = MutableLiveData<Long>()
    val selectedDeskId: LiveData<Long>
        get() = selectedDeskIdSource

    /**
     * This refreshes only when the desk id changes, but its text is built from the selected floor
     * and building, not the desk. It gives an empty string when the floor is unknown, and only the
     * floor when no buildings are loaded.
     */
    val deskLabel: LiveData<String> = selectedDeskId.map { _ ->
        val floor = floorsList.value?.flatMap { it.value }
                ?.firstOrNull { it.floorId == selectedFloorId.value } ?: return@map ""
        val building = buildingsList.value?.first { it.id == floor.buildingId } ?: return@map "$floor"
        "$building, $floor"
    }
    /**
     * The name is looked up in the current floorplan's desk map by id. An unknown desk, or a plan
     * without desks, gives an empty string.
     */
    val selectedDeskName: LiveData<String> = floorplan.switchMap { plan ->
        selectedDeskId.map { id -> plan.desks?.get(id)?.name ?: "" }
    }

    private val bookingsSource = MutableLiveData<List<Booking>?>()
    val allBookings: LiveData<List<Booking>?>
        get() = bookingsSource
    /**
     * Only the selected desk's bookings are kept. A null source gives an empty list, not null.
     */
    val bookings: LiveData<List<Booking>> = bookingsSource.switchMap { bookings ->
        selectedDeskId.map { deskId -> bookings?.filter { it.deskId == deskId } ?: listOf() }
    }
    /**
     * Amenities from every group of the floorplan are flattened and filtered to the selected desk.
     * A plan without amenities yields null.
     */
    val amenities: LiveData<List<Amenity>?> = floorplan.switchMap { plan ->
        selectedDeskId.map { id -> plan.amenities?.flatMap { it.value }?.filter { it.deskId == id } }
    }

    init {
        // The first draft request fills every source. Until it returns, most LiveData here holds
        // no value.
        createDraftBooking()
    }

    fun showFloorSelect(show: Boolean) = viewModelScope.launch { showFloorSelectSource.emit(show) }

    /**
     * The request sends the current start, end and floor, plus the edited booking's id. The desk
     * id from the returned booking is reselected only when the selected desk is still in the new
     * floorplan and the server returned a booking.
     */
    private fun newDatesOrTimesSelected() = viewModelScope.launch {
        isLoadingSource.value = true

        val response = floorRepository.draftBooking(
                start.value,
                end.value,
                selectedFloorId.value,
                booking?.bookingId
        )

        if (response.status == Status.SUCCESS) {
            //keep the desk of the returned booking while the selected desk is still on the floorplan
            if (response.data!!.floorplan.desks?.containsKey(selectedDeskId.value) == true && response.data.booking != null) {
                selectDesk(response.data.booking.deskId)
            }
        }

        handleDraftResponse(response)
    }

    /**
     * The request uses the newly chosen floor. When the selected desk is missing from the new
     * floorplan, or no booking comes back, selectDesk(null) only emits false and the old id stays
     * in selectedDeskId.
     */
    private fun newFloorSelected(floorId: Long) = viewModelScope.launch {
        isLoadingSource.value = true

        val response = floorRepository.draftBooking(
                start.value,
                end.value,
                floorId,
                booking?.bookingId
        )

        if (response.status == Status.SUCCESS) {
            //unselect the desk if it is not on the new floor
            if (response.data!!.floorplan.desks?.containsKey(selectedDeskId.value) == true && response.data.booking != null) {
                selectDesk(response.data.booking.deskId)
            } else {
                selectDesk(null)
            }
        }

        handleDraftResponse(response)
    }

    /**
     * When editing, the saved booking's times are shown first. A suggested start or end in the
     * response then replaces them after conversion from UTC, and the booking's desk is selected
     * afterwards.
     */
    private fun createDraftBooking() = viewModelScope.launch {
        isLoadingSource.value = true

        booking?.let {
            startSource.value = it.start.toSystemLocal()
            endSource.value = it.end.toSystemLocal()
        }

        val response = floorRepository.draftBooking(bookingId = booking?.bookingId)

        if (response.status == Status.SUCCESS) {
            response.data!!.suggestedStart
                    ?.let { startSource.value = it.fromUtcToCurrent() }
            response.data.suggestedEnd
                    ?.let { endSource.value = it.fromUtcToCurrent() }

            booking?.let { selectDesk(it.deskId) }
        }

        handleDraftResponse(response)
    }

    /**
     * Loading is cleared before the status is checked, so an error or any other status also ends
     * the spinner.
     */
    private suspend fun handleDraftResponse(response: ApiResult<DraftBookingResponse>) {
        isLoadingSource.value = false
        when (response.status) {
            Status.SUCCESS -> {
                Logger.log(response.data.toString())
                teamsSource.value = response.data!!.userTeams
                floorplanSource.value = response.data.floorplan
                // Set before the floors, because selectedFloor reads this id when the floor map
                // changes.
                selectedFloorIdSource.value = response.data.selectedFloorId
                floorsByBuildingSource.value = response.data.floors
                buildingsSource.value = response.data.buildings
                // Bookings arrive grouped, and they are flattened into one list before the
                // per-desk filter in bookings.
                bookingsSource.value = response.data.bookings?.values?.flatten()
                defaultStartTimeSource.value = response.data.defaultStart
                defaultEndTimeSource.value = response.data.defaultEnd
                maxBookingDurationDays = response.data.maxBookingDurationDays
                startTimeFutureDays = response.data.maxBookingStartTimeInFutureDays

                //show errors if any
                errorsSource.emit(if (response.data.displayErrors != null) response.data.displayErrors.flatMap { it.value }.joinToString() else null)
            }
            Status.ERROR -> {
                Logger.log(response.error!!.code)
                apiErrorSource.emit(response.error!!)
            }
            else -> {
            }
        }
    }

    /**
     * Null reports that no desk is chosen but leaves the last id in place. A non-null id is stored
     * before the event is emitted.
     */
    fun selectDesk(deskId: Long?) = viewModelScope.launch {
        if (deskId == null) {
            hasDeskFlowSource.emit(false)
        } else {
            selectedDeskIdSource.value = deskId
            hasDeskFlowSource.emit(true)
        }
    }

    /**
     * Nothing is sent, and nothing is emitted, while start, end or the desk is unset. Success
     * publishes the returned booking, and an error goes to apiErrors.
     */
    fun createBooking() = viewModelScope.launch {
        val start = startSource.value ?: return@launch
        val end = endSource.value ?: return@launch
        val deskId = selectedDeskId.value ?: return@launch

        val response = bookingRepository.createBooking(BookingRequest(
                start.utcString(),
                end.utcString(),
                deskId)
        )

        when (response.status) {
            Status.SUCCESS -> {
                bookingCreatedSource.emit(response.data!!)
            }
            Status.ERROR -> {
                apiErrorSource.emit(response.error!!)
            }
            else -> {
            }
        }
    }

    /**
     * This has the same preconditions as createBooking, plus an existing booking, whose id the
     * repository receives alongside the request.
     */
    fun updateBooking() = viewModelScope.launch {
        val start = startSource.value ?: return@launch
        val end = endSource.value ?: return@launch
        val deskId = selectedDeskId.value ?: return@launch
        val booking = this@CreateBookingViewModel.booking ?: return@launch

        val response = bookingRepository.updateBooking(BookingRequest(
                start.utcString(),
                end.utcString(),
                deskId), booking.bookingId
        )

        when (response.status) {
            Status.SUCCESS -> {
                bookingUpdatedSource.emit(response.data!!)
            }
            Status.ERROR -> {
                apiErrorSource.emit(response.error!!)
            }
            else -> {
            }
        }
    }

    /**
     * The picker timestamp is read in UTC, so only its date is used. The time of day is taken from
     * the current start, or from the default start while no start time was picked. A start in the
     * past is moved to now.
     */
    fun onStartDateSelected(timestamp: Long) {
        val selected = LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneOffset.UTC)
        val currentStart = start.value?.zero() ?: LocalDateTime.now().zero()
        val currentEnd = end.value ?: LocalDateTime.now().plusHours(1).zero()
        var newStart = selected.withHour(currentStart.hour).withMinute(currentStart.minute)

        //use the default start time until a start time was picked
        if (!startTimeEdited && defaultStartTime.value != null) {
            newStart = newStart.withHour(defaultStartTime.value!!.first).withMinute(defaultStartTime.value!!.second)
        }

        if (newStart.isBefore(LocalDateTime.now())) { //new start is before current time
            newStart = LocalDateTime.now()
        }

        // Start is stored before the end is adjusted, because latestBookingEnd() reads start.value
        // and must cap against the new date.
        startSource.value = newStart

        //move the end along, keeping the booking's length
        if (newStart.isAfter(currentEnd)) {
            // The length of the old booking is kept. For example, start Mon 09:00 and end Mon
            // 17:00 with Wed picked gives start Wed 09:00 and end Wed 09:00 plus 480 minutes,
            // which is Wed 17:00.
            var newEnd = newStart.plusMinutes(abs(currentStart.minutesTo(currentEnd)))

            if (!endTimeEdited && defaultEndTime.value != null) {
                newEnd = newStart.withHour(defaultEndTime.value!!.first).withMinute(defaultEndTime.value!!.second)
            }

            // The moved end is capped at the last allowed day of the booking window.
            newEnd = if (newEnd.isAfter(latestBookingEnd())) {
                latestBookingEnd()
            } else {
                newEnd
            }

            endSource.value = newEnd
        }

        newDatesOrTimesSelected()
    }

    /**
     * As with the start date, the date comes from the UTC timestamp and the time from the current
     * end. An end before the current hour moves to the next hour after it.
     */
    fun onEndDateSelected(timestamp: Long) {
        val selected = LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneOffset.UTC)
        val currentEnd = end.value ?: LocalDateTime.now().plusHours(1).zero()
        val currentStart = start.value ?: LocalDateTime.now().zero()
        var newEnd = selected.withHour(currentEnd.hour).withMinute(currentEnd.minute)

        if (newEnd.isBefore(LocalDateTime.now().zero())) { //new end is before current time
            newEnd = LocalDateTime.now().zero().nextHour()
        }

        endSource.value = newEnd

        //move the start along, keeping the booking's length
        if (newEnd.isBefore(currentStart)) {
            // The start moves back by the booking's length. For example, Fri 09:00 to 17:00 with
            // Thu picked gives Thu 09:00 to 17:00. The start is never set before the current hour.
            var newStart = newEnd.minusMinutes(abs(currentStart.minutesTo(currentEnd)))

            if (newStart.isBefore(LocalDateTime.now().zero())) {
                newStart = LocalDateTime.now().zero()
            }

            startSource.value = newStart
        }

        newDatesOrTimesSelected()
    }

    fun onStartTimeSelected(hour: Int, minute: Int) {
        startTimeEdited = true
        var startHour = hour
        var startMinute = minute

        //can't start at midnight today
        if (startHour >= 23 && startMinute >= 0) {
            startHour = 23
            startMinute = 0
        }

        val oldStart = start.value ?: LocalDateTime.now().zero()

        val oldEnd = end.value ?: LocalDateTime.now().plusHours(1).zero()

        // Only the time changes, and the start keeps its current date.
        var newStart = oldStart.withHour(startHour).withMinute(startMinute)

        //if end time is before or same as start time move the end to an hour after the start
        if (newStart.isAfter(oldEnd) || newStart == oldEnd) {
            var end = newStart.nextHour()

            // When the next hour rolls over to the following midnight, the end stays on the
            // start's day at endOfDay instead.
            end = if (newStart.startOfDay().plusDays(1) == end) { // next hour is tomorrow, use end of day
                newStart.endOfDay()
            } else {
                end
            }
            endSource.value = end
        }

        startSource.value = newStart

        newDatesOrTimesSelected()
    }

    fun onEndTimeSelected(hour: Int, minute: Int) {
        endTimeEdited = true
        var hourInt = hour
        var minuteInt = minute

        //can't end 12AM today
        if (hourInt == 0 && minuteInt >= 0) {
            hourInt = 1
            minuteInt = 0
        }

        val oldEnd = end.value ?: LocalDateTime.now().plusHours(1).zero()

        val oldStart = start.value ?: LocalDateTime.now().zero()

        var newEnd = oldEnd.withHour(hourInt).withMinute(minuteInt)

        // An end at or before the start pulls the start to the previous hour. Start is written
        // before end here, while onStartTimeSelected writes end first.
        if (newEnd.isBefore(oldStart) || newEnd == oldStart) {
            startSource.value = newEnd.previousHour()
        }

        endSource.value = newEnd

        newDatesOrTimesSelected()
    }

    /**
     * The window counts the start day as day one. With maxBookingDurationDays 14 and a Monday
     * start, the limit is the end of Sunday in the following week. With a value of 1, it is the
     * end of the start day itself.
     */
    private fun latestBookingEnd(): LocalDateTime {
        val currentStart = start.value ?: LocalDateTime.now().zero()

        return currentStart.toLocalDate().atTime(LocalTime.MAX).zero()
            .plusDays(maxBookingDurationDays - 1)
    }

    /**
     * The day startTimeFutureDays after today is taken at its end, then stepped back with
     * previousHour. With 30, that is the last start hour 30 days ahead.
     */
    fun latestStartTime(): LocalDateTime {
        return LocalDate.now().atTime(LocalTime.MAX).zero()
            .plusDays(startTimeFutureDays).previousHour()
    }
}
