/*
 * Supplies the one route out of the settings screen, the global sign-in action, as a NavDirections
 * value for the navigation controller.
 */
package base

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galrelin.deskdragon.R

/**
 * Where the settings screen leads (nav_graph.xml, settingsFragment).
 */
class SettingsFragmentDirections private constructor() {
    /**
     * The private constructor leaves only the companion's factory, so callers never create an
     * instance.
     */
    companion object {
        /** After sign-out: the global sign-in action, which clears the back stack. */
        fun actionGlobalSignIn(): NavDirections = ActionOnlyNavDirections(R.id.action_global_signIn)
    }
}
