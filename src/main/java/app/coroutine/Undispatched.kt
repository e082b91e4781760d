/*
 * Runs a suspend block at once on the current thread, with no dispatch, and turns its outcome into
 * a resume of a completion or a direct return value for a scope coroutine. The suppression gives
 * access to kotlinx internals such as ScopeCoroutine and makeCompletingOnce. The two
 * ScopeCoroutine helpers differ only in how they treat a timeout raised by the scope itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

@InternalCoroutinesApi
public fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(
    receiver: R,
    completion: Continuation<T>
) {
    val actualCompletion = probeCoroutineCreated(completion)
    val value = try {
        val context = completion.context
        // The completion's thread-context elements are installed for the block's synchronous part
        // and restored in finally, even if it throws.
        val oldValue = updateThreadContext(context, null)
        try {
            startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A synchronous exception fails the completion instead of escaping to the starter's
        // caller.
        actualCompletion.resumeWith(Result.failure(e))
        return
    }
    // COROUTINE_SUSPENDED means the block will resume the completion itself later. Any other value
    // is the finished result and is delivered here.
    if (value !== COROUTINE_SUSPENDED) {
        @Suppress("UNCHECKED_CAST")
        actualCompletion.resumeWith(Result.success(value as T))
    }
}

internal fun <T, R> ScopeCoroutine<in T>.undispatchedResult(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    return when {
        result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
        else -> {
            // If children are still running, makeCompletingOnce returns
            // COMPLETING_WAITING_CHILDREN and the caller suspends until they finish.
            val state = makeCompletingOnce(result)
            when {
                state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
                state is CompletedExceptionally -> throw state.cause
                else -> state.unboxState()
            }
        }
    }
}

internal fun <T, R> ScopeCoroutine<in T>.undispatchedResultCatching(receiver: R, block: suspend R.() -> T): Any? {
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    return when {
        result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED
        else -> {
            val state = makeCompletingOnce(result)
            when {
                state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
                state is CompletedExceptionally -> {
                    val cause = state.cause
                    // A timeout owned by this scope is not rethrown. If the block itself threw,
                    // that exception propagates, and otherwise the block's own result is returned.
                    // A timeout from another coroutine is rethrown.
                    if (cause is TimeoutCancellationException && cause.coroutine === this) {
                        if (result is CompletedExceptionally) throw result.cause
                    } else throw cause
                    result
                }
                else -> state.unboxState()
            }
        }
    }
}
