package app.ext

import android.content.ComponentCallbacks
import app.inject2.ContainerProvider
import org.koin.core.Koin as DiContainer
import koin.wrapper.GlobalKoinContext

fun ComponentCallbacks.getDiContainer(): DiContainer {
    return when (this) {
        is ContainerProvider -> this.container
        else -> GlobalKoinContext.getKoin()
    }
}
