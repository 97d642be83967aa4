/*
 * Status, data, error and message sit in one immutable value. The two factories fill them
 * consistently, so SUCCESS never carries an error and ERROR never carries data.
 */
package app.api

import com.galrelin.deskdragon.api.ApiError

/**
 * Outcome of one server call, passed unchanged from the data source through the repositories to
 * the view models: SUCCESS carries data, ERROR carries the ApiError (and its message).
 */
data class ApiResult<out T>(
    val status: Status,
    val data: T?,
    val error: ApiError?,
    val message: String?
) {
    enum class Status { SUCCESS, ERROR }

    companion object {
        /** A success; [data] may be null where a stored row is gone (callers then ignore it). */
        fun <T> success(data: T?): ApiResult<T> = ApiResult(Status.SUCCESS, data, null, null)

        /**
         * A null error still gives an ERROR result, with a null message.
         */
        fun <T> error(error: ApiError?): ApiResult<T> =
            ApiResult(Status.ERROR, null, error, error?.message)
    }
}
