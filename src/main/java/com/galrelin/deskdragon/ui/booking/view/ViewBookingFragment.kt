/*
 * Displays one booking read-only and lets the user edit or delete it. The fragment binds its
 * layout to ViewBookingViewModel, wires the toolbar, delete and overflow buttons, then reacts to
 * the view model's LiveData. Booking data fills the duration view and amenity chips, and the floor
 * plan marks the booked desk. Delete passes through a confirmation dialog whose texts come from
 * the view model. Edit becomes a view-model action that routes to the booking creation screen with
 * the current booking.
 */
package com.galrelin.deskdragon.ui.booking.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.viewModels
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import common.BookingNavigationActions
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import com.galrelin.deskdragon.R
import com.galrelin.deskdragon.Screen
import com.galrelin.deskdragon.models.Booking
import com.galrelin.deskdragon.navigate
import com.galrelin.deskdragon.utils.dpToPx
import com.galrelin.deskdragon.utils.simpleAlert
import app.databinding.BaseViewBookingBinding
import app.floorplan.FloorPlanMode
import java.security.InvalidParameterException
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ViewBookingFragment : BaseFragment<BaseViewBookingBinding>() {

    companion object {
        /**
         * Delegates to BookingNavigationActions and is called only when the view model emits a
         * CreateBooking action.
         */
        private fun buildAction(booking: Booking): NavDirections {
            return BookingNavigationActions.ActionBuilder.build(booking)
        }
    }

    override val layoutId = R.layout.fragment_booking_view
    private val viewModel: ViewBookingViewModel by viewModels()

    private fun bindListeners() {
        binding.toolbar.setNavigationOnClickListener {
            onBackClicked(it)
        }
        binding.btnDelete.setOnClickListener {
            onDeleteClicked(it)
        }
        binding.btnMore.setOnClickListener {
            showOverflowMenu(it)
        }
    }

    private fun onBackClicked(view: View) {
        findNavController().navigateUp()
    }

    private fun onDeleteClicked(view: View) {
        showDeleteDialog()
    }

    private fun showOverflowMenu(view: View) {
        // requireContext throws when the fragment is detached, so this check skips the popup
        // instead of crashing.
        if (this.context != null) {
            val popup = PopupMenu(requireContext(), view)
            popup.setOnMenuItemClickListener { onOverflowItemSelected(it) }
            popup.menuInflater.inflate(R.menu.empty_menu, popup.menu)
            // Both items share group 1; item id 1 is edit, id 2 is delete
            popup.menu.add(1, Menu.FIRST, Menu.FIRST, "Edit")
            popup.menu.add(1, Menu.FIRST + 1, Menu.FIRST + 1, "Delete")
            popup.show()
        }
    }

    private fun onOverflowItemSelected(item: MenuItem): Boolean {
        // Any id other than Menu.FIRST falls through to the delete dialog. Returning true marks
        // the click as consumed.
        if (item.itemId == Menu.FIRST) {
            viewModel.editBooking()
        } else {
            showDeleteDialog()
        }
        return true
    }

    private fun showDeleteDialog() {
        // With no attached activity the builder is null and no dialog appears.
        val builder: MaterialAlertDialogBuilder? = activity?.let {
            MaterialAlertDialogBuilder(it).apply {
                // The three text LiveData must already hold string resource ids; a null value
                // makes the non-null assertion throw.
                setMessage(getString(viewModel.confirmationText.value!!))
                setTitle(getString(viewModel.headingText.value!!))
                setPositiveButton(getString(viewModel.actionButtonText.value!!)) { dialog, id ->
                    onDeleteConfirmed(dialog, id)
                }
                setNegativeButton(getString(R.string.delete_cancel), null)
            }
        }
        builder?.create()?.show()
    }

    /**
     * Only the positive button calls this. The deletion result arrives later through deleteResult.
     */
    private fun onDeleteConfirmed(dialog: DialogInterface, id: Int) {
        viewModel.deleteBooking()
    }

    private fun observeViewModel() {
        viewModel.floorplanLoad.observe(viewLifecycleOwner) {

        }
        viewModel.loadResult.observe(viewLifecycleOwner) {

        }
        viewModel.bookingData.observe(viewLifecycleOwner) {
            // A null booking leaves the duration view unchanged and adds no chips.
            if (it != null) {
                binding.durationView.booking = it
            }
            // Each amenity becomes one compact chip, 18 dp tall, labelled with the amenity name.
            it?.desk?.amenities?.forEach { amenity ->
                val chip = Chip(context).apply {
                    // Turning off the minimum touch target lets the chip actually shrink to 18 dp.
                    setEnsureMinTouchTargetSize(false)
                    setTextAppearance(R.style.TextAppearance_Deskdragon_Body3)
                    chipMinHeight = dpToPx(18).toFloat()
                    setHeight(dpToPx(18))
                    setPadding(0, 0, 0, 0)
                    chipEndPadding =  dpToPx(8).toFloat()
                    chipStartPadding =  dpToPx(8).toFloat()
                    text = amenity.name
                }
                binding.chipGroup.addView(chip)
            }
        }
        viewModel.error.observe(viewLifecycleOwner) {
            // Only the wrapped data is shown, so an error with null data shows nothing.
            it?.data?.let { error ->
                simpleAlert(context, error.message!!)?.show()
            }
        }
        viewModel.floorplan.observe(viewLifecycleOwner) {
            // The plan is drawn only if it has at least one rectangle or circle; text boxes alone
            // do not trigger drawing.
            if (it.rectangles.isNotEmpty() || it.circles.isNotEmpty()) {
                binding.floorPlanSelect.setRects(it.rectangles)
                binding.floorPlanSelect.setCircles(it.circles)
                binding.floorPlanSelect.setTextBoxes(it.textboxes)
                // bookingData must be loaded before the floor plan emits, or this assertion
                // throws.
                binding.floorPlanSelect.selectedDeskId = viewModel.bookingData.value!!.deskId
                binding.floorPlanSelect.setType(FloorPlanMode.VIEW)
            }
        }
        viewModel.deleteResult.observe(viewLifecycleOwner) {
            val message = getString(R.string.delete_deleted)
            Snackbar.make(binding.rootLayout, message, Snackbar.LENGTH_LONG).show()
            // The snackbar is shown first, then the fragment leaves the booking view.
            findNavController().navigateUp()
        }
        viewModel.action.observe(viewLifecycleOwner) {
            it.data?.let { action ->
                when (action.screen) {
                    Screen.CreateBooking -> {
                        navigate(buildAction(viewModel.bookingData.value!!))
                    }
                    else -> { throw InvalidParameterException("Can't navigate to ${action.screen}")}
                }
            }
        }
        // Empty observers keep these LiveData active for the view's lifetime; showDeleteDialog
        // reads their values directly.
        viewModel.headingText.observe(viewLifecycleOwner) {
        }
        viewModel.confirmationText.observe(viewLifecycleOwner) {
        }
        viewModel.actionButtonText.observe(viewLifecycleOwner) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout variables are assigned before the listeners and observers are attached.
        binding.viewModel = viewModel
        binding.fragment = this
        bindListeners()
        observeViewModel()
    }
}
