package app.units

/**
 * Packs [x] into the upper and [y] into the lower 32 bits of a [TextUnitVelocity].
 */
inline fun packTextUnitVelocity(x: Float, y: Float): TextUnitVelocity =
    TextUnitVelocity((x.toBits().toLong() shl 32) or (y.toBits().toLong() and 0xFFFFFFFFL))
