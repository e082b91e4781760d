/*
 * Starts or resumes coroutines in cancellable mode through their context's interceptor. Any
 * exception thrown while starting is passed to resumeWithException, which fails the given
 * continuation and then rethrows.
 */
package app.coroutine

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

@InternalCoroutinesApi
public fun <R, T> (suspend R.() -> T).startCoroutineCancellable(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    try {
        val coroutine = createCoroutineUnintercepted(receiver, completion)
        // createCoroutineUnintercepted only builds the coroutine. intercepted() makes the resume
        // go through the dispatcher, and onCancellation is handed on in case the resume meets a
        // cancelled job.
        coroutine.intercepted().resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        resumeWithException(completion, e)
    }
}

@InternalCoroutinesApi
public fun resumeUnitCancellable(completion: Continuation<Unit>, caller: Continuation<*>) {
    try {
        completion.intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        // The failure goes to caller, not to completion.
        resumeWithException(caller, e)
    }
}

// Reports the failure to the caller, then rethrows it.
public fun resumeWithException(caller: Continuation<*>, e: Throwable) {
    caller.resumeWith(Result.failure(e))
    throw e
}
