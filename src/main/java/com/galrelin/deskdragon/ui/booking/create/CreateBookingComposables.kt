/*
 * Holds reusable composable lambdas for the booking screens: a Dismiss label, a plain Error text
 * and a back arrow icon. Callers pass them directly as content slots.
 */
package com.galrelin.deskdragon.ui.booking.create

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

object CreateBookingComposables {

    /**
     * The RowScope receiver lets this lambda go where a button expects its row content.
     */
    val dismissButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = "Dismiss")
    }

    val errorTextContent: @Composable () -> Unit = {
        Text(text = "Error")
    }

    val backIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = "Back Icon"
        )
    }
}
