/*
 * A one-shot wrapper whose handled flag turns from false to true on the first read and never turns
 * back.
 */
package com.galrelin.deskdragon.utils

/**
 * Wraps a LiveData value that must be acted on once (an alert, a navigation): after the first
 * getContentIfNotHandled() the content is only available through peekContent().
 */
open class Event<out T>(private val content: T?) {
    /**
     * Observers can read the flag, but only getContentIfNotHandled sets it.
     */
    var hasBeenHandled = false
        private set

    /** Returns the content the first time, null afterwards. */
    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            // The flag is set even when the content is null, so a null first result does not show
            // whether the event was handled.
            hasBeenHandled = true
            content
        }
    }

    /** Returns the content whether or not it has been handled. */
    fun peekContent(): T? = content
}
