package locking

interface Locker {
  /**
   * Lock entry point for a [Locker] implementation.
   */
  fun lock()

  /**
   * Unlock entry point for a [Locker] implementation.
   */
  fun unlock()

  companion object LockFactory {

    /**
     * Convenience factory for creating lockers.
     */
    fun create(
      checkCancelled: Runnable?,
      interruptedHandler: ((InterruptedException) -> Unit)?
    ): LockWrapper {
      // Both callbacks are needed for the polling variant; if either is null, a plain blocking
      // LockWrapper is returned.
      return if (checkCancelled != null && interruptedHandler != null) {
        CancellableLock(checkCancelled, interruptedHandler)
      } else {
        LockWrapper()
      }
    }
  }
}
