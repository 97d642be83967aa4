/*
 * Shows the bookings list screen, with two chips that switch between upcoming and past bookings,
 * driven by ListBookingsViewModel. onViewCreated binds the view model to the layout and creates
 * one BookingListAdapter. It hands that adapter to the observer, click-listener and list setup
 * steps. A chip click calls setUpcoming, the view model reloads, and the bookings observer pushes
 * the filtered list into the adapter. Tapping a row navigates to the detail screen.
 */
package com.galrelin.deskdragon.ui.booking.list

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import app.databinding.BaseBookingListBinding
import com.galrelin.deskdragon.R
import base.BaseFragment
import ui.BookingDirections
import ui.BookingListAdapter
import com.galrelin.deskdragon.utils.simpleAlert

class ListBookingsFragment: BaseFragment<BaseBookingListBinding>() {
    override val layoutId: Int = R.layout.fragment_booking_list

    private val viewModel: ListBookingsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewModel = viewModel
        // Lets LiveData expressions in the layout update themselves; tying them to the view
        // lifecycle detaches them when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        val bookingAdapter = BookingListAdapter()

        observeData(binding, bookingAdapter)
        setupClickListeners(binding, bookingAdapter)
        setupRecyclerView(binding, bookingAdapter)
    }

    private fun observeData(binding: BaseBookingListBinding, bookingListAdapter: BookingListAdapter) {
        // refreshSignal comes from a switchMap and map chain, and those only run while observed,
        // so this empty observer keeps requests going and handleResult running.
        viewModel.refreshSignal
            .observe(viewLifecycleOwner) { }

        viewModel.upcoming
            .observe(viewLifecycleOwner) { }

        viewModel.bookings.observe(viewLifecycleOwner) {
            bookingListAdapter.setBookings(it)
            // The whole list is redrawn, and scrolling to the top makes each filter switch start
            // at the first item.
            bookingListAdapter.notifyDataSetChanged()
            binding.layoutBookings.recyclerView.scrollToPosition(0)
        }

        viewModel.error
            .observe(viewLifecycleOwner) {
                val error = it.data
                // An alert appears only when the resource carries an error; an empty resource is
                // ignored.
                if (error != null) { simpleAlert(context, error.message!!)?.show() }
            }
    }

    private fun setupRecyclerView(binding: BaseBookingListBinding, bookingListAdapter: BookingListAdapter) {
        bookingListAdapter.onBookingClick = {
            val action = BookingDirections.toDetail(it)
            findNavController().navigate(action) }

        binding.layoutBookings.recyclerView.adapter = bookingListAdapter

        val divider = DividerItemDecoration(binding.layoutBookings.recyclerView.context, DividerItemDecoration.VERTICAL)
        // The transparent drawable adds space between rows instead of a visible line.
        divider.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_transparent)!!)
        binding.layoutBookings.recyclerView.addItemDecoration(divider)
    }

    private fun setupClickListeners(binding: BaseBookingListBinding, bookingListAdapter: BookingListAdapter) {
        // set default filter upcoming
        binding.chipUpcoming.isChecked = true

        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }

        // The chip toggles before this listener runs, so an unchecked upcoming chip means the
        // active chip was tapped; re-checking it keeps exactly one filter selected.
        binding.chipUpcoming.setOnClickListener {
            if (binding.chipUpcoming.isChecked) {
                binding.chipPast.isChecked = false
                viewModel.setUpcoming(true)
            } else {
                binding.chipUpcoming.isChecked = true
            }
        }

        binding.chipPast.setOnClickListener {
            if (binding.chipPast.isChecked) {
                binding.chipUpcoming.isChecked = false
                viewModel.setUpcoming(false)
            }
            // Runs after either branch, so tapping the already active past chip also leaves it
            // checked rather than clearing the filter.
            binding.chipPast.isChecked = true
        }
    }
}
