package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.rememberSystemUiController

/**
 * Built once when the file's top-level properties initialize, not on every recomposition.
 */
private val lightColors: Colors = run {
    lightColors(
        primary = ColorPalette.tone02,
        onPrimary = ColorPalette.tone14,
        primaryVariant = ColorPalette.tone06,
        secondary = ColorPalette.tone07,
        onSecondary = ColorPalette.tone14,
        error = ColorPalette.tone27,
        onError = ColorPalette.tone26,
        background = ColorPalette.tone14,
        onBackground = ColorPalette.tone16,
        surface = ColorPalette.tone14,
        onSurface = ColorPalette.tone16
        )
}

/**
 * tone01 serves as primary, primaryVariant and secondary alike.
 */
private val darkColors: Colors = run {
    darkColors(
        primary = ColorPalette.tone01,
        onPrimary = ColorPalette.tone16,
        primaryVariant = ColorPalette.tone01,
        secondary = ColorPalette.tone01,
        onSecondary = ColorPalette.tone16,
        error = ColorPalette.tone09,
        onError = ColorPalette.tone14,
        background = ColorPalette.tone16,
        onBackground = ColorPalette.tone14,
        surface = ColorPalette.tone16,
        onSurface = ColorPalette.tone14
        )
}

/**
 * Returns primarySoft color for the current [Colors]
 */
val Colors.primarySoft: Color
    @Composable
    get() {
        // isLight is read, but the result is the same for both themes
        isLight
        return ColorPalette.tone23
    }

/**
 * Returns color for option used with primarySoft color as background
 */
val Colors.onPrimarySoft: Color
    @Composable
    get() {
        // isLight is read, but the result is the same for both themes
        isLight
        return ColorPalette.tone22
    }

/**
 * Returns color for success for the current [Colors]
 */
val Colors.success: Color
    @Composable
    get() {
        // isLight is read, but the result is the same for both themes
        isLight
        return ColorPalette.tone24
    }

/**
 * Returns foreground color for background success color for the current [Colors]
 */
val Colors.onSuccess: Color
    @Composable
    get() {
        // isLight is read, but the result is the same for both themes
        isLight
        return ColorPalette.tone25
    }

/**
 * Returns the dark primary color, which differs between light and dark [Colors].
 */
val Colors.primaryDark: Color
    @Composable
    get() {
        // tone15 on the light theme, tone01 on the dark theme.
        return if (isLight) ColorPalette.tone15
        else ColorPalette.tone01
    }

/**
 * darkTheme defaults to the system setting. Pass it explicitly to force one palette.
 */
@Composable
fun DeskDragonTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable (() -> Unit)
) {

    // Only a reference swap, since both palettes are prebuilt.
    val colorTheme = if(darkTheme) darkColors else lightColors

    val systemUiController: SystemUiController = rememberSystemUiController()

    // colorTheme derives from darkTheme, so these keys re-apply the bar colors whenever the
    // palette flips or a new controller is remembered.
    DisposableEffect(systemUiController, darkTheme) {
        // Dark icons on the light surface tone14, light icons on the dark surface tone16.
        systemUiController.setSystemBarsColor(color = colorTheme.surface, darkIcons = !darkTheme)
        EmptyDisposable()
    }

    // small corners are 60dp, medium 20dp, and large 20dp on the top corners only.
    MaterialTheme(
        colors = colorTheme,
        typography = Typography,
        shapes = AppDimens.dimens,
        content = content
    )
}

/**
 * Returns the text color of the floor names in the building and floor selector.
 */
val Colors.floorTextColor: Color
    @Composable
    get() {
        // The on-background tones: tone16 on the light theme, tone14 on the dark theme.
        return if (isLight) ColorPalette.tone16
        else ColorPalette.tone14
    }
