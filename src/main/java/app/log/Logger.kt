package app.log

import timber.log.Timber

/**
 * The app's one logger, over Timber. Nothing is printed until a tree is planted (debug builds plant
 * [DebugTree]).
 */
object Logger {
    @JvmStatic
    val instance: Logger get() = this

    class DebugTree : Timber.DebugTree()

    @JvmStatic
    fun plant(tree: Timber.Tree) = Timber.plant(tree)

    @JvmStatic
    fun log(msg: String?) = Timber.d(msg)

    @JvmStatic
    fun d(msg: String?) = Timber.d(msg)

    @JvmStatic
    fun debug(msg: String?, vararg args: Any?) = Timber.d(msg, *args)

    @JvmStatic
    fun i(msg: String?) = Timber.i(msg)

    @JvmStatic
    fun info(msg: String?) = Timber.i(msg)

    @JvmStatic
    fun logInfo(msg: String?) = Timber.i(msg)

    @JvmStatic
    fun e(msg: String?) = Timber.e(msg)

    @JvmStatic
    fun error(msg: String?) = Timber.e(msg)

    @JvmStatic
    fun error(t: Throwable?) = Timber.e(t)
}
