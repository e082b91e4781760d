package app.inject2

import koin.wrapper.GlobalKoinContext

interface ContainerProvider {

    /**
     * Defaults to the instance held by GlobalKoinContext.
     */
    val container: DiContainer
        get() = GlobalKoinContext.get()
}
