/*
 * Gives the sign-in screen its one navigation action as argument-free NavDirections. The private
 * constructor leaves the companion function as the only way in.
 */
package base

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.galrelin.deskdragon.R

/**
 * Where the sign-in screen leads (nav_graph.xml, authFragment).
 */
class AuthFragmentDirections private constructor() {
    companion object {
        /** Signed in: on to Today, clearing the sign-in screens from the back stack. */
        fun actionAuthFragmentToNewMainFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_authFragment_to_newMainFragment)
    }
}
