package koin.wrapper

import org.koin.core.Koin as a
import org.koin.core.KoinApplication as b_2
import org.koin.core.error.KoinAppAlreadyStartedException as e_2

class KoinContextImpl: KoinContext {

    private var koin: a? = null

    /**
     * Synchronized so two concurrent starts cannot both pass the null check; the second throws.
     */
    override fun start(koinApplication: b_2) = synchronized(this) {
        if (koin != null) throw e_2("A Koin Application has already been started")
        koin = koinApplication.koin
    }

    override fun get() = koin ?: throw IllegalStateException("KoinApplication has not been started")

}
