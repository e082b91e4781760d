package app.ext

import android.content.ComponentCallbacks
import app.inject2.ContainerProvider
import app.inject2.DiContainer
import koin.wrapper.GlobalKoinContext

fun ComponentCallbacks.diContainer(): DiContainer {
    return when (this) {
        is ContainerProvider -> this.getContainer()
        else -> GlobalKoinContext.getKoin()
    }
}
