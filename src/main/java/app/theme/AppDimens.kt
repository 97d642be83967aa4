/*
 * Defines the Material corner shapes that the app theme hands to MaterialTheme.
 */
package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

object AppDimens {
    val dimens = run {
        // Shared by the medium and large shapes; large rounds only its top corners.
        val cornerRadius = 20
        Shapes(
            small = RoundedCornerShape(60.dp),
            medium = RoundedCornerShape(cornerRadius.dp),
            large = RoundedCornerShape(topStart = cornerRadius.dp, topEnd = cornerRadius.dp)
        )
    }
}
