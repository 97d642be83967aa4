/*
 * Builds the navigation action that opens one booking from the booking list, carrying the booking
 * as a Parcelable argument.
 */
package ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galrelin.deskdragon.R
import com.galrelin.deskdragon.models.Booking

/**
 * Routes out of the booking list (nav_graph.xml, listBookingsFragment).
 */
object BookingDirections {
    /** Open [booking] in the booking view, which reads it as "booking". */
    fun toDetail(booking: Booking): NavDirections = object : NavDirections {
        // Navigation looks this action up from the current destination, so these directions only
        // work while the list is shown.
        override val actionId: Int = R.id.action_listBookingsFragment_to_viewBookingFragment
        override val arguments: Bundle = Bundle().apply { putParcelable("booking", booking) }
    }
}
