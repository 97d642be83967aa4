/*
 * Holds a rectangle parsed from JSON with an optional rotation in degrees, and derives its scaled
 * corners, center and size by dividing integer coordinates by a scale. The left, top, right and
 * bottom edges pass the four unscaled corners through rotatePoint around the center using
 * rotationFloat. Each edge then takes the extreme x or y of those points. Every read of an edge
 * rebuilds all four points.
 */
package com.galrelin.deskdragon.models.shapes

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.galrelin.deskdragon.models.Desk

import app.floorplan.rotatePoint

import java.util.Comparator

@JsonClass(generateAdapter = true)
data class Rectangle(
    @Json(name = "desk_id")
    val deskId: Int?,
    @Json(name = "x")
    val x: Int,
    @Json(name = "y")
    val y: Int,
    @Json(name = "width")
    val width: Int,
    @Json(name = "height")
    val height: Int,
    @Json(name = "fill")
    val fill: Any?,
    @Json(name = "desk")
    val desk: Desk?,

    @Json(name = "rotate_degrees")
    val rotation: Int? = 0,
) {
    /**
     * A null rotation, as from an explicit JSON null, counts as 0, so callers need not check
     * rotation themselves.
     */
    val rotationDegrees: Int
        get() = rotation ?: 0;

    val rotationFloat: Float
        get() = rotationDegrees.toFloat()

    /** The rotation in degrees, 0 when none is given. */
    val angle: Int
        get() = rotationDegrees

    /**
     * The default scale of 1 returns the raw size as floats.
     */
    fun getScaledSize(scale: Float = 1f): Size {
        return Size(
            width / scale,
            height / scale,
        )
    }

    /**
     * Top left is the stored x and y, scaled, while the other corners add width and/or height
     * before dividing.
     */
    fun getScaledTopLeft(scale: Float = 1f): Offset {
        return Offset(
            x / scale,
            y / scale,
        )
    }

    fun getScaledTopRight(scale: Float = 1f): Offset {
        return Offset(
            (x + width) / scale,
            y / scale,
        )
    }

    fun getScaledBottomLeft(scale: Float = 1f): Offset {
        return Offset(
            x / scale,
            (y + height) / scale,
        )
    }

    fun getScaledBottomRight(scale: Float = 1f): Offset {
        return Offset(
            (x + width) / scale,
            (y + height) / scale,
        )
    }

    /**
     * width / 2 and height / 2 are integer divisions done before scaling, so x 10 with width 5
     * gives 12 rather than 12.5.
     */
    fun getScaledCenter(scale: Float = 1f): Offset {
        return Offset(
            (x + width / 2) / scale,
            (y + height / 2) / scale,
        )
    }

    // Edges of the bounding box around the corners rotated about the center.
    val left: Int
        get() = listOf(
            rotatePoint(getScaledTopLeft(), getScaledCenter(), rotationFloat),
            rotatePoint(getScaledTopRight(), getScaledCenter(), rotationFloat),
            rotatePoint(getScaledBottomLeft(), getScaledCenter(), rotationFloat),
            rotatePoint(getScaledBottomRight(), getScaledCenter(), rotationFloat),
        ).minWith(Comparator.comparingInt<Offset> { it.x.toInt() }).x.toInt()
    /**
     * Every edge uses scale 1, so results are in unscaled units, and toInt truncates toward zero
     * before comparing, so -3.7 becomes -3.
     */
    val top: Int
        get() = listOf(
            rotatePoint(getScaledTopLeft(), getScaledCenter(), rotationFloat),
            rotatePoint(getScaledTopRight(), getScaledCenter(), rotationFloat),
            rotatePoint(getScaledBottomLeft(), getScaledCenter(), rotationFloat),
            rotatePoint(getScaledBottomRight(), getScaledCenter(), rotationFloat),
        ).minWith(Comparator.comparingInt<Offset> { it.y.toInt() }).y.toInt()
    val right: Int
        get() = listOf(
            rotatePoint(getScaledTopLeft(), getScaledCenter(), rotationFloat),
            rotatePoint(getScaledTopRight(), getScaledCenter(), rotationFloat),
            rotatePoint(getScaledBottomLeft(), getScaledCenter(), rotationFloat),
            rotatePoint(getScaledBottomRight(), getScaledCenter(), rotationFloat),
        ).maxWith(Comparator.comparingInt<Offset> { it.x.toInt() }).x.toInt()
    /**
     * Compares and returns the same truncated value, so the result is the largest truncated y
     * among the four rotated corners.
     */
    val bottom: Int
        get() = listOf(
            rotatePoint(getScaledTopLeft(), getScaledCenter(), rotationFloat),
            rotatePoint(getScaledTopRight(), getScaledCenter(), rotationFloat),
            rotatePoint(getScaledBottomLeft(), getScaledCenter(), rotationFloat),
            rotatePoint(getScaledBottomRight(), getScaledCenter(), rotationFloat),
        ).maxWith(Comparator.comparingInt<Offset> { it.y.toInt() }).y.toInt()
}
