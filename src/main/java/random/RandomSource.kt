package random

import java.io.Serializable
import platform.compat.ApiLevelPlatform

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
        private val defaultSource = ApiLevelPlatform().defaultPlatformRandom()

        override fun nextInt(): Int = defaultSource.nextInt()
    }
}
