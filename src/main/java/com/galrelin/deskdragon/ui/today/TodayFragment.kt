/*
 * Shows the signed-in user's booking for today and turns view-model state into screen changes.
 * TodayViewModel supplies the data, and the fragment observes its LiveData: sign-in state,
 * loading, today's booking, errors, navigation events, the user and amenities. Clicks and the
 * bottom menu are passed back to the view model or turned into DashboardRoutes navigation. A
 * pending questionnaire link in the activity intent is opened once a token is present. The user's
 * push token, time zone and clock format are sent to the server once per fragment instance when
 * they differ from the stored user.
 */
package com.galrelin.deskdragon.ui.today

import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.core.view.setPadding
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.chip.Chip
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.galrelin.deskdragon.R
import com.galrelin.deskdragon.Screen
import com.galrelin.deskdragon.models.Amenity
import com.galrelin.deskdragon.models.Booking
import com.galrelin.deskdragon.models.Desk
import com.galrelin.deskdragon.models.User
import com.galrelin.deskdragon.navigate
import com.galrelin.deskdragon.utils.dpToPx
import com.galrelin.deskdragon.utils.simpleAlert
import com.galrelin.deskdragon.utils.toInt
import app.databinding.TodayBinding
import base.BaseFragment
import base.DashboardRoutes
import java.security.InvalidParameterException
import java.time.ZoneId

class TodayFragment : BaseFragment<TodayBinding>() {

    companion object {
        private const val SPACING_DP = 8
        private val listBookingsAction = DashboardRoutes.listBookings()
        private val signInAction = DashboardRoutes.signIn()
        private val settingsAction = DashboardRoutes.settings()
        private val checkInAction = DashboardRoutes.checkIn()
        private fun createBookingAction(selectedDesk: Desk?) =
                DashboardRoutes.createBooking(null, selectedDesk)

        private fun viewBookingAction(booking: Booking) = DashboardRoutes.viewBooking(booking)
        private fun questionnaireAction(id: Long) = DashboardRoutes.questionnaire(id)
    }

    private val viewModel: TodayViewModel by viewModels()
    /**
     * Kept on the fragment, not the view, so it stays true when the view is rebuilt, for example
     * on return from the back stack.
     */
    private var initialLoadDone = false
    /**
     * Counts settings updates sent; once it is nonzero, later user emissions send nothing.
     */
    private var retryCount = 0

    override val layoutId: Int = R.layout.fragment_today

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        observeViewModel(binding)
        bindViews(binding)

        // The first view creation skips refresh because observing todayResult already starts the
        // request; a restored state or a rebuilt view reloads the data.
        if (savedInstanceState != null || initialLoadDone) {
            viewModel.refresh()
        } else {
            initialLoadDone = true
        }
    }

    /**
     * A link that arrives while Today is shown (onNewIntent, between pause and resume) is read
     * here, as the signed-in state does not emit again for it.
     */
    override fun onResume() {
        super.onResume()
        if (viewModel.tokenPresent.value == true) readIntentExtras()
    }

    private fun readIntentExtras() {
        // Stops silently when there is no activity or no extras.
        val intent = activity?.intent ?: return
        val bundle = intent.extras ?: return
        val keys = bundle.keySet()
        keys.forEach { key ->
            val value = bundle.get(key)
            // Only the questionnaire key acts; all other keys are ignored.
            when (key) {
                "questionnaire_instance_id" -> {
                    // The intent is replaced first so the same link is not opened again on the
                    // next resume or sign-in emission.
                    activity?.intent = Intent()
                    // The extra must be a String of digits; a non-String value throws
                    // ClassCastException and a non-numeric one throws NumberFormatException.
                    navigate(questionnaireAction((value as String).toLong()))
                    // Leaves the loop so at most one navigation happens.
                    return
                }
                else -> {}
            }
        }
    }

    /**
     * Initializes the specified refresh control.
     */
    private fun SwipeRefreshLayout?.applySwipeColors() {
        this?.apply {
            val typedValue = TypedValue()
            this@TodayFragment.context?.theme?.resolveAttribute(R.attr.colorPrimary, typedValue, true)

            // The colour is copied out before the same TypedValue is reused for the surface
            // colour. If there is no context, data is never filled and both colours stay 0.
            @ColorInt val colorPrimary: Int = typedValue.data
            this@TodayFragment.context?.theme?.resolveAttribute(R.attr.colorSurface, typedValue, true)

            @ColorInt val backgroundColor: Int = typedValue.data
            // The spinner cycles through primary, primary and surface.
            setColorSchemeColors(colorPrimary, colorPrimary, backgroundColor)
        }
    }

    private fun bindViews(binding: TodayBinding) {
        binding.swipeRefresh.applySwipeColors()
        binding.bottomAppBar.setOnMenuItemClickListener(Toolbar.OnMenuItemClickListener { handleMenuItem(it) })
        binding.itemToday.bookButton.setOnClickListener(::onBookButtonClick)
        binding.itemToday.actionButton.setOnClickListener { viewModel.checkIn() }
    }

    private fun handleMenuItem(item: MenuItem): Boolean = when (item.itemId) {
        R.id.menu_settings -> {
            navigate(settingsAction)
            true
        }
        R.id.menu_check_in -> {
            navigate(checkInAction)
            true
        }
        else -> false
    }

    private fun onBookButtonClick(@Suppress("UNUSED_PARAMETER") view: View) = viewModel.onBookClicked()

    private fun observeViewModel(binding: TodayBinding) {
        viewModel.todayResult.observe(viewLifecycleOwner) {
            // Observing is what starts the today request; the results arrive through today,
            // isLoading and error.
        }
        // False sends the user to sign-in, true checks for a pending link, and null does nothing.
        viewModel.tokenPresent.observe(viewLifecycleOwner) { signedIn ->
            when {
                signedIn == false -> navigate(signInAction)
                signedIn != null -> {
                    readIntentExtras()
                }
                else -> {}
            }
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { refreshing ->
            if (!refreshing) {
                // The fragment only clears the spinner here. A pull gesture turns it on.
                binding.swipeRefresh.isRefreshing = false
            }
        }
        viewModel.today.observe(viewLifecycleOwner) { today ->
            binding.itemToday.setBooking(today.bookingToday)
        }
        viewModel.error.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { error ->
                if (activity?.hasWindowFocus() == true) {
                    simpleAlert(context, error.message!!)?.show()
                }
            }
        }
        viewModel.navigationEvents.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { route ->
                when (route.screen) {
                    Screen.ListBookings -> navigate(listBookingsAction)
                    // The payload must match the screen: a Booking for ViewBooking, and a Desk or
                    // null for CreateBooking. Any other screen throws.
                    Screen.ViewBooking -> navigate(viewBookingAction(route.payload as Booking))
                    Screen.CreateBooking -> navigate(createBookingAction(route.payload as Desk?))
                    else -> throw InvalidParameterException("Can't navigate to ${route.screen}")
                }
            }
        }
        viewModel.user.observe(viewLifecycleOwner) { user: User? ->
            if (user != null) {
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (!task.isComplete) return@addOnCompleteListener
                    // The stored token is the fallback if reading the task result throws. The
                    // exception is recorded and the update check continues.
                    var token = user.pushNotificationToken ?: ""
                    try {
                        token = task.result.toString()
                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    val timeZone = ZoneId.systemDefault().id
                    val is12HourClock = !DateFormat.is24HourFormat(context)
                    if (retryCount == 0) {
                        // The update is sent when any value differs. The clock test is true when
                        // the stored 12-hour flag equals "device uses 24-hour". For example, a
                        // device on a 12-hour clock with display12hClock false gives false ==
                        // false, so an update is sent.
                        if (token != user.pushNotificationToken || timeZone != user.timeZone || user.display12hClock == !is12HourClock) {
                            retryCount++ // Send the settings update only once
                            viewModel.updateUser(mapOf(
                                "push_notification_token" to token,
                                "timezone" to timeZone,
                                "display_12h_clock" to is12HourClock.toInt()))
                        }
                    }
                }
            }
        }
        viewModel.amenities.observe(viewLifecycleOwner) { amenities ->
            val view = binding.itemToday.chipGroup
            // The group is cleared first so that each emission rebuilds the chips rather than
            // appending to them; a null list leaves it empty.
            view.removeAllViews()
            amenities.orEmpty().forEach { amenity: Amenity ->
                val chip = Chip(context)
                chip.apply {
                    setEnsureMinTouchTargetSize(false)
                    setTextAppearance(R.style.TextAppearance_Deskdragon_Body3)
                    chipMinHeight = dpToPx(18).toFloat()
                    height = dpToPx(18)
                    // All padding is zeroed, then only the start and end chip padding are set to 8
                    // dp, giving compact 18 dp chips.
                    setPadding(0)
                    chipEndPadding = dpToPx(SPACING_DP).toFloat()
                    chipStartPadding = dpToPx(SPACING_DP).toFloat()
                    text = amenity.name
                }
                view.addView(chip)
            }
        }
    }
}
