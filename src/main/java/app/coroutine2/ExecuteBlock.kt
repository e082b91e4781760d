package app.coroutine2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

internal suspend fun executeBlock(scope: CoroutineScope, timeout: Long, block: suspend CoroutineScope.() -> Any?): Any? {
    // Zero or negative timeout runs the block unbounded in the caller's scope.
    return if (timeout > 0L) {
        // the block runs in the scope of the timeout
        withTimeout(timeout) { block.invoke(this) }
    } else {
        block.invoke(scope)
    }
}
