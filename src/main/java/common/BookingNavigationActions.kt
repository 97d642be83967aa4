/*
 * Builds the navigation directions for leaving the booking view to edit a booking, with the
 * booking packed into the arguments.
 */
package common

import android.os.Bundle
import androidx.navigation.NavDirections
import com.galrelin.deskdragon.R
import com.galrelin.deskdragon.models.Booking

/**
 * Routes out of the booking view (nav_graph.xml, viewBookingFragment).
 */
object BookingNavigationActions {

    /**
     * build returns a new NavDirections each time it is called.
     */
    object ActionBuilder {
        /** Edit [booking] on the create-booking screen, which reads it as "booking". */
        fun build(booking: Booking): NavDirections = object : NavDirections {
            override val actionId: Int = R.id.action_viewBookingFragment_to_createBookingFragment
            // The key must be "booking", the name the create screen reads; the bundle is built
            // once per returned directions object.
            override val arguments: Bundle = Bundle().apply { putParcelable("booking", booking) }
        }
    }
}
