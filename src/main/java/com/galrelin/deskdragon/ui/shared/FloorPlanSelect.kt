/*
 * Draws a floor plan of rectangles, circles and text boxes scaled to fit the view, lets the user
 * pinch-zoom and pan it, and reports the desk under a single tap. The setters replace the shape
 * lists and invalidate. onDraw applies the user's zoom and pan matrix, then drawPlan recomputes
 * the plan bounds, the fit factor scaleFac and the offsets translationFacX/Y before painting. A
 * tap stores the touch point, maps each shape through the same fit values and then through the
 * matrix's scale and translation, and calls fpListener for the first enabled desk hit, rectangles
 * before circles. The hit tests rely on the fit values left by the latest draw.
 */
package com.galrelin.deskdragon.ui.shared

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View

import androidx.compose.ui.geometry.Offset
import androidx.core.view.ViewCompat

import app.floorplan.FloorPlanMode
import app.floorplan.rotatePoint

import com.galrelin.deskdragon.R
import com.galrelin.deskdragon.models.Desk
import com.galrelin.deskdragon.models.shapes.Circle
import com.galrelin.deskdragon.models.shapes.Rectangle
import com.galrelin.deskdragon.models.shapes.Textbox

import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class FloorPlanSelect @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // Listener for desk selection
    interface DeskSelectListener {
        /**
         * Called from onSingleTapUp only for a shape that has a desk and whose desk is not
         * disabled.
         */
        fun onDeskSelected(d: Desk)
    }

    // Listener
    var fpListener: DeskSelectListener? = null

    // Touch coordinates
    private var touchX = 0f
    /**
     * Both hold the last single-tap position in view pixels; scrolling, scaling and size changes
     * set them to -1 so an older tap is not reused.
     */
    private var touchY = 0f

    // Measurement
    private var viewWidth = 0f
    /**
     * Copied from width and height at the start of each onDraw; both stay 0 until the first draw,
     * which onSizeChanged checks.
     */
    private var viewHeight = 0f

    /*******************************/
    /*****   Floorplan Data    *****/
    /*******************************/
    private var mode = FloorPlanMode.SELECT
    private val rects = ArrayList<Rectangle>()
    private val circles = ArrayList<Circle>()
    /**
     * Text boxes widen the plan bounds and are drawn on top, but taps never test them; with no
     * rectangles or circles nothing is drawn at all.
     */
    private val textBoxes = ArrayList<Textbox>()
    /**
     * Id of the desk painted with selectedPaint; -1 matches no shape unless a desk id is -1. Taps
     * set it, and because it is public it may also be set from outside, which shows on the next
     * redraw.
     */
    var selectedDeskId: Long = -1

    /*******************************/
    /********   Paint Data    ******/
    /*******************************/
    private val selectedPaint = Paint()
    private val unselectedPaint = Paint()
    private val freePaint = Paint()
    private val busyPaint = Paint()

    /*******************************/
    /********   Scaling Data    ****/
    /*******************************/
    var xMin = Int.MAX_VALUE
    /**
     * xMin to yMax hold the plan bounds in plan units, padded by 20 on each side and recomputed by
     * every drawPlan; they keep these sentinel extremes when there are no rectangles or circles.
     */
    var xMax = Int.MIN_VALUE
    var yMin = Int.MAX_VALUE
    var yMax = Int.MIN_VALUE
    /**
     * Plan units per view pixel: dividing a plan coordinate by it and subtracting translationFacX
     * or translationFacY gives the unzoomed drawing coordinate.
     */
    var scaleFac = 1f
    /**
     * Set to xMin / scaleFac (yMin for Y), so x / scaleFac - translationFacX equals (x - xMin) /
     * scaleFac and the padded left edge lands at 0.
     */
    var translationFacX = 1f
    var translationFacY = 1f

    /*******************************/
    /****     Transformation     ***/
    /*******************************/
    private val matrix = Matrix()

    /**
     * The matrix only ever receives equal X and Y scales plus translations, so the X scale entry
     * serves as the zoom for both axes.
     */
    private fun getMScale(): Float {
        val values = FloatArray(9)
        matrix.getValues(values)
        return values[Matrix.MSCALE_X]
    }

    private fun getMTranslateX(): Float {
        val values = FloatArray(9)
        matrix.getValues(values)
        return values[Matrix.MTRANS_X]
    }

    private fun getMTranslateY(): Float {
        val values = FloatArray(9)
        matrix.getValues(values)
        return values[Matrix.MTRANS_Y]
    }

    /*******************************/
    /*********    Detectors    ****/
    /*******************************/
    private val scaleDetector: ScaleGestureDetector
    /**
     * Both detectors get every touch event; init builds them from the listener properties declared
     * below.
     */
    private val gestureDetector: GestureDetector


    /**
     * Coordinates passed to the canvas here are unzoomed, because onDraw has already concatenated
     * the matrix; text is painted last so it stays on top of the shapes.
     */
    private fun drawPlan(canvas: Canvas) {
        // Initialize min and max values
        xMin = Int.MAX_VALUE
        // Reset on each draw so bounds from a previous shape set never carry over.
        xMax = Int.MIN_VALUE
        yMin = Int.MAX_VALUE
        yMax = Int.MIN_VALUE

        // Early exit if there is nothing to draw
        if (rects.isEmpty() && circles.isEmpty()) return

        /****************************/
        /******    X & Y Min   ******/
        /****************************/
        // Calculate limits for drawing
        for (rect in rects) {
            val centerX = rect.x + rect.width / 2
            val centerY = rect.y + rect.height / 2
            val rad = Math.toRadians(rect.angle.toDouble())

            // Each corner is turned by angle about the centre, stored as (x, y) pairs for
            // top-left, top-right, bottom-left, bottom-right. For x=0, y=0, width=100, height=50,
            // angle=90 the centre is (50, 25) and the corners land at x 25 or 75 and y -25 or 75,
            // giving bounds 50 wide and 100 tall.
            var rotatedCorners = doubleArrayOf(
                    centerX + (rect.x - centerX) * cos(rad) + (rect.y - centerY) * sin(rad),
                    centerY - (rect.x - centerX) * sin(rad) + (rect.y - centerY) * cos(rad),
                    centerX + (rect.x + rect.width - centerX) * cos(rad) + (rect.y - centerY) * sin(rad),
                    centerY - (rect.x + rect.width - centerX) * sin(rad) + (rect.y - centerY) * cos(rad),
                    centerX + (rect.x - centerX) * cos(rad) + (rect.y + rect.height - centerY) * sin(rad),
                    centerY - (rect.x - centerX) * sin(rad) + (rect.y + rect.height - centerY) * cos(rad),
                    centerX + (rect.x + rect.width - centerX) * cos(rad) + (rect.y + rect.height - centerY) * sin(rad),
                    centerY - (rect.x + rect.width - centerX) * sin(rad) + (rect.y + rect.height - centerY) * cos(rad))

            val xValues = doubleArrayOf(rotatedCorners[0], rotatedCorners[2], rotatedCorners[4], rotatedCorners[6])
            val yValues = doubleArrayOf(rotatedCorners[1], rotatedCorners[3], rotatedCorners[5], rotatedCorners[7])

            // toInt truncates toward zero, so a fractional edge can fall less than one unit inside
            // the true box; the padding below covers this.
            val minXTemp = min(min(xValues[0], xValues[1]), min(xValues[2], xValues[3])).toInt()
            val maxXTemp = max(max(xValues[0], xValues[1]), max(xValues[2], xValues[3])).toInt()
            val minYTemp = min(min(yValues[0], yValues[1]), min(yValues[2], yValues[3])).toInt()
            val maxYTemp = max(max(yValues[0], yValues[1]), max(yValues[2], yValues[3])).toInt()

            xMin = min(xMin, minXTemp)
            xMax = max(xMax, maxXTemp)
            yMin = min(yMin, minYTemp)
            yMax = max(yMax, maxYTemp)
        }

        for (circle in circles) {
            // A circle spans its centre plus and minus its radius on both axes.
            if (circle.x - circle.r < xMin) xMin = circle.x - circle.r
            if (circle.y - circle.r < yMin) yMin = circle.y - circle.r
            if (circle.x + circle.r > xMax) xMax = circle.x + circle.r
            if (circle.y + circle.r > yMax) yMax = circle.y + circle.r
        }

        for (tBox in textBoxes) {
            val tPaint = TextPaint().apply {
                // Measured at the plan's own text size, so the bounds are in plan units.
                textSize = tBox.resolvedTextSize.toFloat()
                color = Color.parseColor(tBox.fill ?: "#000000")
            }
            val text = tBox.text
            val bounds = android.graphics.Rect()
            tPaint.getTextBounds(text, 0, text.length, bounds)
            // The text box is taken to extend right and down from (x, y) by the measured width and
            // height.
            val w = bounds.width()
            val h = bounds.height()

            if (tBox.x < xMin) xMin = tBox.x
            if (tBox.y < yMin) yMin = tBox.y
            if (tBox.x+w > xMax) xMax = tBox.x + w
            if (tBox.y+h > yMax) yMax = tBox.y + h
        }

        // Pad the limits
        xMax += 20
        // Adds 20 plan units of margin on every side before the fit is computed, so edge shapes
        // are not flush with the view border.
        yMax += 20
        xMin -= 20
        yMin -= 20

        /****************************/
        /******    Translate   ******/
        /****************************/
        scaleFac = max((xMax - xMin) / viewWidth, (yMax - yMin) / viewHeight)
        // scaleFac takes the larger ratio so the whole padded plan fits both ways: a 1000 by 500
        // unit plan in a 500 by 500 pixel view gives max(2, 1) = 2 and is drawn 500 by 250 pixels.
        translationFacX = xMin / scaleFac
        translationFacY = yMin / scaleFac

        /****************************/
        /******     Drawing    ******/
        /****************************/

        // Draw the Rectangles
        rects.forEach {
            // The rectangle is laid out unrotated here and turned on the canvas below.
            val l = it.x / scaleFac - translationFacX
            val r = (it.x + it.width) / scaleFac - translationFacX
            val top = it.y / scaleFac - translationFacY
            val b = (it.y + it.height) / scaleFac - translationFacY
            val drawingRect = RectF(l, top, r, b)
            val d = it.desk

            // Paint priority, lowest to highest: no desk gives unselectedPaint, a booked desk
            // busyPaint, a free one freePaint; a disabled desk or VIEW mode then forces
            // unselectedPaint, and the selected desk overrides all of these, VIEW mode included.
            var paint = if (d != null) {
                if (!d.free) {
                    // Desk is booked
                    busyPaint
                } else {
                    freePaint
                }
            } else {
                unselectedPaint
            }

            if (d?.disabled == true) {
                paint = unselectedPaint
            }

            // Logic for disabling on mode change
            if(mode == FloorPlanMode.VIEW) paint = unselectedPaint

            // Compute the center of the drawing rectangle
            val cx = drawingRect.centerX()
            val cy = drawingRect.centerY()

            // Draw around the center
            canvas.rotate(it.angle.toFloat(), cx, cy)
            // A null deskId never equals selectedDeskId.
            if (it.deskId?.toLong() == selectedDeskId) paint = selectedPaint
            canvas.drawRect(drawingRect, paint)
            // Turning back by the same angle about the same point undoes the rotation, so the next
            // shape is drawn unrotated.
            canvas.rotate(it.angle * -1f, cx, cy)
        }

        // Draw the circles
        circles.forEach {
            val cx = it.x / scaleFac - translationFacX
            val cy = it.y / scaleFac - translationFacY
            // The radius needs only the scale, not the offset.
            val r = it.r / scaleFac
            val d = it.desk

            // Same paint priority as for rectangles.
            var paint = if (d != null) {
                if (!d.free) {
                    // Desk is booked
                    busyPaint
                }else {
                    freePaint
                }
            } else {
                unselectedPaint
            }

            if (d?.disabled == true) {
                paint = unselectedPaint
            }

            // Logic for disabling on mode change
            if(mode == FloorPlanMode.VIEW) paint = unselectedPaint
            // Check if selected for override
            if (it.deskId?.toLong() == selectedDeskId) paint = selectedPaint

            canvas.drawCircle(cx, cy, r, paint)
        }

        // Draw the text last
        textBoxes.forEach {
            val tb = it
            val textPaint = TextPaint().apply {
                // The text shrinks with the fit like the shapes; the matrix zoom then scales it
                // again through the canvas.
                textSize = tb.resolvedTextSize / scaleFac
                color = Color.parseColor(tb.fill ?: "#000000")
            }
            val x = tb.x/scaleFac - translationFacX
            val y = tb.y/scaleFac - translationFacY

            // drawText treats y as the text baseline.
            canvas.drawText(tb.text, x, y, textPaint)
        }
    }

    /*******************************/
    /*** Add Rects and or Circles **/
    /*******************************/
    fun setCircles(list: List<Circle>) {
        // Each setter copies the given elements into the view's own list and invalidates, so
        // bounds and fit are recomputed on the next draw; later changes to the caller's list do
        // not show here.
        if (!this.circles.isEmpty()) {
            this.circles.clear()
        }
        this.circles.addAll(list)
        invalidate()
    }

    fun setRects(list: List<Rectangle>) {
        if (!this.rects.isEmpty()) {
            this.rects.clear()
        }
        this.rects.addAll(list)
        invalidate()
    }

    fun setTextBoxes(list: List<Textbox>) {
        if (!this.textBoxes.isEmpty()) {
            this.textBoxes.clear()
        }
        this.textBoxes.addAll(list)
        invalidate()
    }

    /**
     * Does not invalidate; the new mode affects paints from the next draw on. Taps select desks in
     * any mode.
     */
    fun setType(type: FloorPlanMode) {
        mode = type
    }

    /**
     * Concatenating the matrix before drawPlan puts the user's zoom and pan on top of the
     * fit-to-view mapping; save and restore keep it from affecting later drawing on this canvas.
     */
    override fun onDraw(canvas: Canvas) {
        // Cache the view size for scaling
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()

        // Save the current canvas state before applying transformations
        canvas.save()

        // Apply the matrix to transform the canvas (zoom, pan)
        canvas.concat(matrix)

        // Draw the floor plan (shapes like rectangles or circles)
        drawPlan(canvas)

        // Restore the original canvas state to avoid additional transformations
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Reset touch coordinates when the size changes
        touchX = -1f
        touchY = -1f

        // Once drawn, drawPlan fits the plan to the new size on the next draw, so the matrix
        // keeps only the user's zoom and pan.
        if (viewWidth == 0f || viewHeight == 0f) {
            // Initialize the matrix to a default state if view dimensions are not set
            matrix.setScale(1f, 1f)
            // Unit scale with a fixed offset, so getMScale returns 1 until the user zooms.
            matrix.postTranslate(0.5f, 0.5f)
        }
    }

    /**
     * Returning true for every event claims the whole gesture, so later moves and the release keep
     * reaching both detectors.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            gestureDetector.onTouchEvent(event)
            scaleDetector.onTouchEvent(event)
        }
        return true
    }

    /*******************************/
    /***** Listener functions ******/
    /*******************************/
    private var scaleListener: ScaleGestureDetector.OnScaleGestureListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(sDetector: ScaleGestureDetector): Boolean {
            touchX = -1f
            touchY = -1f
            // scaleFactor is the change since the previous scale event, so postScale compounds it
            // onto the current zoom: two events of 1.1 give 1.21. Pivoting on the view centre
            // keeps that point fixed on screen.
            val currentScale = sDetector.scaleFactor
            matrix.postScale(currentScale, currentScale, width / 2f, height / 2f)
            ViewCompat.postInvalidateOnAnimation(this@FloorPlanSelect)
            return true
        }
    }

    private var gestureListener: GestureDetector.OnGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent, e2: MotionEvent, dX: Float, dY: Float): Boolean {
            touchX = -1f
            touchY = -1f
            // dX and dY are the previous position minus the current one, so negating them moves
            // the plan with the finger.
            matrix.postTranslate(-dX, -dY)
            ViewCompat.postInvalidateOnAnimation(this@FloorPlanSelect)
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // gesture tap update coordnates and invalidate
            touchX = e.x
            touchY = e.y
            // The redraw is posted for the next animation frame, so it runs after this method and
            // shows the selection stored below.
            ViewCompat.postInvalidateOnAnimation(this@FloorPlanSelect)

            // Without a listener the tap is recorded but no desk is selected; true is returned in
            // every case.
            val listener = fpListener ?: return true
            // Rectangles are tested before circles and the first enabled desk hit wins, so a
            // rectangle overlapping a circle takes the tap.
            for (r in rects) {
                // Map the shape into drawing coordinates
                val drawingRect = RectF(r.x / scaleFac - translationFacX,
                                        r.y / scaleFac - translationFacY,
                                        (r.x + r.width) / scaleFac - translationFacX,
                                        (r.y + r.height) / scaleFac - translationFacY)
                // Uses drawPlan's mapping with the fit values from the last draw; isTouchInRect
                // then applies the matrix.
                val desk = r.desk
                if (isTouchInRect(drawingRect, r.angle.toFloat()) && desk != null && !desk.disabled) {
                    listener.onDeskSelected(desk)
                    // Update the selected desk for changing to selectedPaint
                    this@FloorPlanSelect.selectedDeskId = desk.id
                    // The rectangle case calls the listener before storing the id, the circle case
                    // after; both store desk.id.
                    return true
                }
            }
            for (c in circles) {
                // Map the shape into drawing coordinates
                val x = c.x / scaleFac - translationFacX
                val y = c.y / scaleFac - translationFacY
                val r = c.r / scaleFac

                // As with rectangles, a shape without a desk or with a disabled desk is skipped.
                if (isTouchInCircle(x, y, r) && c.desk != null && !c.desk!!.disabled) {
                    // Update the selected desk for changing to selectedPaint
                    this@FloorPlanSelect.selectedDeskId = c.desk!!.id
                    listener.onDeskSelected(c.desk!!)
                    return true
                }
            }
            return true
        }
    }

    /*******************************/
    /** Hit Detection Touch logic **/
    /*******************************/
    private fun isTouchInCircle(cx: Float, cy: Float, r: Float): Boolean {
        // Maps the centre to screen pixels as canvas.concat does for a matrix of uniform scale and
        // translation only: centre (100, 50) at zoom 2 with translation (10, 0) gives (210, 100).
        val tX = (cx * getMScale()) + getMTranslateX()
        val tY = (cy * getMScale()) + getMTranslateY()

        val d = sqrt((touchX.toDouble() - tX).pow(2.0) + (touchY.toDouble() - tY).pow(2.0)).toFloat()
        // The radius grows with the zoom; a touch exactly on the rim counts as outside.
        return d < r * getMScale()
    }

    /**
     * Example: rect (0, 0, 50, 25) at zoom 2 with translation (10, 0) becomes (10, 0, 110, 50),
     * centred at (60, 25), and the touch is turned about that centre before the containment test.
     */
    private fun isTouchInRect(rect: RectF, angle: Float): Boolean {
        val scale = getMScale()
        val translateX = getMTranslateX()
        val translateY = getMTranslateY()

        // Transform the RectF bounds using the scale and translation from the matrix
        val scaledRect = RectF(
                (rect.left * scale) + translateX,    // Transform the left edge
                (rect.top * scale) + translateY,     // Transform the top edge
                (rect.right * scale) + translateX,   // Transform the right edge
                (rect.bottom * scale) + translateY   // Transform the bottom edge
        )

        // The desk is drawn turned by angle about its centre, so the touch is turned back by it
        val touch = rotatePoint(Offset(touchX, touchY), Offset(scaledRect.centerX(), scaledRect.centerY()), -angle)

        // Check if the touch point lies within the transformed rectangle
        return scaledRect.contains(touch.x, touch.y)
    }

    /**
     * Runs after the property initialisers above it, so scaleListener and gestureListener are
     * already assigned when the detectors are built; moving this block above those declarations
     * would pass the detectors unassigned listeners.
     */
    init {
        selectedPaint.apply {
            color = androidx.core.content.ContextCompat.getColor(context, R.color.dd_floorplan_desk_selected)
            textSize = 17f
        }
        freePaint.apply {
            color = androidx.core.content.ContextCompat.getColor(context, R.color.dd_free_1)
        }
        unselectedPaint.apply {
            color = androidx.core.content.ContextCompat.getColor(context, R.color.dd_floorplan_desk_unselected)
        }
        busyPaint.apply {
            color = androidx.core.content.ContextCompat.getColor(context, R.color.dd_floorplan_desk_busy)
        }
        scaleDetector = ScaleGestureDetector(context, scaleListener)
        gestureDetector = GestureDetector(context, gestureListener)
    }
}
