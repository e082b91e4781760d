/*
 * Closes a possibly null Closeable. With no pending throwable, a close failure propagates.
 * Otherwise the failure is attached to that throwable as suppressed and swallowed, leaving the
 * caller to rethrow it.
 */
@file:JvmName("IoUtils")

package app.util3

import java.io.Closeable
import java.io.IOException

/**
 * 关闭 [closeable]；若已有异常 [t]，关闭时的异常作为其 suppressed 异常附加
 */
@Throws(IOException::class)
fun closeAndSuppress(closeable: Closeable?, t: Throwable?) {
    if (closeable != null) {
        if (t == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeException: Throwable) {
                t.addSuppressed(closeException)
            }
        }

    }
}
