/*
 * Reads Kotlin reflection's internal implementation classes, with visibility errors suppressed, to
 * list a class's member properties and find its primary constructor; both helpers cast the
 * receiver to KClassImpl and so fail with ClassCastException for any other KClass implementation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package app.reflect

import kotlin.reflect.jvm.internal.KCallableImpl
import kotlin.reflect.jvm.internal.KClassImpl
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty1

public fun <T : Any> KClass<T>.memberProperties(): Collection<KProperty1<T, *>> =
    (this as KClassImpl<T>).data.value.allNonStaticMembers
        .filter { it.isNotExtension && it is KProperty1<*, *> } as Collection<KProperty1<T, *>>

/**
 * Returns null when no constructor descriptor is marked primary.
 */
public fun <T : Any> KClass<T>.primaryConstructor(): KFunction<T>? =
    (this as KClassImpl<T>).constructors.find { ((it as KFunctionImpl).descriptor as ConstructorDescriptor).isPrimary }

/** True if this callable has an extension receiver parameter */
val KCallableImpl<*>.isExtension: Boolean get() = descriptor.extensionReceiverParameter != null

val KCallableImpl<*>.isNotExtension: Boolean get() = !isExtension
