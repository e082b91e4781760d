/*
 * Holds one process-wide KoinContext, which must be set once through setContext before start or
 * getKoin; until then, both throw.
 */
package koin.wrapper

import org.koin.core.KoinApplication

object GlobalKoinContext {


    private var context: KoinContext? = null

    fun setContext(koinContext: KoinContext) = synchronized(this) {
        // A second call throws, even with the same instance.
        if (context != null) throw IllegalStateException("A KoinContext is already started")
        context = koinContext
    }

    private fun getContext() = context ?: throw error(
        "No Koin Context configured. Please use startKoin or koinApplication DSL. "
    )

    fun getKoin() = getContext().get()

    fun start(koinApplication: KoinApplication) {
        getContext().start(koinApplication)
    }

}
