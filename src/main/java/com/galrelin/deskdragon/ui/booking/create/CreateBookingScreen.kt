/*
 * Compose screen that lays out booking creation and editing and reports user actions to
 * CreateBookingViewModel. It reads the view model's flows and LiveData as Compose state, so each
 * emission redraws the parts that use it. One-off results are collected in a LaunchedEffect:
 * either kind of success pops the fragment's back stack, and an API error is kept in local state
 * and shown as a dialog. ConfirmDeskSheet appears under the floor plan once a desk is picked, and
 * its button creates or updates the booking, depending on whether the view model holds a booking.
 */
package com.galrelin.deskdragon.ui.booking.create

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import app.floorplan.FloorPlanCompose
import app.theme.DeskDragonTheme
import app.ui.chips.ErrorChip
import app.ui.chips.PrimarySoftChip
import com.galrelin.deskdragon.R
import com.galrelin.deskdragon.api.ApiError
import kotlinx.coroutines.launch

/**
 * The create and edit booking screen: start and end, building and floor, the floor plan to pick a
 * desk on, the picked desk's details and the confirm button. A new booking is created; a booking
 * passed in is updated. Either way the screen closes once the server accepts it.
 */
@Composable
fun CreateBookingScreen(
    viewModel: CreateBookingViewModel,
    fragment: Fragment,
    parentFragmentManager: FragmentManager
) {
    // The whole screen is wrapped in the app theme, so the Material components below pick up its
    // colours and typography.
    DeskDragonTheme {
        // Until a flow first emits, these initial values hold: no errors, no desk picked and the
        // floor selector closed.
        val errors by viewModel.errorsFlow.collectAsState(initial = null)
        val hasDesk by viewModel.hasDeskFlow.collectAsState(initial = false)
        val showFloorSelect by viewModel.showFloorSelectFlow.collectAsState(initial = false)
        val floorLabel by viewModel.selectedFloorLabel.observeAsState("")
        val isLoading by viewModel.isLoading.observeAsState(false)
        // The dialog's error lives in remembered state, so it survives redraws until it is
        // dismissed.
        val apiError = remember { mutableStateOf<ApiError?>(null) }

        // This is keyed on the view model, so the collectors start once and restart only if a
        // different view model is passed in.
        LaunchedEffect(viewModel) {
            // Each collector runs in its own coroutine because collect suspends; run one after
            // another, a later one would wait for the earlier flow to finish.
            launch { viewModel.bookingCreated.collect { fragment.findNavController().popBackStack() } }
            launch { viewModel.bookingUpdated.collect { fragment.findNavController().popBackStack() } }
            // Each new API error replaces any error that is still showing.
            launch { viewModel.apiErrors.collect { apiError.value = it } }
        }

        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(if (viewModel.booking == null) "New booking" else "Edit booking") },
                    navigationIcon = {
                        IconButton(
                            onClick = { fragment.findNavController().navigateUp() },
                            content = CreateBookingComposables.backIconContent
                        )
                    }
                )
            }
        ) { padding ->
            Column(
                modifier = Modifier
                    .padding(padding)
                    .padding(horizontal = 16.dp)
                    .fillMaxSize()
            ) {
                DateTimePick(viewModel, parentFragmentManager)

                // The selected building and floor; tapping opens or closes the selector below.
                Box(modifier = Modifier.padding(vertical = 8.dp)) {
                    // The tap sends the opposite of the current flag, so repeated taps open and
                    // close the selector.
                    PrimarySoftChip(
                        clickAction = { viewModel.showFloorSelect(!showFloorSelect) },
                        text = floorLabel,
                        icon = R.drawable.ic_building
                    )
                }
                if (showFloorSelect) {
                    BuildingAndFloorSelect(viewModel)
                }

                // With no errors the chip gets an empty string rather than being left out.
                ErrorChip(errors ?: "")

                // weight(1f) gives the floor plan all the height that the other rows leave, so the
                // confirm sheet below keeps its own height.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                ) {
                    // The plan gets State holders rather than plain values, so it redraws when the
                    // view model changes them. When editing, the booking being edited is passed as
                    // the selection.
                    FloorPlanCompose(
                        floorplan = viewModel.floorplan.observeAsState(),
                        bookings = viewModel.allBookings.observeAsState(),
                        userTeams = viewModel.teams.observeAsState(),
                        deskSelected = { viewModel.selectDesk(it) },
                        inErrorState = viewModel.hasErrors.observeAsState(false),
                        selected = viewModel.booking
                    )
                    // Drawn after the plan in the same Box, so the spinner sits on top of it,
                    // centred.
                    if (isLoading) {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                }

                // The sheet appears only while the view model reports a picked desk.
                if (hasDesk) {
                    ConfirmDeskSheet(viewModel)
                }
            }
        }

        // A non-null error shows the dialog; dismissing it or pressing the button both reset the
        // state to null, which hides it.
        apiError.value?.let { error ->
            AlertDialog(
                onDismissRequest = { apiError.value = null },
                title = CreateBookingComposables.errorTextContent,
                text = { Text(error.message ?: "") },
                confirmButton = {
                    TextButton(
                        onClick = { apiError.value = null },
                        content = CreateBookingComposables.dismissButtonContent
                    )
                }
            )
        }
    }
}

/**
 * The selected desk: its name, location, amenities, whether it is free and who has booked it, with
 * the button that creates or updates the booking.
 */
@Composable
private fun ConfirmDeskSheet(viewModel: CreateBookingViewModel) {
    // The context is needed to format each booking's time range.
    val context = LocalContext.current
    val deskName by viewModel.selectedDeskName.observeAsState("")
    val deskLabel by viewModel.deskLabel.observeAsState("")
    val amenities by viewModel.amenities.observeAsState()
    // Starts with an empty list, so the sheet shows no bookings before the first value arrives.
    val deskBookings by viewModel.bookings.observeAsState(listOf())

    Column(modifier = Modifier.padding(vertical = 8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(deskName, style = MaterialTheme.typography.h6, modifier = Modifier.weight(1f))
            // Which of the two header buttons appears depends only on whether the desk has any
            // bookings.
            if (deskBookings.isEmpty()) {
                ConfirmDeskSheetComposables.blankButton()
            } else {
                ConfirmDeskSheetComposables.blankButtonAlt()
            }
            // Passes null as the selected desk.
            TextButton(
                onClick = { viewModel.selectDesk(null) },
                content = ConfirmDeskSheetComposables.hideLabel
            )
        }
        Text(deskLabel)
        // The amenities line is left out when the list is null or empty; otherwise the names are
        // joined with the default ", " separator.
        amenities?.takeIf { it.isNotEmpty() }?.let { list ->
            Text(list.joinToString { it.name })
        }
        // A booking with no user name still gets a line: an empty name followed by a space and the
        // time range.
        deskBookings.forEach { booking ->
            Text("${booking.userName ?: ""} ${booking.getTimeRangeText(context)}")
        }
        // The same test on viewModel.booking picks both the action and the button label, so they
        // always agree.
        Button(
            onClick = {
                if (viewModel.booking == null) viewModel.createBooking() else viewModel.updateBooking()
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp)
        ) {
            Text(if (viewModel.booking == null) "Book desk" else "Update booking")
        }
    }
}
