/*
 * Holds a floor plan's rectangles, circles, textboxes, desks and amenity lists as read from JSON,
 * and derives a bounding box over the shapes. The four min/max getters rescan the lists on every
 * access. fitScale combines them into one scale factor.
 */
package com.galrelin.deskdragon.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.galrelin.deskdragon.models.shapes.Circle
import com.galrelin.deskdragon.models.shapes.Rectangle
import com.galrelin.deskdragon.models.shapes.Textbox
import kotlin.math.max
import kotlin.math.min

@JsonClass(generateAdapter = true)
data class Floorplan(
    @Json(name = "rectangles")
    val rectangles: List<Rectangle>,

    @Json(name = "circles")
    val circles: List<Circle>,

    @Json(name = "textboxes")
    val textboxes: List<Textbox>,

    @Json(name = "desks")
    val desks: Map<Long, Desk>?,

    @Json(name = "desk_amenities")
    val amenities: Map<Int, List<Amenity>>?
) {
    /**
     * Circles count by their left edge (x minus r). An empty list contributes 0 rather than being
     * skipped, which pulls the box to include 0: with circles whose left edge is 10 and no
     * textboxes, minX is 0, not 10.
     */
    val minX
        get() = min(
                circles.minByOrNull { it.x - it.r }?.let { it.x - it.r } ?: 0,
                min(
                        textboxes.minByOrNull { it.x }?.x ?: 0,
                        rectangles.minByOrNull { it.left }?.left ?: 0
                )
        )

    val minY
        get() = min(
                circles.minByOrNull { it.y - it.r }?.let { it.y - it.r } ?: 0,
                min(
                        textboxes.minByOrNull { it.y }?.y ?: 0,
                        rectangles.minByOrNull { it.top }?.top ?: 0
                )
        )

    /**
     * Maxima follow the same rule: if every shape lies at negative x and any list is empty, maxX
     * is 0.
     */
    val maxX
        get() = max(
                circles.maxByOrNull { it.x + it.r }?.let { it.x + it.r } ?: 0,
                max(
                        textboxes.maxByOrNull { it.right }?.right ?: 0,
                        rectangles.maxByOrNull { it.right }?.right ?: 0
                )
        )

    val maxY
        get() = max(
                circles.maxByOrNull { it.y + it.r }?.let { it.y + it.r } ?: 0,
                max(
                        textboxes.maxByOrNull { it.bottom }?.bottom ?: 0,
                        rectangles.maxByOrNull { it.bottom }?.bottom ?: 0
                )
        )

    /**
     * Returns the larger of the width and height ratios, so dividing the plan by it fits both
     * limits. A span of 400 by 100 in a 200 by 200 area gives max(2, 0.5) = 2. A zero limit gives
     * Infinity, or NaN when the span is also 0.
     */
    fun fitScale(maxWidth: Float, maxHeight: Float): Float = max(
            (maxX - minX) / maxWidth,
            (maxY - minY) / maxHeight
    )
}
