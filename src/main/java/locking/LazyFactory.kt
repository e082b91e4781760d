package locking

import kotlin.reflect.jvm.internal.impl.storage.CacheWithNullableValues

/**
 * Factory for lazy values, caches and functions.
 */
interface LazyFactory {

  /**
   * Creates a lazy value with a [producer] and [value].
   */
  fun <T> lazyValue(
    producer: () -> (T?),
    value: T?
  ): LazyValue<T>?

  /**
   * Creates a [LazyCache].
   */
  fun <K, V> createCache(): LazyCache<K, V>

  /**
   * Creates a [ValueProducer] from a [producer].
   */
  fun <T> createProducer(producer: () -> (T?)): ValueProducer<T>?

  /**
   * Creates a lazy value with a [producer].
   */
  fun <T> createLazy(
    producer: () -> (T?)
  ): LazyValue<T?>?

  /**
   * Evaluates a producer [body] as a result of computation.
   */
  fun <T> evaluate(body: () -> T): T

  /**
   * Wraps [body] in a [PredicateFunction].
   */
  fun <K, V> createPredicate(body: (K) -> V): PredicateFunction<K, V>

  /**
   * Creates a lazy value with a [producer], [condition], and [value].
   */
  fun <T> createConditionalLazy(
    producer: () -> (T?),
    value: (Boolean) -> T?,
    condition: (T) -> Unit
  ): LazyValue<T?>?

  /**
   * Wraps [body] in a [Transform].
   */
  fun <K, V> createTransform(
    body: (K) -> V
  ): Transform<K, V>

  /**
   * Creates a [CacheWithNullableValues].
   */
  fun <K, V> createStore(): CacheWithNullableValues<K, V>
}
