/*
 * Hosts the booking-creation screen as Compose content inside a fragment. It hands the screen its
 * view model, the fragment itself and the parent fragment manager. Once the view exists, it
 * subscribes to the view model's default start and end times, tied to the view's lifecycle.
 */
package com.galrelin.deskdragon.ui.booking.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels

class CreateBookingFragment : BaseCreateBookingFragment() {

    private val viewModel: CreateBookingViewModel by viewModels()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle ends, so it follows the
            // view rather than the fragment.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                CreateBookingScreen(viewModel, this@CreateBookingFragment, parentFragmentManager)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observe LiveData from ViewModel
        observeLiveData()
    }

    private fun observeLiveData() {
        // Observe start and end time
        viewModel.defaultStartTime.observe(viewLifecycleOwner) { }
        viewModel.defaultEndTime.observe(viewLifecycleOwner) { }
    }
}
