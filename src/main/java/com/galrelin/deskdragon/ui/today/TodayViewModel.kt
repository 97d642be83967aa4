/*
 * Holds the state of the today screen. A refreshable fetch of today's summary fills today, and the
 * booking-today and next-up entries are turned into live observations of those bookings from the
 * booking repository. Amenities, the check-in time and navigation targets are derived from those
 * observations. Loading and error flags are set around each fetch, and errors are sent as one-shot
 * events. Construction checks the stored API token, sets the date title, starts a repeating
 * refresh coroutine and loads the user, and the trailing properties and handlers re-expose the
 * same state under the layout's names.
 */
package com.galrelin.deskdragon.ui.today

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.galrelin.deskdragon.Screen
import com.galrelin.deskdragon.api.ApiError
import com.galrelin.deskdragon.models.Amenity
import com.galrelin.deskdragon.models.Booking
import com.galrelin.deskdragon.models.Today
import com.galrelin.deskdragon.models.User
import com.galrelin.deskdragon.utils.COROUTINE_CANCEL_MESSAGE
import com.galrelin.deskdragon.utils.RefreshableLiveData
import com.galrelin.deskdragon.utils.TODAY_REFRESH_RATE
import com.galrelin.deskdragon.utils.safeLaunch
import com.galrelin.deskdragon.utils.shortDateFormatter
import com.galrelin.deskdragon.utils.toSystemLocal
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.galrelin.deskdragon.utils.Event
import com.galrelin.deskdragon.NavigationEvent
import app.api.ApiResult
import app.api.ApiResult.Status.ERROR
import app.api.ApiResult.Status.SUCCESS
import app.repository.AuthRepository
import app.repository.BookingRepository
import app.repository.PrefsRepository
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.concurrent.CancellationException

class TodayViewModel(
    private val bookingRepository: BookingRepository,
    private val prefsRepository: PrefsRepository,
    private val authRepository: AuthRepository,
    private val timeFormatter: DateTimeFormatter
) : ViewModel() {

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading = _isLoading as LiveData<Boolean>

    private val _error = MutableLiveData<Event<ApiError>>()
    val error = _error as LiveData<Event<ApiError>>

    private val _today = MutableLiveData<Today>()
    val today = _today as LiveData<Today>

    private val _user = MutableLiveData<User>()
    val user = _user as LiveData<User>

    /**
     * Each new Today swaps the observed booking for the one whose id it names, and a null lambda
     * result leaves no source attached.
     */
    val todayBooking = today.switchMap { today ->
        today.bookingToday?.let {
            bookingRepository.observeBooking(it.id)
        }
    }

    /**
     * A missing booking stays null, but a booking without a desk or amenities yields an empty
     * list, so the two cases can be told apart.
     */
    val amenities = todayBooking.map { booking ->
        booking?.let {
            it.desk?.amenities ?: emptyList<Amenity>()
        }
    }

    val checkInTime = todayBooking.map {
        // The check-in opening time is converted to local time before formatting, and any null
        // along the chain gives an empty string rather than null.
        it?.checkIn?.checkInOpensAt?.toSystemLocal()?.let(timeFormatter::format) ?: ""
    }

    /**
     * Entries 0 and 1 of bookingsNextUp feed nextBooking and secondBooking, and getOrNull keeps a
     * short or absent list from throwing.
     */
    val nextBooking = today.switchMap { today ->
        today.bookingsNextUp?.getOrNull(0)?.let {
            bookingRepository.observeBooking(it.id)
        }
    }

    val secondBooking = today.switchMap { today ->
        today.bookingsNextUp?.getOrNull(1)?.let {
            bookingRepository.observeBooking(it.id)
        }
    }

    private val _navigationEvents = MutableLiveData<Event<NavigationEvent>>()
    val navigationEvents = _navigationEvents as LiveData<Event<NavigationEvent>>

    private val _dateTitle = MutableLiveData("")
    val dateTitle = _dateTitle as LiveData<String>

    private val _tokenPresent = MutableLiveData<Boolean>()
    val tokenPresent = _tokenPresent as LiveData<Boolean>

    /**
     * A null next-up list counts as zero, and a list of two entries gives 2.
     */
    val bookingCount = today.map { it.bookingsNextUp?.size ?: 0 }

    private val questionnairesEnabled = today.map { it.questionnairesEnabled }
    private val noQuestionnairesDue = today.map { it.questionnaireInstancesDue.isNullOrEmpty() }

    /**
     * The lambda runs on each refresh and raises the loading flag before the fetch, so polling
     * refreshes also show loading.
     */
    private val todaySource = RefreshableLiveData {
        _isLoading.value = true
        bookingRepository.fetchToday()
    }

    /**
     * As a mapped LiveData, this body runs only while todayResult has an active observer, so today
     * and error are updated only when the UI observes it. Loading is cleared on either outcome.
     */
    val todayResult = todaySource.map {
        _isLoading.value = false
        when (it.status) {
            SUCCESS -> _today.value = it.data!!
            ERROR -> _error.value = Event(it.error)
        }
    }

    /**
     * Holds the current polling coroutine so that refreshData can cancel it before launching
     * another, which keeps a single loop running.
     */
    private var refreshJob: Job? = null

    init {
        checkApiToken()
        setDateTitle()
        // Poll for fresh data every 30 seconds.
        refreshJob = viewModelScope.launch {
            // This first loop waits before its first refresh, whereas the loop in refreshData
            // refreshes at once.
            delay(TODAY_REFRESH_RATE)
            while (true) {
                todaySource.refresh()
                delay(TODAY_REFRESH_RATE)
            }
        }

        getUser()
    }

    /**
     * Shared by getUser and updateUser, so both the initial load and an update replace user or
     * post an error event.
     */
    private fun handleUserResult(userResult: ApiResult<User>) {
        when (userResult.status) {
            SUCCESS -> _user.value = userResult.data
            ERROR -> _error.value = Event(userResult.error)
        }
    }

    /**
     * Collects the token flow for the life of the scope, so every new token value updates the
     * flag, and an empty token counts as absent.
     */
    private fun checkApiToken() = viewModelScope.safeLaunch {
        prefsRepository.apiToken().collect {
            // Set the identifier for crash reporting, but don't include the full token.
            FirebaseCrashlytics.getInstance().setCustomKey("identifier", it.takeLast(6))
            _tokenPresent.value = it.isNotEmpty()
        }
    }

    private fun getUser() = viewModelScope.launch {
        val userResult = authRepository.getUser()
        handleUserResult(userResult)
    }

    /**
     * Computed only once at construction, so the title keeps the date on which the view model was
     * created.
     */
    private fun setDateTitle() {
        val today = LocalDateTime.now()
        val dateString = shortDateFormatter.format(today)
        _dateTitle.value = "Today, $dateString"
    }

    /**
     * Sends the observed next booking as the navigation argument, wrapped in an Event so it is
     * handled once.
     */
    fun openNextBooking() {
        val booking = nextBooking.value!!
        _navigationEvents.value = Event(NavigationEvent(Screen.ViewBooking, booking))
    }

    fun openSecondBooking() {
        val booking = secondBooking.value!!
        _navigationEvents.value = Event(NavigationEvent(Screen.ViewBooking, booking))
    }

    /**
     * Returns without doing anything when no booking today is loaded. Only a successful check-in
     * calls refreshData, so the new state is fetched at once.
     */
    fun checkIn() = viewModelScope.launch {
        val booking = todayBooking.value ?: return@launch
        val result = bookingRepository.checkIn(booking)
        if (result.status == SUCCESS) {
            refreshData()
        }
    }

    /**
     * Passes the preferred desk as the argument, which is null while today has not loaded.
     */
    fun createBooking() {
        _navigationEvents.value = Event(NavigationEvent(Screen.CreateBooking, today.value?.preferredDesk))
    }

    fun viewTodayBooking() {
        val booking = today.value!!.bookingToday
        _navigationEvents.value = Event(NavigationEvent(Screen.ViewBooking, booking))
    }

    fun refreshData() {
        // Cancelling before launching keeps one polling loop, and the new loop refreshes
        // immediately and then waits TODAY_REFRESH_RATE between refreshes.
        refreshJob?.cancel(CancellationException(COROUTINE_CANCEL_MESSAGE))
        _isLoading.value = true
        refreshJob = viewModelScope.launch {
            while (true) {
                todaySource.refresh()
                delay(TODAY_REFRESH_RATE)
            }
        }
    }

    /**
     * The user returned by the update replaces user, or its error is posted as an event.
     */
    fun updateUser(params: Map<String, Any>) = viewModelScope.launch {
        handleUserResult(authRepository.updateUser(params))
    }

    fun listBookings() {
        _navigationEvents.value = Event(NavigationEvent(Screen.ListBookings))
    }

    // Names the today layout binds to.
    val current: LiveData<Booking> get() = todayBooking
    val nextTime: LiveData<String> get() = checkInTime
    val status: LiveData<String> get() = dateTitle
    val count: LiveData<Int> get() = bookingCount
    val upcoming: LiveData<Booking> get() = secondBooking
    /** Drives the progress bar and hides the cards while today is loading. */
    val noBookings: LiveData<Boolean> get() = isLoading
    /**
     * These handlers delegate to the methods above, and onAddClick and onBookClicked both open
     * booking creation.
     */
    fun refresh() = refreshData()
    fun onGetStartedClick() = viewTodayBooking()
    fun onToggleClick() = listBookings()
    fun onEndClick() = openNextBooking()
    fun onEndNextClick() = openSecondBooking()
    fun onAddClick() = createBooking()
    fun onBookClicked() = createBooking()
}
