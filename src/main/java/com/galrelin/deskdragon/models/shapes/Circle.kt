/*
 * Holds a circle parsed from JSON, with an optional desk and an untyped fill, and turns its
 * integer center and radius into floats by dividing by a scale.
 */
package com.galrelin.deskdragon.models.shapes

import androidx.compose.ui.geometry.Offset

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.galrelin.deskdragon.models.Desk

@JsonClass(generateAdapter = true)
data class Circle(
    @Json(name = "desk_id")
    val deskId: Int?,
    @Json(name = "x")
    val x: Int,
    @Json(name = "y")
    val y: Int,
    @Json(name = "r")
    val r: Int,
    @Json(name = "fill")
    val fill: Any?,
    @Json(name = "desk")
    val desk: Desk?,
) {
    /**
     * For example, x 100 at scale 2 gives 50f, so a larger scale shrinks the drawing.
     */
    fun getScaledPosition(scale: Float): Offset {
        return Offset(
            x / scale,
            y / scale,
        )
    }

    fun getScaledRadius(scale: Float): Float {
        return r / scale;
    }
}
