/*
 * Runs one Retrofit call and folds every outcome into an ApiResult: a non-null success body, a
 * JSON error body parsed into ApiError, any other HTTP failure, or a thrown exception. Subclasses
 * pass the call as a lambda to getResult, and one Moshi adapter parses every error body.
 */
package app.api

import com.galrelin.deskdragon.api.ApiError
import com.squareup.moshi.Moshi
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import retrofit2.Response
import timber.log.Timber

abstract class BaseDataSource {
    companion object

    private val adapter = Moshi.Builder()
        .build()
        .adapter(ApiError::class.java)

    /**
     * The first entry of each non-empty errors list replaces the message, so the last such entry
     * wins; errors {email:["taken"], name:["required"]} yields "required".
     */
    private fun extractMessage(e: ApiError): String {
        var message = e.message ?: ""

        e.errors?.map { entry ->
            if (entry.value.isNotEmpty()) {
                message = entry.value[0]
            }
        }

        return message
    }

    protected suspend fun <T> getResult(call: suspend () -> Response<T>): ApiResult<T> {
        try {
            val response = call()
            // A success with a null body, such as a 204, falls through and is reported as an
            // error.
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) return ApiResult.success(body)
            }

            val error = response.errorBody()
            // Only a content type that matches "application/json" exactly is parsed; any other
            // type takes the generic message below.
            if (error != null && error.contentType().toString() == "application/json") {
                try {
                    // A null parse or a parse failure is logged and falls through to the generic
                    // error.
                    val responseObj = adapter.fromJson(error.string())!!
                    return ApiResult.error(ApiError(
                        extractMessage(responseObj),
                        responseObj.errors,
                        response.code()
                    ))
                } catch (e: Exception) {
                    Timber.e(e.localizedMessage)
                }
            }

            return ApiResult.error(ApiError(
                "${response.code()} ${response.message()} (${response.raw().request.url})",
                null,
                response.code()
            ))
        } catch (e: Exception) {
            // Unreachable host has no code, cancellation gets code 701, and anything else uses its
            // message or toString.
            return if (e is UnknownHostException) {
                ApiResult.error(ApiError("Couldn't connect to the Seatspot server. Please ensure you have a working internet connection", null, null))
            } else {
                if (e is CancellationException) {
                    ApiResult.error(ApiError("Task was cancelled before completing", null, 701))
                } else {
                    ApiResult.error(ApiError(e.message ?: e.toString(), null, null))
                }

            }
        }
    }
}
