/*
 * MediatorLiveData that forwards every value of the LiveData built by source. refresh() swaps in a
 * freshly built one.
 */
package com.galrelin.deskdragon.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

class RefreshableLiveData<T>(private val source: () -> LiveData<T>) : MediatorLiveData<T>() {
    private var liveData: LiveData<T> = source()

    init {
        addSource(liveData, ::observer)
    }

    private fun observer(value: T) {
        setValue(value)
    }

    fun refresh() {
        // Removing the old source first stops its later emissions. Observers keep the last value
        // until the new source emits.
        removeSource(liveData)
        liveData = source()
        addSource(liveData, ::observer)
    }

}
