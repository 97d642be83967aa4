/*
 * Applies each transform gesture to the shared floor plan state: zoom multiplies the scale, pan
 * and centroid move the offset in canvas units, and rotation adds to a running total.
 */
package app.floorplan

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class FloorPlanPanGesture(
    private val scaleState: MutableState<Float>,
    private val offsetState: MutableState<Offset>,
    private val rotationState: MutableState<Float>
) : (Offset, Offset, Float, Float) -> Unit {

    /**
     * Pan is divided by the old scale, so at zoom 1 and scale 2 a 100-pixel drag shifts the offset
     * 50 units against the drag.
     */
    override fun invoke(centroid: Offset, pan: Offset, zoom: Float, rotation: Float) {
        val previousScale = scaleState.value
        val newScale = scaleState.value * zoom
        // Keeps the point under the gesture centroid fixed while zooming
        offsetState.value = (offsetState.value + centroid / previousScale) -
            (centroid / newScale + pan / previousScale)
        scaleState.value = newScale
        // Rotation degrees accumulate in rotationState.
        rotationState.value = rotationState.value + rotation
    }

}
