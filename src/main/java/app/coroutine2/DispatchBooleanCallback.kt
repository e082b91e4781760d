/*
 * Runs a predicate task's block with the given scope and argument and returns its Boolean result.
 */
package app.coroutine2

import kotlinx.coroutines.CoroutineScope

internal suspend fun dispatchBooleanCallback(holder: Coroutine<Any?>.PredicateTask<Any?>, scope: CoroutineScope, argument: Any?): Boolean {
    return holder.block.invoke(scope, argument)
}
