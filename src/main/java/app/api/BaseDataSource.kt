package app.api

import app.result.ApiResult
import com.galrelin.deskdragon.api.ApiError
import i9.s_2
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import qc.t_2
import tc.a_2

abstract class BaseDataSource {
    companion object

    private val adapter = s_2.a_2()
        .c()
        .c(ApiError::class.java)

    /**
     * The first value of the last non-empty errors entry replaces e.message; empty entries are
     * skipped, and with none left the result is e.message or "".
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

    protected suspend fun <T> getResult(call: suspend () -> t_2<T>): ApiResult<T> {
        try {
            val response = call()
            if (response.e()) {
                val body = response.a()
                if (body != null) return ApiResult.success(body)
            }

            val error = response.d()
            // Only an exact "application/json" match is parsed; any other error body gets the
            // generic message below.
            if (error != null && error.g().toString() == "application/json") {
                try {
                    // A parse failure, including the !! on a null result, is logged and falls
                    // through to the generic error.
                    val responseObj = adapter.c(error.w())!!
                    return ApiResult.error(ApiError(
                        extractMessage(responseObj),
                        responseObj.errors,
                        response.b()
                    ))
                } catch (e: Exception) {
                    a_2.b(e.localizedMessage)
                }
            }

            return ApiResult.error(ApiError(
                "${response.b()} ${response.f()} (${response.g().h0().j()})",
                null,
                response.b()
            ))
        } catch (e: Exception) {
            // No exception escapes: every failure becomes an error result, and cancellation is
            // reported with code 701.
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
