/*
 * A single logger object that writes debug-level messages to the Android log under one fixed tag.
 */
package com.galrelin.deskdragon.utils

import android.util.Log

/**
 * Debug logging to the system log under one tag. [log] takes a format and its arguments; a value
 * that is not a String is logged as its text.
 */
object Logger {
    private const val TAG = "Deskdragon"

    fun log(message: Any?, vararg args: Any?) {
        // A null message becomes the text "null".
        val text = message.toString()
        // Formatting is skipped when there are no arguments, so a message containing % is logged
        // as it stands.
        Log.d(TAG, if (args.isEmpty()) text else String.format(text, *args))
    }

    /**
     * debug and d both log the string exactly as given.
     */
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    fun d(message: String) {
        Log.d(TAG, message)
    }
}
