package app.util2

/**
 * Hands every uncaught exception to a handler first, then to the handler that was there before.
 */
class ExceptionReporter {
    fun setHandler(handler: (Throwable) -> Unit) {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            try {
                handler(throwable)
            } finally {
                previous?.uncaughtException(thread, throwable)
            }
        }
    }
}
