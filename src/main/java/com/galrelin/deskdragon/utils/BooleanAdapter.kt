/*
 * Moshi adapter for values marked @ForceToBool: it reads JSON booleans or numbers as a Boolean and
 * writes them back as 1 or 0.
 */
package com.galrelin.deskdragon.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson

class BooleanAdapter {

    @ForceToBool
    @FromJson
    fun fromJson(reader: JsonReader): Boolean {
        return when (reader.peek()) {
            JsonReader.Token.BOOLEAN -> reader.nextBoolean()
            // Only 1 gives true, so 0, 2 or -1 give false; a non-integer such as 1.5 makes nextInt
            // throw.
            JsonReader.Token.NUMBER -> reader.nextInt() == 1
            else -> {
                // Strings, nulls, objects and arrays are consumed and read as false, so the reader
                // stays in step.
                reader.skipValue()
                false
            }
        }
    }

    @ToJson
    fun toJson(@ForceToBool value: Boolean): Int {
        return if (value) 1 else 0
    }
}
