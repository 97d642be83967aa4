package app.units

/**
 * A 2 dimensional velocity, with [x] and [y] values in pixels per second
 */
inline class TextUnitVelocity(val packedValue: Long) {
    /**
     * Added [other] to these [TextUnitVelocity]s, component-wise
     */
    inline operator fun plus(other: TextUnitVelocity) = packTextUnitVelocity(
        x + other.x,
        y + other.y
    )

    /**
     * Subtract the [other] TextUnitVelocity from these [TextUnitVelocity]s, component-wise
     */
    inline operator fun minus(other: TextUnitVelocity) = packTextUnitVelocity(
        x - other.x,
        y - other.y
    )

    /**
     * Multiply all components of this [TextUnitVelocity] by a scalar [operand]
     */
    inline operator fun times(operand: Float) = packTextUnitVelocity(
        x * operand,
        y * operand
    )

    /**
     * Returns a String representation of this [TextUnitVelocity]
     */
    override fun toString() = "($x, $y) px/sec"

    /**
     * The horizontal component of this [TextUnitVelocity], in pixels per second.
     */
    val x: Float get() {
        // shr sign-extends, but toInt keeps only the low 32 bits, so the x float bits come back
        // intact.
        return Float.fromBits((packedValue shr 32).toInt())
    }

    /**
     * The vertical component of this [TextUnitVelocity], in pixels per second.
     */
    val y: Float get() {
        // Only the low 32 bits hold y. Masking drops x before the conversion.
        return Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())
    }

    /**
     * Creates a copy of this [TextUnitVelocity] with the given [x] and [y];
     * a component that is not given keeps its current value.
     */
    fun copy(x: Float = this.x, y: Float = this.y) = packTextUnitVelocity(x, y)

    /**
     * Both components are 0f, whose bits are 0, so packedValue is 0L.
     */
    companion object {
        /**
         * A Velocity where the [x] and [y] are set to 0.
         */
        val Zero = packTextUnitVelocity(0f, 0f)
    }
}
