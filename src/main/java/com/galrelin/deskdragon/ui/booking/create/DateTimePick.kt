/*
 * Lays out a booking's start and end as date and time chips in one row, and each chip opens a
 * Material date or time picker. Each picker takes its settings from a DateTimePickInfo LiveData in
 * CreateBookingViewModel and its chip text from a matching label LiveData. A confirmed choice goes
 * back through the view model's matching on...Selected callback. A chip is drawn only while its
 * info is non-null, so the view model's options decide which pickers appear. Pickers are shown as
 * dialogs through the FragmentManager passed in.
 */
package com.galrelin.deskdragon.ui.booking.create

import android.text.format.DateFormat
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import app.ui.chips.PrimarySoftChip
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.galrelin.deskdragon.R
import com.galrelin.deskdragon.utils.createDatePickerConstraints
import java.time.ZoneOffset

/**
 * Start pickers sit in the left column and end pickers in the right, with a centered "to" between
 * them.
 */
@Composable
fun DateTimePick(
    viewModel: CreateBookingViewModel,
    parentFragmentManager: FragmentManager
) {
    // IntrinsicSize.Max gives the row the height of its tallest column, so the middle column's
    // spacers have room to center the separator vertically.
    Row (
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
    ) {
        // Each outer column takes 45% of the weighted width, while the unweighted middle column
        // keeps only the width of its text and padding.
        Column (
            modifier = Modifier
                .weight(0.45f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {

            // observeAsState starts from the LiveData's current value, so this chip renders
            // nothing while the start date option is null.
            DatePick(
                viewModel.startDateOption.observeAsState(),
                { startDate  ->
                    viewModel.onStartDateSelected(startDate)
                },
                parentFragmentManager,
                viewModel.startDateLabel.observeAsState()
            )
            // The picker reports hour and minute separately, and this lambda passes both to the
            // view model unchanged.
            TimePick(
                viewModel.startTimeOption.observeAsState(),
                {  hourOfDay: Int, minute: Int ->
                    viewModel.onStartTimeSelected(hourOfDay, minute)
                },
                parentFragmentManager,
                viewModel.startTimeLabel.observeAsState()
            )
        }

        Column (
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Spacers of equal weight above and below push the separator to the middle of the
            // row's height.
            Spacer(modifier = Modifier.weight(1f))
            // The separator is only shown once a start date option is available
            viewModel.startDateOption.observeAsState().value?.let {
                Text(
                    text = "to",
                    modifier = Modifier.padding(horizontal = 8.dp, vertical = 0.dp),
                    textAlign = TextAlign.Center
                )
            }
            Spacer(modifier = Modifier.weight(1f))
        }

        // The right column aligns its chips to the end edge. It sets no vertical arrangement, so
        // its chips stack from the top.
        Column (
            modifier = Modifier
                .weight(0.45f),
            horizontalAlignment = Alignment.End
        ) {

            DatePick(
                viewModel.endDateOption.observeAsState(),
                { endDate  ->
                    viewModel.onEndDateSelected(endDate)
                },
                parentFragmentManager,
                viewModel.endDateLabel.observeAsState()
            )
            TimePick(
                viewModel.endTimeOption.observeAsState(),
                {  hourOfDay: Int, minute: Int ->
                    viewModel.onEndTimeSelected(hourOfDay, minute)
                },
                parentFragmentManager,
                viewModel.endTimeLabel.observeAsState()
            )

        }
    }
}

/**
 * Shows a calendar chip for one date. The allowed range comes from info's minDateTime and
 * maxDateTime through createDatePickerConstraints, and a confirmed date reaches datePickedAction
 * as the picker's selection in epoch milliseconds.
 */
@Composable
fun DatePick(
    info: State<DateTimePickInfo?>,
    datePickedAction : (Long) -> Unit,
    parentFragmentManager: FragmentManager,
    displayValue: State<String?>
) {
    // Nothing is drawn while info is null. The builder is not remembered, so a new picker is built
    // with the current info on each recomposition.
    info.value?.let {
        val datePicker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(info.value?.title)
            .setCalendarConstraints(createDatePickerConstraints(it.minDateTime, it.maxDateTime))
            // The picker counts days in UTC, so the local date is given as that day in UTC.
            .setSelection(it.initialDateTime.toInstant(ZoneOffset.UTC).toEpochMilli())
            .build()
        // Here "it" is the picker's Long selection, not the info.
        datePicker.addOnPositiveButtonClickListener { datePickedAction(it) }

        // Only show the picker when it is not already on screen
        val showDatePicker = {
            if (datePicker.dialog == null && !datePicker.isVisible) {
                datePicker.show(parentFragmentManager, "startDate")
            }
        }

        // A missing label shows as empty text, so the chip still appears when info is set but its
        // label is not.
        PrimarySoftChip(clickAction = showDatePicker, text = displayValue.value ?: "", icon = R.drawable.ic_calendar)
    }

}

/**
 * Shows a clock chip for one time. Only the hour and minute of info's initialDateTime are used, so
 * the range and title do not affect this picker.
 */
@Composable
fun TimePick(
    info: State<DateTimePickInfo?>,
    timePickedAction : (Int, Int) -> Unit,
    parentFragmentManager: FragmentManager,
    displayValue: State<String?>
) {
    info.value?.let {
        // The picker follows the device's 12 or 24 hour setting, so its clock matches the
        // system's.
        val is24Hour = DateFormat.is24HourFormat(LocalContext.current)
        val timePicker = MaterialTimePicker.Builder()
            .setTimeFormat(if (is24Hour) TimeFormat.CLOCK_24H else TimeFormat.CLOCK_12H)
            .setHour(it.initialDateTime.hour)
            .setMinute(it.initialDateTime.minute)
            .build()

        // Hour and minute are read from the picker when the user confirms, so the chosen time is
        // reported, not the initial one. For example, 2:15 PM on a 12-hour clock arrives as 14 and
        // 15.
        timePicker.addOnPositiveButtonClickListener { _ ->
            timePickedAction(timePicker.hour, timePicker.minute)
        }
        // Only show the picker when it is not already on screen
        val showTimePicker = {
            if (timePicker.dialog == null && !timePicker.isVisible) {
                timePicker.show(parentFragmentManager, "startTime")
            }
        }
        PrimarySoftChip(
            clickAction = showTimePicker,
            text = displayValue.value ?: "",
            icon = R.drawable.ic_time
        )
    }

}
