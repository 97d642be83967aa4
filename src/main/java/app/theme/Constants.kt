/*
 * Maps the four desk states on the floor plan to fixed ColorPalette tones, so changing a palette
 * tone changes the matching desk colour as well.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Desk fill colours on the Compose floor plan. Plain values, so they can be read outside
 * composition.
 */
object Constants {
    val colorDeskUnavailable: Color = ColorPalette.tone19
    val colorDeskSelected: Color = ColorPalette.tone02
    val colorDeskBooked: Color = ColorPalette.tone09
    val colorDeskAvailable: Color = ColorPalette.tone11
}
