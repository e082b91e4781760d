/*
 * Keeps the Koin of the first application started. A second start throws
 * KoinAppAlreadyStartedException, and get throws IllegalStateException before any start.
 */
package koin.wrapper

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.error.KoinAppAlreadyStartedException

class KoinContextImpl: KoinContext {

    private var koin: Koin? = null

    override fun start(koinApplication: KoinApplication) = synchronized(this) {
        if (koin != null) throw KoinAppAlreadyStartedException("A Koin Application has already been started")
        koin = koinApplication.koin
    }

    override fun get() = koin ?: throw IllegalStateException("KoinApplication has not been started")

}
