/*
 * Replaces Kotlin's internal platform implementation so that the default Random uses the JDK 8
 * thread-local generator when the Android SDK level is 34 or higher or cannot be read, and
 * otherwise the inherited default.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package platform.compat

open class ApiLevelPlatform: kotlin.internal.jdk7.JDK7PlatformImplementations() {

    // SDK level read reflectively; null when unavailable or not positive.
    object BuildVersion {
        @JvmField
        val sdkInt: Int? = runCatching {
                // If SDK_INT is not an Int, the cast yields 0, which takeIf turns into null, the
                // same result as a failed lookup.
                Class
                    .forName("android.os.Build\$VERSION")
                    .getField("SDK_INT").get(null) as? Int ?: 0
            }.getOrNull()?.takeIf { it > 0 }
    }

    /**
     * An unknown level counts as at least any version, so runtimes without android.os.Build take
     * the newer branch.
     */
    private fun isApiLevelAtLeast(version: Int) = BuildVersion.sdkInt?.let { it >= version } ?: true

    override fun defaultPlatformRandom() = if (isApiLevelAtLeast(34)) {
        kotlin.random.jdk8.PlatformThreadLocalRandom()
    } else {
        super.defaultPlatformRandom()
    }
}
