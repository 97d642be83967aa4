/*
 * Describes a node: whether it is attached, its measure scope and its layout direction.
 */
package app.ui.layout

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.LayoutDirection

internal interface LayoutNodeInfo {
    val isAttached: Boolean

    val measureScope: MeasureScope

    val layoutDirection: LayoutDirection
}
