package random

import java.io.Serializable
import v8.PlatformRuntime

public abstract class RandomSource {

    /**
     * Returns the next pseudorandom [Int] from this random number generator.
     */
    public abstract fun nextInt(): Int

    /**
     * The companion is itself a source, so RandomSource.nextInt() forwards to the platform
     * default, which is fetched once.
     */
    public companion object Default : RandomSource(), Serializable {
        private val defaultSource: RandomSource = PlatformRuntime.implementation.defaultRandom()

        override fun nextInt(): Int = defaultSource.nextInt()
    }
}
