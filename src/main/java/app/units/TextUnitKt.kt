package app.units

/**
 * Combines the raw value in [value] with the [TextUnitType] in [type], in order
 * to create a packed [TextUnit].
 */
internal inline fun packWithType(value: Float, type: TextUnitType) = packFloatBits(type.value, value)

/**
 * Returns true if the type of this [TextUnit] is [TextUnitType.Unspecified]
 */
internal inline val TextUnit.isUnspecifiedType get() = rawType == 0L

/**
 * Combines the float in [value] with the type bits in [bits] to a packed [TextUnit].
 */
internal fun packFloatBits(bits: Long, value: Float): TextUnit {
    // The mask stops negative float bits from sign-extending into the type bits. For example, -1f
    // is 0xBF800000, which would otherwise set bits 63-32.
    return TextUnit(bits or (value.toBits().toLong() and 0xFFFFFFFFL))
}
