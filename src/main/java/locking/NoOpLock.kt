package locking

/**
 * [Locker] that does nothing.
 */
internal object NoOpLock : Locker {
  /**
   * Both methods do nothing, so unlock() is valid without a prior lock().
   */
  override fun lock() {
  }

  override fun unlock() {
  }
}
