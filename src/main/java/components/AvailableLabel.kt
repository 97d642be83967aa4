/*
 * A thin composable that maps its building label parameters onto the shared primary-soft chip.
 */
package components

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import app.ui.chips.PrimarySoftChip

/**
 * A tappable building label: the building's name with its icon, drawn as a primary-soft chip.
 */
@Composable
fun AvailableLabel(
    onClick: () -> Unit,
    buildingName: String,
    @DrawableRes buildingIcon: Int
) {
    // The click handler is passed straight through, so the caller owns what the tap does.
    PrimarySoftChip(clickAction = onClick, text = buildingName, icon = buildingIcon)
}
