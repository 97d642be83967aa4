package app.units

/**
 * A 2 dimensional velocity, with [x] and [y] values in pixels per second
 */
inline class Velocity(val packedValue: Long) {
    /**
     * Added [other] to these [Velocity]s, component-wise
     */
    inline operator fun plus(other: Velocity) = packVelocity(
        x + other.x,
        y + other.y
    )

    /**
     * Subtract the [other] Velocity from these [Velocity]s, component-wise
     */
    inline operator fun minus(other: Velocity) = packVelocity(
        x - other.x,
        y - other.y
    )

    /**
     * Multiply all components of this [Velocity] by a scalar [operand]
     */
    inline operator fun times(operand: Float) = packVelocity(
        x * operand,
        y * operand
    )

    /**
     * Returns a String representation of this [Velocity]
     */
    override fun toString() = "($x, $y) px/sec"

    /**
     * The horizontal component of this [Velocity], in pixels per second.
     */
    val x: Float get() {
        // shr sign-extends, but toInt keeps only the low 32 bits, so the x float bits come back
        // intact.
        return Float.fromBits((packedValue shr 32).toInt())
    }

    /**
     * The vertical component of this [Velocity], in pixels per second.
     */
    val y: Float get() {
        // Only the low 32 bits hold y. Masking drops x before the conversion.
        return Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())
    }

    /**
     * Creates a copy of this [Velocity] with the given [x] and [y];
     * a component that is not given keeps its current value.
     */
    fun copy(x: Float = this.x, y: Float = this.y) = packVelocity(x, y)

    /**
     * Both components are 0f, whose bits are 0, so packedValue is 0L.
     */
    companion object {
        /**
         * A Velocity where the [x] and [y] are set to 0.
         */
        val Zero = packVelocity(0f, 0f)
    }
}
