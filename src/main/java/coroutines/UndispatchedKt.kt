package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.probeCoroutineCreated
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

// Runs the block directly in the caller's thread with the completion's context installed.
internal fun <R, T> (suspend (R) -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
    // All results go to the probed continuation, not directly to completion.
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // Context elements apply only while the block runs synchronously and are restored even if
        // it throws.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A startup exception completes the coroutine instead of reaching the caller.
        actualCompletion.resumeWithException(e)
        return
    }
    // A suspended block resumes the completion itself later.
    if (value !== COROUTINE_SUSPENDED) {
        actualCompletion.resume(value as T)
    }
}

internal fun <T, R> ScopeCoroutine<T>.undispatched(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        // A thrown exception becomes an exceptional result and goes through the same completion
        // path.
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // Children still running means the final state arrives later, so this reports suspension.
    return if (state === COMPLETING_WAITING_CHILDREN) COROUTINE_SUSPENDED
    else {
        if (state is CompletedExceptionally) throw state.cause
        state.unboxState()
    }
}

// A timeout raised by this coroutine itself yields the block's own result instead of the timeout.
internal fun <T, R> ScopeCoroutine<T>.undispatchedResult(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }

    return if (result === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED
    else {
        val state = makeCompletingOnce(result)
        if (state === COMPLETING_WAITING_CHILDREN) COROUTINE_SUSPENDED
        else {
            val cause = (state as? CompletedExceptionally)?.cause
            // Only this coroutine's own timeout is replaced by the block's result or exception. A
            // timeout from another coroutine is rethrown.
            if (cause is TimeoutCancellationException && cause.coroutine === this) {
                if (result is CompletedExceptionally) throw result.cause
                result
            } else if (cause != null) {
                throw cause
            } else {
                state.unboxState()
            }
        }


    }
}
