/*
 * Draws a booking as a horizontal timeline, with start day and time on the left, the duration and
 * its label centred, and end day and time on the right. A dashed line runs between two filled
 * circles, and a clock icon sits on a white square in the middle. Setting booking triggers a
 * redraw. Each onDraw recomputes the shared bounds square, then paints the texts, the line, the
 * circles and finally the square. All sizes are fixed pixel values except the 14sp fonts.
 */
package com.galrelin.deskdragon.ui.shared

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.galrelin.deskdragon.R
import com.galrelin.deskdragon.models.Booking
import com.galrelin.deskdragon.utils.spToPx

class DurationView : View {

    /**
     * Null is allowed: the redraw then shows only the line, circles and icon, because drawTexts
     * returns before drawing any text.
     */
    var booking: Booking? = null
        set(value) {
            field = value

            invalidate()
        }

    private var circleInset : Float = 50F
    private var circleRadius : Float = 15F
    /**
     * Property initialisers run top to bottom, so this reads circleRadius correctly only because
     * that is declared above; the result is 2 × 15 = 30.
     */
    private var horizontalMargin : Float = 2 * circleRadius
    private var verticalMargin : Float = 25F
    private var strokePadding : Float = 5F
    private var dashGap : Float = 15F

    /**
     * Every text size is 14sp converted to pixels once at construction; getFont returns a nullable
     * Typeface, and a null leaves the paint on its default face.
     */
    private var primaryFontSize : Float = spToPx(14F, context)
    private var primaryFont: Typeface? = ResourcesCompat.getFont(context, R.font.nunito_bold)
    private var secondaryFontSize : Float = spToPx(14F, context)
    private var secondaryFont: Typeface? = ResourcesCompat.getFont(context, R.font.nunito_regular)
    private var titleFontSize : Float = spToPx(14F, context)
    private var titleFont: Typeface? = ResourcesCompat.getFont(context, R.font.nunito_bold)
    private var subtitleFontSize : Float = spToPx(14F, context)
    private var subtitleFont: Typeface? = ResourcesCompat.getFont(context, R.font.nunito_bold)
    private var endDayFontSize : Float = spToPx(14F, context)
    private var endDayFont: Typeface? = ResourcesCompat.getFont(context, R.font.nunito_bold)
    private var labelFontSize : Float = spToPx(14F, context)
    private var labelFont: Typeface? = ResourcesCompat.getFont(context, R.font.nunito_regular)

    private var defaultWidth : Int = 150

    private var clockIcon : Drawable = ContextCompat.getDrawable(context, R.drawable.ic_time)!!

    /**
     * Rewritten on every onDraw before use; drawCircles and drawDashedLine take their y from its
     * centre, and drawBackground fills it.
     */
    private var bounds : Rect = Rect(0, 0, 0, 0)

    private val white = ContextCompat.getColor(context, R.color.dd_white)
    private val black = ContextCompat.getColor(context, R.color.dd_black)
    private val gst = ContextCompat.getColor(context, R.color.deskdragon_chip_neutral_background_color)

    /**
     * Scratch rects filled by getTextBounds during drawTexts; later lines read earlier results, so
     * primaryTextBounds must be measured before the start time and duration are placed.
     */
    private var primaryTextBounds : Rect = Rect()
    private var secondaryTextBounds : Rect = Rect()
    private var titleTextBounds : Rect = Rect()
    private var subtitleTextBounds : Rect = Rect()
    private var endDayTextBounds : Rect = Rect()
    private var labelTextBounds : Rect = Rect()

    /**
     * Stroke width is 15 / 3 = 5 px, and the dash pattern draws 15 px then skips 15 px.
     */
    private var dottedPaint = Paint().apply {
        color = gst
        style = Paint.Style.STROKE
        strokeWidth = dashGap / 3F
        pathEffect = DashPathEffect(floatArrayOf(dashGap, dashGap), 0F)
    }

    private var circlePaint = Paint().apply {
        color = gst
    }

    private var backgroundPaint = Paint().apply {
        color = white
    }

    private var primaryTextPaint = Paint().apply {
        color = black
        textSize = primaryFontSize
        typeface = primaryFont
    }

    private var secondaryTextPaint = Paint().apply {
        color = black
        textSize = secondaryFontSize
        typeface = secondaryFont
    }

    private var titleTextPaint = Paint().apply {
        color = black
        textSize = titleFontSize
        typeface = titleFont
    }

    private var subtitleTextPaint = Paint().apply {
        color = black
        textSize = subtitleFontSize
        typeface = subtitleFont
    }

    private var endDayTextPaint = Paint().apply {
        color = black
        textSize = endDayFontSize
        typeface = endDayFont
    }

    private var labelTextPaint = Paint().apply {
        color = black
        textSize = labelFontSize
        typeface = labelFont
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle) {
    }

    private fun drawCircles(canvas: Canvas) {
        canvas.drawCircle(circleInset, bounds.centerY().toFloat(), circleRadius, circlePaint)
        canvas.drawCircle(width - circleInset, bounds.centerY().toFloat(), circleRadius, circlePaint)
    }

    private fun drawBackground(canvas: Canvas) {
        canvas.drawRect(bounds, backgroundPaint)

        clockIcon.bounds = bounds
        clockIcon.draw(canvas)
    }

    /**
     * The line starts horizontalMargin past each circle centre, 50 + 30 = 80 px from each edge,
     * which leaves a 15 px gap beyond each 15 px radius.
     */
    private fun drawDashedLine(canvas: Canvas) {
        canvas.drawLine((circleInset + horizontalMargin), bounds.centerY().toFloat(), (width - circleInset - horizontalMargin), bounds.centerY().toFloat(), dottedPaint)
    }

    /**
     * Three columns share a baseline at 4 × 30 = 120 px. Left texts start at x = 0, centred texts
     * subtract half their width from width / 2, and right texts end circleRadius short of the
     * edge. Second rows drop one text height plus verticalMargin; for example, a 20 px primary
     * height puts the start time at 120 + 20 + 25 = 165.
     */
    private fun drawTexts(canvas: Canvas) {
        val context = context

        val defaultMultiplier = 4

        val bookingData = booking ?: return

        val startDayText = (bookingData.getDayLabel(context))
        primaryTextPaint.getTextBounds(startDayText, 0, startDayText.length, primaryTextBounds)
        canvas.drawText(startDayText, 0F, defaultMultiplier * horizontalMargin, primaryTextPaint)

        if (!bookingData.inProgress) {
            val startTimeText = bookingData.getStartTimeText(context)
            secondaryTextPaint.getTextBounds(startTimeText, 0, startTimeText.length, secondaryTextBounds)
            canvas.drawText(startTimeText, 0F, defaultMultiplier * horizontalMargin + primaryTextBounds.height() + verticalMargin, secondaryTextPaint)
        }

        val durationText = bookingData.getDuration().labels.first
        titleTextPaint.getTextBounds(durationText, 0, durationText.length, titleTextBounds)
        canvas.drawText(durationText, (width / 2 - titleTextBounds.width() / 2).toFloat(), defaultMultiplier * horizontalMargin + primaryTextBounds.height() / 2, titleTextPaint)

        val durationLabel = bookingData.getDuration().labels.second
        subtitleTextPaint.getTextBounds(durationLabel, 0, durationLabel.length, subtitleTextBounds)
        canvas.drawText(durationLabel, (width / 2 - subtitleTextBounds.width() / 2).toFloat(), defaultMultiplier * horizontalMargin + primaryTextBounds.height() / 2 + titleTextBounds.height() + verticalMargin, subtitleTextPaint)

        val endDayText = bookingData.getEndDayLabel(context)
        endDayTextPaint.getTextBounds(endDayText, 0, endDayText.length, endDayTextBounds)
        // Right-aligned: on a 400 px view, an 80 px wide text gives x = 400 - 80 - 15 = 305.
        canvas.drawText(endDayText, (width - endDayTextBounds.width() - circleRadius), defaultMultiplier * horizontalMargin, endDayTextPaint)

        val endTimeText = bookingData.getEndTimeText(context)
        labelTextPaint.getTextBounds(endTimeText, 0, endTimeText.length, labelTextBounds)
        canvas.drawText(endTimeText, (width - labelTextBounds.width() - circleRadius), defaultMultiplier * horizontalMargin + primaryTextBounds.height() + verticalMargin, labelTextPaint)
    }

    /**
     * The square is painted last so its white fill covers the middle of the dashed line under the
     * clock icon.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.save()

        // A square of side 2 × 30 = 60 px, centred horizontally at the top; for example, (170, 0,
        // 230, 60) on a 400 px view.
        bounds.set((width / 2 - 1 * horizontalMargin).toInt(), 0, (width / 2 + 1 * horizontalMargin).toInt(), (2 * horizontalMargin).toInt())

        drawTexts(canvas)
        drawDashedLine(canvas)
        drawCircles(canvas)
        drawBackground(canvas)

        canvas.restore()
    }
}
