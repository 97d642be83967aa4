/*
 * A Moshi-mapped text shape whose right and bottom edges are measured from the text's drawn bounds
 * at the resolved size, using a new paint on each read.
 */
package com.galrelin.deskdragon.models.shapes

import android.graphics.Rect
import android.text.TextPaint
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Textbox(
    var x: Int,
    var y: Int,
    var text: String,
    @Json(name = "font_size") var textSize: Int?,
    var fill: String?,
) {
    /**
     * A missing font_size falls back to 11, so a null textSize still measures.
     */
    val resolvedTextSize get() = textSize ?: 11

    val right: Int
        get() {
            val paint = TextPaint()
            paint.textSize = resolvedTextSize.toFloat()

            val bounds = Rect()
            // The bounds cover only the drawn glyphs, so empty text gives a width of 0 and right
            // equals x.
            paint.getTextBounds(text, 0, text.length, bounds)
            return x + bounds.width()
        }

    val bottom: Int
        get() {
            val paint = TextPaint()
            paint.textSize = resolvedTextSize.toFloat()

            val bounds = Rect()
            paint.getTextBounds(text, 0, text.length, bounds)
            return y + bounds.height()
        }
}
