/*
 * Holds reusable composable lambdas for the desk confirmation sheet: three text labels and two
 * inert buttons that wrap the Available and Busy labels as status badges. The labels are typed as
 * RowScope lambdas so they can be passed straight into a Button content slot, as the two buttons
 * do.
 */
package com.galrelin.deskdragon.ui.booking.create

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.onPrimarySoft
import app.theme.onSuccess

object ConfirmDeskSheetComposables {
    val availableLabel: @Composable RowScope.() -> Unit = {
        Text("Available", color = MaterialTheme.colors.onPrimarySoft, fontWeight = FontWeight.Bold)
    }

    /**
     * Disabled with an empty onClick, so it only displays status. A defaultMinSize of 1dp lowers
     * Button's default minimum size, so the badge sizes to its label plus the 20dp by 2dp padding.
     * Zero elevation keeps it flat.
     */
    val blankButton: @Composable () -> Unit = {
        Button(
            onClick = {},
            enabled = false,
            colors = ButtonDefaults.buttonColors(MaterialTheme.colors.onSuccess),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 2.dp),
            modifier = Modifier.defaultMinSize(minWidth = 1.dp, minHeight = 1.dp),
            content = availableLabel)
    }

    val hideLabel: @Composable RowScope.() -> Unit = {
        Text(
            "Hide",
            color = MaterialTheme.colors.onBackground,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.h6
        )
    }

    val busyLabel: @Composable RowScope.() -> Unit = {
        Text("Busy", color = MaterialTheme.colors.onError, fontWeight = FontWeight.Bold)
    }

    /**
     * Uses the same inert badge layout as blankButton, but passes the error color and shows
     * busyLabel.
     */
    val blankButtonAlt: @Composable () -> Unit = {
        Button(
            onClick = {},
            enabled = false,
            colors = ButtonDefaults.buttonColors(MaterialTheme.colors.error),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            contentPadding = PaddingValues(horizontal = 20.dp, vertical = 2.dp),
            modifier = Modifier.defaultMinSize(minWidth = 1.dp, minHeight = 1.dp),
            content = busyLabel
        )
    }
}
