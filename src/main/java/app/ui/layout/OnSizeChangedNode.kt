/*
 * Wraps a size callback and fires it only when the reported size differs from the last one, then
 * stores that size. Two nodes are equal when they hold the same callback.
 */
package app.ui.layout

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.unit.IntSize

internal class OnSizeChangedNode(
    private val onSizeChanged: (IntSize) -> Unit,
    inspectorInfo: InspectorInfo.() -> Unit
) : InspectorValueInfo(inspectorInfo), SizeChangeModifier {
    /**
     * Starts at a negative sentinel, so the first non-negative size that is reported differs from
     * it and triggers the callback.
     */
    private var lastSize = IntSize(Int.MIN_VALUE, Int.MIN_VALUE)
    override fun updateSize(size: IntSize) {
        if (lastSize != size) {
            onSizeChanged.invoke(size)
            lastSize = size
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnSizeChangedNode) return false
        return onSizeChanged == other.onSizeChanged
    }

    override fun hashCode(): Int {
        return onSizeChanged.hashCode()
    }
}
