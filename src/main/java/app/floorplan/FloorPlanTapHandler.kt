/*
 * Turns a tap into canvas coordinates by undoing pan and zoom, stores it in targetState, and sets
 * checkSelection so the next draw hit-tests it.
 */
package app.floorplan

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class FloorPlanTapHandler(
    private val offsetState: MutableState<Offset>,
    private val scaleState: MutableState<Float>,
    private val targetState: MutableState<Offset>,
    private val checkSelection: MutableState<Boolean>
) : (Offset) -> Unit {

    override fun invoke(offset: Offset) {
        val transformedOffset = offset + offsetState.value * scaleState.value
        // Example: at scale 2 and offset (50, 0), a tap at (100, 40) gives (100, 20).
        targetState.value = transformedOffset / scaleState.value
        checkSelection.value = true
    }

}
