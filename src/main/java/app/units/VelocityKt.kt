package app.units

/**
 * Packs [x] into the upper and [y] into the lower 32 bits of a [Velocity].
 */
inline fun packVelocity(x: Float, y: Float): Velocity =
    Velocity((x.toBits().toLong() shl 32) or (y.toBits().toLong() and 0xFFFFFFFFL))
