package koin.wrapper

import app.inject2.a
import app.inject2.b_2
import yc.e_2

class KoinContextImpl: KoinContext {

    private var koin: a? = null

    /**
     * Synchronized so two concurrent starts cannot both pass the null check; the second throws.
     */
    override fun start(koinApplication: b_2) = synchronized(this) {
        if (koin != null) throw e_2("A Koin Application has already been started")
        koin = koinApplication.c()
    }

    override fun get() = koin ?: throw IllegalStateException("KoinApplication has not been started")

}
