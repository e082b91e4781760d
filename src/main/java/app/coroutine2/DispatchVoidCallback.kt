/*
 * Invokes an action task's block with the scope alone, passing no argument.
 */
package app.coroutine2

import kotlinx.coroutines.CoroutineScope

internal suspend fun dispatchVoidCallback(holder: Coroutine<Any?>.ActionTask, scope: CoroutineScope) {
    holder.block.invoke(scope)
}
