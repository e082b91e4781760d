package locking

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * [Locker] backed by a [Lock].
 */
open class LockWrapper(
  val lock: Lock = ReentrantLock()
) : Locker {

  /**
   * Acquires the lock by locking on the [Lock.lock] function.
   */
  override fun lock() {
    lock.lock()
  }

  /**
   * Releases the lock by unlocking on the [Lock.unlock] function.
   */
  override fun unlock() {
    // With the default ReentrantLock, unlocking from a thread that does not hold it throws
    // IllegalMonitorStateException.
    lock.unlock()
  }
}
