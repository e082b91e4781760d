/*
 * Supplies implementers with a default container read from the global Koin context.
 */
package app.inject2

import koin.wrapper.GlobalKoinContext
import org.koin.core.Koin

interface ContainerProvider {

    val container: Koin
        get() = GlobalKoinContext.getKoin()
}
