package locking

/**
 * Producer of [T] values.
 */
interface ValueProducer<T> : () -> T
