@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package app.reflect

import kotlin.reflect.jvm.internal.KCallableImpl as f_2
import kotlin.reflect.jvm.internal.KClassImpl as h_2
import kotlin.reflect.jvm.internal.KFunctionImpl as j_2
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor as l_2
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty1

public fun <T : Any> KClass<T>.memberProperties(): Collection<KProperty1<T, *>> =
    (this as h_2<T>).data.value.allNonStaticMembers
        .filter { it.isNotExtension && it is KProperty1<*, *> } as Collection<KProperty1<T, *>>

public fun <T : Any> KClass<T>.primaryConstructor(): KFunction<T>? =
    (this as h_2<T>).constructors.find { ((it as j_2).descriptor as l_2).isPrimary }

/** True if this callable has an extension receiver parameter */
val f_2<*>.isExtension: Boolean get() = descriptor.extensionReceiverParameter != null

val f_2<*>.isNotExtension: Boolean get() = !isExtension
