package locking

import kotlin.reflect.KProperty

/**
 * Property delegate support for [LazyValue] and [ValueProducer].
 */
public operator fun <T> LazyValue<out T>.getValue(thisRef: Any?, property: KProperty<*>): T =
  invoke()

/**
 * Allows property delegation; every read of the property calls invoke() again.
 */
public operator fun <T> ValueProducer<out T>.getValue(thisRef: Any?, property: KProperty<*>): T =
  invoke()
