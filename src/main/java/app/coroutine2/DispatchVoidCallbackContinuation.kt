package app.coroutine2

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the holder's block with only the scope; it takes no argument.
 */
internal suspend fun dispatchVoidCallback(holder: Coroutine<Any?>.VoidHolder, scope: CoroutineScope) {
    holder.block.invoke(scope)
}
