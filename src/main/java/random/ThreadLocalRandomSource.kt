/*
 * Supplies each thread with its own lazily created java.util.Random through a ThreadLocal.
 */
package random

import java.util.Random

internal class ThreadLocalRandomSource : BaseRandomSource() {
    // One generator per thread
    private val implStorage = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }

    override val random: Random get() = implStorage.get()
}
