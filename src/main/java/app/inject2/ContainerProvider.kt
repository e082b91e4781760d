package app.inject2

import koin.wrapper.GlobalKoinContext
import org.koin.core.Koin as DiContainer

interface ContainerProvider {

    /**
     * Defaults to the instance held by GlobalKoinContext.
     */
    val container: DiContainer
        get() = GlobalKoinContext.getKoin()
}
