/*
 * A modifier element that receives size updates through updateSize.
 */
package app.ui.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize

internal interface SizeChangeModifier : Modifier.Element {
    fun updateSize(size: IntSize)
}
