package app.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.galrelin.deskdragon.R

/**
 * Nunito, the font the View-based screens use, in its regular and bold weights.
 */
val appFontFamily = FontFamily(
    Font(R.font.nunito_regular),
    Font(R.font.nunito_bold, FontWeight.Bold)
)

/**
 * Material type scale with every style set in [appFontFamily].
 */
val Typography = Typography(defaultFontFamily = appFontFamily)
