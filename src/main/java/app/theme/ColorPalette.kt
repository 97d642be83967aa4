/*
 * Holds the fixed colors that the light and dark schemes and the Colors extensions in AppTheme
 * pick from. Several tones repeat the same value, so editing one leaves its twins unchanged.
 */
package app.theme

import androidx.compose.ui.graphics.Color

object ColorPalette {
    /**
     * Used for the dark theme's primary, variant and secondary, and for primaryDark on dark.
     */
    val tone01 : Color = Color(0xFF62B0E8)
    val tone02 : Color = Color(0xFF2680C3)
    private val tone03 : Color = Color(0xFF62B0E8)
    private val tone04 : Color = Color(0xFF2680C3)
    private val tone05 : Color = Color(0xFFB8DFF8)
    val tone06 : Color = Color(0xFF0F609B)
    val tone07 : Color = Color(0xFF2680C3)
    private val tone08 : Color = Color(0xFF2680C3)
    val tone09 : Color = Color(0xFFBA2525)
    private val tone10 : Color = Color(0xFF911111)
    val tone11 : Color = Color(0xFF3EBD93)
    private val tone12 : Color = Color(0xFFC6F7E2)
    private val tone13 : Color = Color(0xFF0C6B58)
    /**
     * Used for the light background and surface, and for dark theme foreground text.
     */
    val tone14 : Color = Color(0xFFFFFFFF)
    val tone15 : Color = Color(0xFF102A43)
    /**
     * Used for light foreground text, and for the dark background and surface.
     */
    val tone16 : Color = Color(0xFF334E68)
    private val tone17 : Color = Color(0xFF515151)
    private val tone18 : Color = Color(0xFFEEEEEE)
    val tone19 : Color = Color(0xFFC9C9C9)
    val tone20 : Color = Color(0xFF2680C3)
    val tone21 : Color = Color(0xFF5F5D5D)
    val tone22 : Color = Color(0xFF0F609B)
    val tone23 : Color = Color(0xFFE9F2F9)
    val tone24 : Color = Color(0xFFC6F7E2)
    val tone25 : Color = Color(0xFF063C32)
    val tone26 : Color = Color(0xFF780A0A)
    val tone27 : Color = Color(0xFFFDF3F3)
}
