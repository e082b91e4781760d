package locking

/**
 * Lazily computed value that can be checked for completion.
 */
interface LazyValue<T> : () -> T {
  /** Indicates whether the wrapped value has been evaluated. */
  fun isInitialized(): Boolean
}
