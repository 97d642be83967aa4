package com.galrelin.deskdragon.utils

/**
 * Plain holder for a value handed from a view model to its screen (an error, a result or a
 * navigation event).
 */
data class Resource<out T>(val data: T?)
