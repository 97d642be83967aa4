package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.internal.resumeCancellableWith

// Reports the failure to the continuation and then rethrows it to the caller.
private fun Continuation<*>.resumeWithException(exception: Throwable){
    resumeWith(Result.failure(exception))
    // The failure goes to the continuation and also escapes to the caller.
    throw exception
}

internal fun <R, T> (suspend (R) -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable)-> Unit)? = null
) = try {
    // Going through the interceptor dispatches the first step; if cancelled before running,
    // onCancellation gets the cause.
    createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
} catch (e: Throwable) {
    completion.resumeWithException(e)
}

internal fun Continuation<Unit>.startCoroutineCancellable(borrowedContinuation: Continuation<*>) = try {
    intercepted().resumeCancellableWith(Result.success(Unit))
} catch (e: Throwable) {
    // Startup failures are reported to the borrowed continuation, not to this one.
    borrowedContinuation.resumeWithException(e)
}
