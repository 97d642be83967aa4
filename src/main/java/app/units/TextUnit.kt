package app.units

/**
 * A sp Double.
 */
val Double.sp: TextUnit get() = packFloatBits(TextUnitType.Sp.value, this.toFloat())

/**
 * A sp Int.
 */
val Int.sp: TextUnit get() = packFloatBits(TextUnitType.Sp.value, this.toFloat())

/**
 * The TextUnit is used to define text or font sizes. It is always packed into a
 * primitive [Long], so it can be used as if it was a primitive type.
 *
 * @constructor Creates a [TextUnit] from a packed [Long].
 * @param packedValue Bits 39-32 hold the [TextUnitType]. Bits 31-0 hold the value [Float] bits.
 */
@Suppress("EXPERIMENTAL_FEATURE_WARNING")
inline class TextUnit @PublishedApi internal constructor(
    @PublishedApi internal val packedValue: Long
) {

    companion object {
        /**
         * A [TextUnit] of type [TextUnitType.Unspecified] with a NaN value.
         */
        val Unspecified: TextUnit = packFloatBits(TextUnitType.Unspecified.value, Float.NaN)

        /**
         * Indexed by the type bits shifted down 32 places, so the order must follow TextUnitType
         * values 0, 1 and 2.
         */
        private val types = arrayOf(TextUnitType.Unspecified, TextUnitType.Sp, TextUnitType.Em)
    }

    /**
     * The type bits of this TextUnit, still in their packed position.
     */
    internal val rawType: Long get() = packedValue and 0xFF00000000L

    /**
     * The type of this TextUnit, such as [TextUnitType.Em] or [TextUnitType.Sp]
     */
    val type: TextUnitType get() {
        // Sp packs 0x1_0000_0000, so shifting gives index 1. Type bits above 2 throw
        // ArrayIndexOutOfBoundsException here.
        return types[(rawType ushr 32).toInt()]
    }

    /**
     * The value for this TextUnit, in [type].
     */
    val value: Float get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    /**
     * Returns a string representation of this TextUnit.
     */
    override fun toString(): String {
        return when (type) {
            TextUnitType.Unspecified -> "Unspecified"
            // The template reads $value, then appends ".sp" as text, so 16f prints "16.0.sp".
            TextUnitType.Sp -> "$value.sp"
            TextUnitType.Em -> "$value.em"
            else -> "Invalid"
        }
    }
}
