package app.ui.layout

/**
 * Each variant forwards to IntrinsicMeasureDefaults, passing the receiver scope as the second
 * argument.
 */
internal fun IntrinsicMeasureScope.minIntrinsicWidth(
    modifier: LayoutModifier,
    measurable: IntrinsicMeasurable,
    height: Int
) = IntrinsicMeasureDefaults.minIntrinsicWidth(modifier, this, measurable, height)

internal fun IntrinsicMeasureScope.maxIntrinsicWidth(
    modifier: LayoutModifier,
    measurable: IntrinsicMeasurable,
    height: Int
) = IntrinsicMeasureDefaults.maxIntrinsicWidth(modifier, this, measurable, height)

/**
 * Height variants take the given width; width variants take the given height.
 */
internal fun IntrinsicMeasureScope.minIntrinsicHeight(
    modifier: LayoutModifier,
    measurable: IntrinsicMeasurable,
    width: Int
) = IntrinsicMeasureDefaults.minIntrinsicHeight(modifier, this, measurable, width)

internal fun IntrinsicMeasureScope.maxIntrinsicHeight(
    modifier: LayoutModifier,
    measurable: IntrinsicMeasurable,
    width: Int
) = IntrinsicMeasureDefaults.maxIntrinsicHeight(modifier, this, measurable, width)
