/*
 * Supplies the single route out of the welcome screen as a NavDirections value for the navigation
 * controller.
 */
package common

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galrelin.deskdragon.R

/**
 * Where the welcome screen leads (nav_graph.xml, welcomeFragment).
 */
class WelcomeFragmentDirections private constructor() {
    /**
     * The constructor is private, so this factory is the only way in.
     */
    companion object {
        /** "Get started": on to the sign-in screen. */
        fun toNextDirections(): NavDirections =
            ActionOnlyNavDirections(R.id.action_welcomeFragment_to_authFragment)
    }
}
