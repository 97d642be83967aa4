package com.galrelin.deskdragon

import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import java.security.InvalidParameterException

/**
 * Navigates to the given destination via the app's
 * [NavController]
 *
 * @param directions where to navigate
 *
 * @throws InvalidParameterException if this fragment's ID and the action ID in [directions] are the same.
 *
 * @see NavController.navigate
 */
@Throws(InvalidParameterException::class)
internal fun Fragment.navigate(directions: NavDirections) {
    // Fails fast when the fragment's ID equals the action ID, instead of asking the NavController
    // to navigate.
    if (this.id == directions.actionId) throw InvalidParameterException(
        "Can't navigate to ${directions.actionId}"
    )

    // findNavController throws IllegalStateException if this fragment has no NavController.
    findNavController()
        .navigate(directions)
}
