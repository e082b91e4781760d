/*
 * Picks the Koin container for a component: its own when it is a ContainerProvider, otherwise the
 * global one.
 */
package app.ext

import android.content.ComponentCallbacks
import app.inject2.ContainerProvider
import org.koin.core.Koin
import koin.wrapper.GlobalKoinContext

fun ComponentCallbacks.getKoin(): Koin {
    return when (this) {
        is ContainerProvider -> this.container
        else -> GlobalKoinContext.getKoin()
    }
}
