package app.units

/**
 * Defines the type of dimension used to create a [TextUnit], such as
 * sp or em.
 */
@Suppress("EXPERIMENTAL_FEATURE_WARNING")
inline class TextUnitType @PublishedApi internal constructor(
    @PublishedApi internal val value: Long
) {
    /**
     * Each type is stored already shifted into bits 39-32, so it can be OR-ed straight onto the
     * float bits. Sp is 0x1_0000_0000.
     */
    companion object {
        /**
         * Unspecified: An undefined type.
         */
        val Unspecified = TextUnitType(0x00L shl 32)

        /**
         * Sp type.
         */
        val Sp = TextUnitType(0x01L shl 32)

        /**
         * Em type.
         */
        val Em = TextUnitType(0x02L shl 32)
    }

    /**
     * Returns a string representation of this TextUnitType.
     */
    override fun toString(): String = when (this) {
        // The match is on the packed Long, so any other value falls through to "Invalid".
        Unspecified -> "Unspecified"
        Sp -> "Sp"
        Em -> "Em"
        else -> "Invalid"
    }
}
