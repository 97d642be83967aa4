/*
 * Draws a floor plan of desk rectangles, desk circles and text on a Compose Canvas that can be
 * panned and zoomed. Each desk is coloured by team access, bookings and tap state, and name
 * bubbles can appear over booked desks. Gesture handlers write the pan offset, zoom and last tap
 * into remembered state. The draw lambda reads that state, hit-tests the tap against every shape,
 * updates the selected desk and reports it through deskSelected. It then clears the selection
 * flag, so each tap is acted on in only one draw pass.
 */
package app.floorplan

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.theme.Constants
import com.galrelin.deskdragon.models.Booking
import com.galrelin.deskdragon.models.Desk
import com.galrelin.deskdragon.models.Floorplan
import com.galrelin.deskdragon.models.Team
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Chooses a desk fill from the four Constants colours; FloorPlanCompose passes its hit flag as
 * isAdmin and its error flag as editMode. Outside editMode, a missing id gives unavailable, and so
 * does a team desk whose team is not a key of teams. After that, a hit gives selected, a booking
 * on the desk gives booked, and anything else gives available. Example: desk 7 belongs to team 3,
 * teams holds key 3, there is no hit and one booking exists for desk 7, so the result is
 * colorBooked.
 */
fun pickDeskColor(
    deskId: Int?,
    isAdmin: Boolean,
    bookings: List<Booking>?,
    editMode: Boolean,
    teams: Map<Long, Team>?,
    desksById: Map<Long, Desk>?
): Color {
    val colorUnavailable = Constants.colorDeskUnavailable
    val colorSelected = Constants.colorDeskSelected
    val colorBooked = Constants.colorDeskBooked
    val colorAvailable = Constants.colorDeskAvailable

    if (!editMode) {
        if (deskId == null) return colorUnavailable
        // The desk is found by scanning desksById for the matching key; a missing map or entry
        // leaves desk null and skips the team check.
        val desk = desksById?.filter { it.key == deskId.toLong() }?.values?.firstOrNull()

        // A desk reserved for a team is unavailable unless the team is one of the given ones
        if (desk?.teamId != null) {
            val deskTeams = teams?.filter {
                val teamId = desk.teamId
                teamId != null && it.key == teamId.toLong()
            }
            if (deskTeams.isNullOrEmpty()) return colorUnavailable
        }

        if (isAdmin) return colorSelected
        val booked = bookings?.filter { it.deskId == deskId.toLong() }
        if (!booked.isNullOrEmpty()) return colorBooked
        if (editMode) return colorUnavailable
        return colorAvailable
    }

    // In editMode a desk without a booking is always unavailable, and a hit turns only a booked
    // desk to the selected colour.
    if (deskId == null) return colorUnavailable
    val booked = bookings?.filter { it.deskId == deskId.toLong() }
    if (!booked.isNullOrEmpty() && isAdmin) return colorSelected
    val bookedAgain = bookings?.filter { it.deskId == deskId.toLong() }
    if (!bookedAgain.isNullOrEmpty()) return colorBooked
    return colorUnavailable
}

/**
 * Measures the pixel bounds of text at the given size with an anti-aliased framework Paint; the
 * bounds are relative to the baseline, so top is negative for glyphs that rise above it.
 */
fun measureText(text: String, size: Float): Rect {
    val paint = Paint().asFrameworkPaint()
    paint.isAntiAlias = true
    paint.textSize = size
    val rect = android.graphics.Rect()
    paint.getTextBounds(text, 0, text.length, rect)
    return Rect(
        rect.left.toFloat(),
        rect.top.toFloat(),
        rect.right.toFloat(),
        rect.bottom.toFloat()
    )
}

fun Path.moveTo(point: Offset) { moveTo(point.x, point.y) }

fun Path.lineTo(point: Offset) { lineTo(point.x, point.y) }

/**
 * Builds a filled right triangle below the y of center: its top edge runs from length / 2 to
 * length along x, and its apex lies headSize - strokeWidth / 2 below, at x = length / 2. With the
 * label values at scaleFactor 1 (20, 15, 10) and center (0, 0), the corners are (10, 0), (10, 10)
 * and (20, 0).
 */
fun buildArrowPath(center: Offset, length: Float, headSize: Float, strokeWidth: Float): Path =
    Path().apply {
        moveTo(center + Offset(length / 2, 0f))
        lineTo(center + Offset(length / 2, headSize - strokeWidth / 2))
        lineTo(center + Offset(length, 0f))
        close()
    }

/**
 * Uses the standard 2D rotation matrix about rotationPivot; in y-down canvas coordinates a
 * positive angle turns clockwise, as DrawScope.rotate does. Example: (10, 0) about (0, 0) by 90
 * gives about (0, 10).
 */
fun rotatePoint(point: Offset, rotationPivot: Offset, angleDegrees: Float): Offset {
    val angleRadians = angleDegrees * Math.PI / 180
    val cx = rotationPivot.x
    val cy = rotationPivot.y
    val x = point.x - cx
    val y = point.y - cy

    val newX = x * cos(angleRadians) - y * sin(angleRadians)
    val newY = x * sin(angleRadians) + y * cos(angleRadians)
    return Offset(newX.toFloat() + cx, newY.toFloat() + cy)
}

fun createOffset(x: Int, y: Int): Offset = Offset(x.toFloat(), y.toFloat())

/**
 * Lets the whole row, label included, toggle the switch: a row click passes the negated checked
 * value, while the Switch passes its own new value; the row shows no ripple.
 */
@Composable
private fun SwitchWithLabel(
    label: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Switch,
                onClick = { onCheckedChange(!checked) }
            )
            .padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = label)
        Spacer(Modifier.padding(start = 8.dp))
        Switch(
            checked = checked,
            onCheckedChange = { onCheckedChange(it) },
            colors = SwitchDefaults.colors(
                checkedThumbColor = MaterialTheme.colors.primary,
                checkedTrackColor = MaterialTheme.colors.secondary
            )
        )
    }
}

/**
 * The comparison is strict, so a point exactly on the edge misses: (3, 4) against (0, 0) with
 * radius 5 returns false.
 */
fun isWithinRadius(point1: Offset, point2: Offset, radius: Float): Boolean {
    val dx = point1.x - point2.x
    val dy = point1.y - point2.y
    return sqrt(dx.pow(2) + dy.pow(2)) < radius
}

/**
 * Compose Rect.contains includes the left and top edges and excludes the right and bottom ones.
 */
fun containsPoint(point: Offset, rect: Rect): Boolean {
    return rect.contains(point)
}

/**
 * The floor plan, bookings, teams and error flag are read as State inside the draw lambda, so
 * changes to them redraw the canvas. selected only seeds the initially selected desk id.
 */
@Composable
fun FloorPlanCompose(
    floorplan: State<Floorplan?>,
    bookings: State<List<Booking>?>,
    userTeams: State<Map<Long, Team>?>,
    deskSelected: ((Long) -> Unit)?,
    inErrorState: State<Boolean>,
    selected: Booking?
) {
    val offsetState = remember { mutableStateOf(Offset.Zero) }
    val scaleState = remember { mutableStateOf(1f) }
    val rotationState = remember { mutableStateOf(0f) }
    // Holds the last tap in canvas coordinates, written by FloorPlanTapHandler; the start value
    // lies above and left of the canvas origin.
    val tapPosition = remember { mutableStateOf(createOffset(-1000, -1000)) }
    // Set true by each tap and false at the end of each draw pass, so selection and deskSelected
    // calls happen only in the first draw after a tap.
    val checkSelection = remember { mutableStateOf(true) }
    val bubbleColor = MaterialTheme.colors.primary.copy(alpha = 0.3f)
    // Users whose name label was already drawn in the current pass
    val labelledUsers = mutableListOf<Long>()
    val showPeople = remember { mutableStateOf(true) }
    // Holds -1 when no booking is passed. Any shape with this id counts as hit on every draw,
    // which keeps the selected desk highlighted.
    val selectedDeskId = remember { mutableStateOf(selected?.deskId?.toInt() ?: -1) }

    Box {
        Canvas(
            modifier = Modifier
                .clipToBounds()
                .pointerInput(Unit) {
                    // Pan, zoom and rotation deltas go to FloorPlanPanGesture, which updates the
                    // remembered offset, scale and rotation.
                    detectTransformGestures(
                        onGesture = FloorPlanPanGesture(scaleState, offsetState, rotationState)
                    )
                }
                .pointerInput(Unit) {
                    // Taps are converted to canvas coordinates by FloorPlanTapHandler, which also
                    // sets checkSelection for the next draw.
                    detectTapGestures(
                        onTap = FloorPlanTapHandler(offsetState, scaleState, tapPosition, checkSelection)
                    )
                }
                .graphicsLayer {
                    // Draws canvas point p on screen at (p - offset) * scale, with the origin at
                    // the top-left corner. Because pointerInput comes before graphicsLayer, taps
                    // arrive untransformed, and FloorPlanTapHandler applies the inverse.
                    translationX = -offsetState.value.x * scaleState.value
                    translationY = -offsetState.value.y * scaleState.value
                    scaleX = scaleState.value
                    scaleY = scaleState.value
                    transformOrigin = TransformOrigin(0f, 0f)
                }
                .fillMaxSize()
        ) {
            val plan = floorplan.value
            if (plan != null) {
                // Plan coordinates are divided by fitScale, and planOffset moves the plan's
                // minimum corner to the canvas origin. Example: with scaleFactor 2 and minX 100,
                // plan x 300 is drawn at 150 - 50 = 100.
                val scaleFactor = plan.fitScale(size.width, size.height)
                val planOffset = Offset(plan.minX / scaleFactor, plan.minY / scaleFactor)

                for (rectangle in plan.rectangles) {
                    // A shape is hit when the rotated-back tap falls inside it and it has a desk
                    // id, or when its id equals selectedDeskId. Either way a hit shape has a
                    // non-null deskId, which the !! uses below rely on.
                    val rect = Rect(rectangle.getScaledTopLeft(scaleFactor) - planOffset, rectangle.getScaledSize(scaleFactor))
                    // The tap is rotated back into the rectangle's own orientation before testing
                    val hit = (containsPoint(rotatePoint(tapPosition.value, rect.center, -rectangle.rotationFloat), rect) &&
                        rectangle.deskId != null) || rectangle.deskId == selectedDeskId.value

                    // A team-bound desk is selectable only when its team id is a key of userTeams;
                    // a desk without a team, or without a Desk entry, is always selectable.
                    val desk = plan.desks?.filter {
                        val deskId = rectangle.deskId
                        deskId != null && it.key == deskId.toLong()
                    }?.values?.firstOrNull()
                    val canSelect = if (desk?.teamId != null) {
                        !userTeams.value?.filter {
                            val teamId = desk.teamId
                            teamId != null && it.key == teamId.toLong()
                        }.isNullOrEmpty()
                    } else {
                        true
                    }

                    // While a tap is pending, every hit and selectable shape overwrites
                    // selectedDeskId in drawing order, rectangles before circles, so the last one
                    // drawn wins. In the error state deskSelected is called only for a desk with
                    // at least one booking.
                    if (hit && checkSelection.value && canSelect) {
                        selectedDeskId.value = rectangle.deskId!!
                        if (!inErrorState.value ||
                            !bookings.value?.filter { it.deskId == rectangle.deskId!!.toLong() }.isNullOrEmpty()
                        ) {
                            deskSelected?.invoke(rectangle.deskId!!.toLong())
                        }
                    }

                    // The fill is rotated about the rectangle's centre, the same turn that the hit
                    // test undoes.
                    rotate(rectangle.rotationFloat, rect.center) {
                        drawRect(
                            color = pickDeskColor(
                                rectangle.deskId,
                                hit,
                                bookings.value,
                                inErrorState.value,
                                userTeams.value,
                                plan.desks
                            ),
                            topLeft = rect.topLeft,
                            size = rect.size
                        )
                    }
                }

                // Circles follow the same hit, selection and colour rules as rectangles, but
                // without rotation; the hit test runs on the offset-corrected centre.
                for (circle in plan.circles) {
                    val center = circle.getScaledPosition(scaleFactor)
                    val hit = (isWithinRadius(tapPosition.value, center - planOffset, circle.getScaledRadius(scaleFactor)) &&
                        circle.deskId != null) || circle.deskId == selectedDeskId.value

                    val desk = plan.desks?.filter {
                        val deskId = circle.deskId
                        deskId != null && it.key == deskId.toLong()
                    }?.values?.firstOrNull()
                    val canSelect = if (desk?.teamId != null) {
                        !userTeams.value?.filter {
                            val teamId = desk.teamId
                            teamId != null && it.key == teamId.toLong()
                        }.isNullOrEmpty()
                    } else {
                        true
                    }

                    if (hit && checkSelection.value && canSelect) {
                        selectedDeskId.value = circle.deskId!!
                        if (!inErrorState.value ||
                            !bookings.value?.filter { it.deskId == circle.deskId!!.toLong() }.isNullOrEmpty()
                        ) {
                            deskSelected?.invoke(circle.deskId!!.toLong())
                        }
                    }

                    drawCircle(
                        color = pickDeskColor(
                            circle.deskId,
                            hit,
                            bookings.value,
                            inErrorState.value,
                            userTeams.value,
                            plan.desks
                        ),
                        radius = circle.getScaledRadius(scaleFactor),
                        center = circle.getScaledPosition(scaleFactor) - planOffset
                    )
                }

                // Text boxes go through the platform canvas so their font size shrinks by the same
                // scaleFactor as the shapes; x and y give the start of the baseline.
                val canvas = drawContext.canvas.nativeCanvas
                for (textbox in plan.textboxes) {
                    val paint = Paint().asFrameworkPaint()
                    paint.isAntiAlias = true
                    paint.textSize = textbox.resolvedTextSize / scaleFactor
                    canvas.drawText(
                        textbox.text,
                        textbox.x / scaleFactor - planOffset.x,
                        textbox.y / scaleFactor - planOffset.y,
                        paint
                    )
                }

                // Bubbles are drawn after all shapes and text, so they sit on top. Only the first
                // booking's user is checked against labelledUsers, so a user with several desks
                // gets one bubble, on the first such desk in drawing order.
                for (rectangle in plan.rectangles) {
                    bookings.value?.let { allBookings ->
                        val deskBookings = allBookings.filter {
                            val deskId = rectangle.deskId
                            deskId != null && it.deskId == deskId.toLong()
                        }
                        if (showPeople.value && deskBookings.isNotEmpty() &&
                            !labelledUsers.contains(deskBookings.first().userId)
                        ) {
                            val rect = Rect(rectangle.getScaledTopLeft(scaleFactor) - planOffset, rectangle.getScaledSize(scaleFactor))
                            val arrowHeight = 15f / scaleFactor
                            val arrowWidth = 20f / scaleFactor
                            val padding = 10f / scaleFactor
                            // One booking shows the name alone, while three bookings show the
                            // first user's name followed by +2; a null name becomes an empty
                            // string.
                            val label = if (deskBookings.size == 1) {
                                deskBookings.first().userName ?: ""
                            } else {
                                "${deskBookings.first().userName ?: ""}+${deskBookings.size - 1}"
                            }
                            // Text is measured at 12 pixels and the result is divided by
                            // scaleFactor, matching the 12 / scaleFactor size used to draw it.
                            val textBounds = measureText(label, 12f)
                            val halfPadding = padding / 2
                            // The bubble's bottom lands at rect.top - arrowHeight + halfPadding,
                            // and the arrow reaches 10 / scaleFactor below that, so its tip meets
                            // the rectangle's top edge. At scaleFactor 1 the bubble ends 10 above
                            // the rectangle, and the arrow closes that gap.
                            val bubble = Rect(
                                rect.topLeft + Offset(
                                    0f - halfPadding,
                                    -arrowHeight - halfPadding - textBounds.height / scaleFactor
                                ),
                                textBounds.size.copy(
                                    width = textBounds.size.width / scaleFactor + padding,
                                    height = textBounds.size.height / scaleFactor + padding
                                )
                            )
                            drawRoundRect(
                                color = bubbleColor,
                                topLeft = bubble.topLeft,
                                size = bubble.size,
                                cornerRadius = CornerRadius(8f, 8f)
                            )
                            val textPaint = Paint().asFrameworkPaint()
                            textPaint.isAntiAlias = true
                            textPaint.textSize = 12 / scaleFactor
                            // The baseline sits halfPadding above the bubble's bottom, and the
                            // text starts halfPadding in from its left edge.
                            drawContext.canvas.nativeCanvas.drawText(
                                label,
                                bubble.topLeft.x + halfPadding,
                                bubble.bottomLeft.y - halfPadding,
                                textPaint
                            )
                            val arrow = buildArrowPath(bubble.bottomLeft, arrowWidth, arrowHeight, padding)
                            drawContext.canvas.drawOutline(
                                Outline.Generic(arrow),
                                Paint().apply { color = bubbleColor }
                            )
                            // Recording the user here stops later desks of the same user from
                            // getting a second bubble in this pass.
                            labelledUsers.add(deskBookings.first().userId)
                        }
                    }
                }

                // A circle bubble's top-left corner lies radius + arrowHeight + padding above the
                // centre, so its left edge lines up with the centre's x; the multi-booking label
                // puts a space before the plus sign.
                for (circle in plan.circles) {
                    bookings.value?.let { allBookings ->
                        val deskBookings = allBookings.filter {
                            val deskId = circle.deskId
                            deskId != null && it.deskId == deskId.toLong()
                        }
                        if (showPeople.value && deskBookings.isNotEmpty() &&
                            !labelledUsers.contains(deskBookings.first().userId)
                        ) {
                            val arrowHeight = 15f / scaleFactor
                            val arrowWidth = 20f / scaleFactor
                            val padding = 10f / scaleFactor
                            val label = if (deskBookings.size == 1) {
                                deskBookings.first().userName ?: ""
                            } else {
                                "${deskBookings.first().userName ?: ""} +${deskBookings.size - 1}"
                            }
                            val textBounds = measureText(label, 12f)
                            val bubble = Rect(
                                circle.getScaledPosition(scaleFactor) - planOffset -
                                    Offset(0f, circle.getScaledRadius(scaleFactor) + arrowHeight + padding),
                                textBounds.size.copy(
                                    width = textBounds.size.width / scaleFactor + padding,
                                    height = textBounds.size.height / scaleFactor + padding
                                )
                            )
                            drawRoundRect(
                                color = bubbleColor,
                                topLeft = bubble.topLeft,
                                size = bubble.size,
                                cornerRadius = CornerRadius(8f, 8f)
                            )
                            val textPaint = Paint().asFrameworkPaint()
                            textPaint.isAntiAlias = true
                            textPaint.textSize = 12 / scaleFactor
                            val halfPadding = padding / 2
                            drawContext.canvas.nativeCanvas.drawText(
                                label,
                                bubble.topLeft.x + halfPadding,
                                bubble.bottomLeft.y - halfPadding,
                                textPaint
                            )
                            val arrow = buildArrowPath(bubble.bottomLeft, arrowWidth, arrowHeight, padding)
                            drawContext.canvas.drawOutline(
                                Outline.Generic(arrow),
                                Paint().apply { color = bubbleColor }
                            )
                            labelledUsers.add(deskBookings.first().userId)
                        }
                    }
                }

                // Clearing the list lets every user get a bubble again next pass; clearing
                // checkSelection stops the same tap from selecting again on later redraws.
                labelledUsers.clear()
                checkSelection.value = false
            }
        }

        // The toggle row sits over the canvas's bottom-right corner on an opaque background;
        // switching it off hides only the name bubbles.
        Row(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .background(MaterialTheme.colors.background)
        ) {
            // The value passed in is ignored; each change flips showPeople, which the draw lambda
            // reads.
            SwitchWithLabel(
                label = "Show People",
                checked = showPeople.value,
                onCheckedChange = { showPeople.value = !showPeople.value }
            )
        }
    }
}
