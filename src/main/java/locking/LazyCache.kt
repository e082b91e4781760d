package locking

/**
 * Cache of [V] values keyed by [K].
 */
fun interface LazyCache<K, V> {
  /**
   * Returns the value for [spec], using [factory] to produce it.
   */
  operator fun get(spec: K, factory: () -> V): V
}
