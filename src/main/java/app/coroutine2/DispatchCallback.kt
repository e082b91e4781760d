/*
 * Invokes a value task's block with scope and argument, ignoring any result.
 */
package app.coroutine2

import kotlinx.coroutines.CoroutineScope

internal suspend fun dispatchCallback(holder: Coroutine<Any?>.ValueTask<Any?>, scope: CoroutineScope, argument: Any?) {
    holder.block.invoke(scope, argument)
}
