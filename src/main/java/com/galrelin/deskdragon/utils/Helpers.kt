/*
 * Shared UI and data helpers: Material date-picker limits for a fixed range, dp/px conversion by
 * system display density, a one-key Bundle wrapper, a simple alert dialog, and three ways to run a
 * network call that saves successful data. networkBoundResource reads local data once, may fetch
 * and save, then streams local data as success; the other two return or emit the call's own
 * result.
 */
package com.galrelin.deskdragon.utils

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Parcel
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.lifecycle.liveData
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.api.ApiResult
import java.time.LocalDateTime
import java.time.OffsetDateTime

fun createDatePickerConstraints(minSelectableDate: LocalDateTime, maxSelectableDate: LocalDateTime): CalendarConstraints{
    val constraintsBuilderRange = CalendarConstraints.Builder()
    // Both local date-times use the device's current UTC offset, turning them into epoch millis
    // comparable with the picker's UTC day values.
    val minUtcValue = minSelectableDate.toInstant(OffsetDateTime.now().offset).toEpochMilli()
    val maxUtcValue = maxSelectableDate.toInstant(OffsetDateTime.now().offset).toEpochMilli()
    constraintsBuilderRange.setStart(minUtcValue)
    constraintsBuilderRange.setEnd(maxUtcValue)
    constraintsBuilderRange.setValidator(object : CalendarConstraints.DateValidator {

        // A day is selectable only between the two bounds, both ends included.
        override fun isValid(utcTimeMillis: Long): Boolean {
            // exclude all other dates by returning false
            return minUtcValue <= utcTimeMillis && maxUtcValue >= utcTimeMillis
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {}
        override fun describeContents(): Int {
            return 0
        }
    })
    return constraintsBuilderRange.build()
}
/**
 * The result is truncated toward zero, e.g. 10 dp at density 2.75 gives 27 px.
 */
fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
fun pxToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).toInt()
fun dataBundleOf(payload: Any?): Bundle = bundleOf("data" to payload)
fun getDataBundle(bundle: Bundle): Any? = bundle.get("data")
/**
 * Returns null without a context; the dialog is created but not shown, and its button has no
 * listener, so it only dismisses.
 */
fun simpleAlert(context: Context?, message: String, title: String? = "Error", buttonText: String? = "Dismiss"): AlertDialog? {
    if (context != null) {
        with(
            MaterialAlertDialogBuilder(context).let {
                it.setMessage(message)
                it.setPositiveButton(buttonText, null)
                it.create()
            }
        ) {
            setTitle(title)
            return this
        }
    } else {
        return null
    }
}
fun <ResultType, RequestType> networkBoundResource(
    query: () -> Flow<ResultType>,
    fetch: suspend () -> ApiResult<RequestType>,
    saveFetchResult: suspend (RequestType) -> Unit,
    shouldFetch: (ResultType) -> Boolean = { true }
) = flow<ApiResult<ResultType>> {
    val data = query().first()
    if(shouldFetch(data)){
        val result = fetch()
        if (result.status == ApiResult.Status.SUCCESS) {
            // A failed fetch is neither saved nor emitted, so collectors still receive the local
            // data.
            saveFetchResult(result.data!!)
        }
    }
    // The query runs again and stays collected, so later changes to local data reach collectors.
    emitAll(query().map { ApiResult.success(it) })
}
suspend inline fun <RequestType> networkAction(
    networkCall: suspend () -> ApiResult<RequestType>,
    saveResult: suspend (RequestType) -> Unit
): ApiResult<RequestType> {
    val result = networkCall.invoke()
    if (result.status == ApiResult.Status.SUCCESS) {
        saveResult(result.data!!)
    }
    return result
}
fun <RequestType> networkLiveData(
    networkCall: suspend () -> ApiResult<RequestType>,
    saveResult: suspend (RequestType) -> Unit
) = liveData(Dispatchers.IO) {
    val result = networkCall.invoke()
    if (result.status == ApiResult.Status.SUCCESS) {
        saveResult(result.data!!)
    }
    emit(result)
}
