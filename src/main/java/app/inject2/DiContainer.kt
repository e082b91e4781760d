/*
 * Wraps a KoinApplication with start, restart, module loading and lookup. ensureStarted starts
 * only when no koin exists yet, while start calls startKoin every time. loadModules records the
 * modules and forwards them while holding a lock on this instance.
 */
package app.inject2

import di.internal.InstanceRegistry
import di.internal.KoinApplication
import org.koin.core.logger.Logger as KoinLogger
import org.koin.core.logger.PrintLogger
import kotlin.reflect.KClass

class DiContainer {
    val koinApplication = KoinApplication(container = this)

    val rootScope = InstanceRegistry(this)

    var logger: KoinLogger = PrintLogger()

    /**
     * A HashSet, so a repeated task state is kept once here even though the full list is still
     * forwarded.
     */
    val loadedModules = HashSet<app.task.TaskState>()

    fun ensureStarted() {
        if (koinApplication.koinOrNull == null) {
            koinApplication.startKoin()
        }
    }

    /**
     * Starts first if needed, so close() always has a koin to act on.
     */
    fun restart() {
        ensureStarted()
        koinApplication.koin.close()
    }

    fun start() {
        koinApplication.startKoin()
    }

    fun loadModules(taskStates: List<app.task.TaskState>) {
        synchronized(this) {
            loadedModules.addAll(taskStates)
            koinApplication.loadModules(taskStates)
        }
    }

    /**
     * Reads koinApplication.koin as restart does, so it expects the application to be started
     * already.
     */
    fun <T> resolve(
        clazz: KClass<*>,
        qualifier: app.identifier.ValueHolder?,
        parameters: (() -> org.koin.core.parameter.ParametersHolder)?
    ): T = koinApplication.koin.get(clazz, qualifier, parameters)
}
