package locking

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * Provides a lock mechanism which utilizes the [Lock.tryLock] function with a [millisecond-level][TimeUnit]
 * acquisition timeout, running [checkCancelled] between attempts.
 */
internal class CancellableLock(
  lock: Lock,
  private val checkCancelled: Runnable,
  private val interruptedHandler: (InterruptedException) -> Unit
) : LockWrapper(lock) {

  constructor(
    checkCancelled: Runnable,
    interruptedHandler: (InterruptedException) -> Unit
  ) : this(ReentrantLock(), checkCancelled, interruptedHandler)

  override fun lock() {
    try {
      // Retries every 50 ms and runs checkCancelled after each failed attempt, so a throwing check
      // can end the wait.
      while (!lock.tryLock(50, TimeUnit.MILLISECONDS)) {
        checkCancelled.run()
      }
    } catch (e: InterruptedException) {
      // On interrupt the lock has not been acquired; lock() returns without holding it.
      interruptedHandler(e)
    }
  }
}
