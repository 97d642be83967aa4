/*
 * Holds the check-in screen's state as LiveData. The fragment writes scanned QR values through
 * submitQr and observes them back for its title and for duplicate checks, while error messages are
 * exposed for dialogs.
 */
package com.galrelin.deskdragon.ui.checkIn

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CheckInViewModel : ViewModel() {
    private val scanningState = MutableLiveData<Boolean>()
    private val errorMessage = MutableLiveData<String>()
    private val qrValue = MutableLiveData<String>()

    init {
        qrValue.value = ""
    }

    fun getErrorMessage(): LiveData<String> = errorMessage

    fun getQrValue(): LiveData<String> = qrValue

    /** The check-in layout shows the scanned value as its message. */
    fun getMessage(): LiveData<String> = qrValue

    fun submitQr(qr: String) {
        qrValue.value = qr
    }
}
