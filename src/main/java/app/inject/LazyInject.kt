package app.inject

object LazyInject {
    @JvmStatic
    val koin: vc.a
        get() = wc.d_2.b.a()

    @JvmStatic
    @JvmOverloads
    fun <T : Any> inject(
        clazz: Class<T>,
        qualifier: dd.a? = null,
        parameters: (() -> cd.a)? = null
    ): Lazy<T> {
        // NONE skips locking: the first access resolves and later ones reuse the value, so read it
        // from one thread only.
        return lazy(LazyThreadSafetyMode.NONE) {
            resolve(clazz, qualifier, parameters)
        }
    }

    @JvmStatic
    fun <T : Any> resolve(
        clazz: Class<T>,
        qualifier: dd.a?,
        parameters: (() -> cd.a)?
    ): T {
        val kClass = clazz.kotlin
        return (koin.d(kClass, qualifier, parameters)
            ?: koin.d(kClass, qualifier, parameters))
    }
}
