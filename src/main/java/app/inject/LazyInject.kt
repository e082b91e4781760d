/*
 * Resolves objects from the global Koin container, either at once through resolve or deferred
 * behind a Lazy that calls resolve on first access. Koin must be started before either one
 * resolves anything.
 */
package app.inject

import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

object LazyInject {
    @JvmStatic
    val koin: Koin
        get() = GlobalContext.get()

    @JvmStatic
    @JvmOverloads
    fun <T : Any> injectLazy(
        clazz: Class<T>,
        qualifier: Qualifier? = null,
        parameters: (() -> ParametersHolder)? = null
    ): Lazy<T> {
        // NONE means no locking, so each Lazy should be read from a single thread.
        return lazy(LazyThreadSafetyMode.NONE) {
            resolve(clazz, qualifier, parameters)
        }
    }

    @JvmStatic
    fun <T : Any> resolve(
        clazz: Class<T>,
        qualifier: Qualifier?,
        parameters: (() -> ParametersHolder)?
    ): T {
        val kClass = clazz.kotlin
        return (koin.get(kClass, qualifier, parameters)
            ?: koin.get(kClass, qualifier, parameters))
    }
}
