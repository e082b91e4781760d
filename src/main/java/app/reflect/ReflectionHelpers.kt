package app.reflect

import k9.f_2
import k9.h_2
import k9.j_2
import q9.l_2
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty1

public fun <T : Any> KClass<T>.memberProperties(): Collection<KProperty1<T, *>> =
    (this as h_2<T>).O().invoke().g()
        .filter { it.isNotExtension && it is KProperty1<*, *> } as Collection<KProperty1<T, *>>

public fun <T : Any> KClass<T>.primaryConstructor(): KFunction<T>? =
    (this as h_2<T>).N().find { ((it as j_2<*>).A() as l_2).Z() }

/** True if this callable has an extension receiver parameter */
val f_2<*>.isExtension: Boolean get() = A().M() != null

val f_2<*>.isNotExtension: Boolean get() = !isExtension
