/*
 * Builds the NavDirections for leaving the dashboard. Routes without arguments use
 * ActionOnlyNavDirections, and the rest use the private Route class. Its bundle keys, such as
 * booking, desk and questionnaire_instance_id, must match the argument names the destinations
 * read.
 */
package base

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galrelin.deskdragon.R
import com.galrelin.deskdragon.models.Booking
import com.galrelin.deskdragon.models.Desk

/**
 * The routes out of the Today screen (nav_graph.xml, newMainFragment), with the arguments each
 * destination reads from its SavedStateHandle.
 */
object DashboardRoutes {

    /** One route with its argument bundle. */
    private class Route(override val actionId: Int, override val arguments: Bundle = Bundle()) : NavDirections

    fun listBookings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newMainFragment_to_listBookingsFragment)

    /** Signed out: the global sign-in action. */
    fun signIn(): NavDirections = ActionOnlyNavDirections(R.id.action_global_signIn)

    fun settings(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newMainFragment_to_settingsFragment)

    /** The QR code scanner that checks in at a desk. */
    fun checkIn(): NavDirections =
        ActionOnlyNavDirections(R.id.action_newMainFragment_to_checkInFragment)

    /** A new booking (booking null) or an edit; desk is the preferred desk, if any. */
    fun createBooking(booking: Booking?, desk: Desk?): NavDirections =
        Route(R.id.action_newMainFragment_to_createBookingFragment, Bundle().apply {
            // putParcelable accepts null, so a new booking sends the booking key with a null value
            // instead of leaving it out.
            putParcelable("booking", booking)
            putParcelable("desk", desk)
        })

    fun viewBooking(booking: Booking): NavDirections =
        Route(R.id.action_newMainFragment_to_viewBookingFragment, Bundle().apply {
            putParcelable("booking", booking)
        })

    /** The questionnaire instance to answer, by id. */
    fun questionnaire(id: Long): NavDirections =
        Route(R.id.action_newMainFragment_to_questionFragment, Bundle().apply {
            // Stored as a long under this key, so the destination must read it back with the same
            // key and type.
            putLong("questionnaire_instance_id", id)
        })
}
