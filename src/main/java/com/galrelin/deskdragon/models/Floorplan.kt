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
     * Each empty list contributes 0, so the result is never above 0 while any list is empty. A
     * circle at x=10 with r=3 reaches 7.
     */
    val minX
        get() = min(
                circles.minBy { it.x - it.r }?.let { it.x - it.r } ?: 0,
                min(
                        textboxes.minBy { it.x }?.x ?: 0,
                        rectangles.minBy { it.smallestX }?.smallestX ?: 0
                )
        )

    val minY
        get() = min(
                circles.minBy { it.y - it.r }?.let { it.y - it.r } ?: 0,
                min(
                        circles.minBy { it.y }?.y ?: 0,
                        rectangles.minBy { it.smallestY }?.smallestY ?: 0
                )
        )

    /**
     * Each empty list contributes 0, so the result is never below 0 while any list is empty.
     */
    val maxX
        get() = max(
                circles.maxBy { it.x + it.r }?.let { it.x + it.r } ?: 0,
                max(
                        textboxes.maxBy { it.largestX }?.largestX ?: 0,
                        rectangles.maxBy { it.largestX }?.largestX ?: 0
                )
        )

    val maxY
        get() = max(
                circles.maxBy { it.y + it.r }?.let { it.y + it.r } ?: 0,
                max(
                        textboxes.maxBy { it.largestY }?.largestY ?: 0,
                        rectangles.maxBy { it.largestY }?.largestY ?: 0
                )
        )

    /**
     * The larger ratio wins, so dividing the span by it fits both axes. A 200×100 span in 100×100
     * gives max(2, 1) = 2. A zero limit yields Infinity or NaN.
     */
    fun fitScale(maxWidth: Float, maxHeight: Float): Float = max(
            (maxX - minX) / maxWidth,
            (maxY - minY) / maxHeight
    )
}
