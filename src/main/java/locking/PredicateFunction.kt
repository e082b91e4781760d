package locking

/**
 * Function from [P] to [R] that can also be queried with [test].
 */
interface PredicateFunction<P, R> : (P) -> R {
  /**
   * Returns a boolean result for [value].
   */
  fun test(value: P): Boolean
}
