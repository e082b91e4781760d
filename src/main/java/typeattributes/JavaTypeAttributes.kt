package typeattributes

import kotlin.reflect.jvm.internal.impl.types.TypeUsage as k_2
import kotlin.reflect.jvm.internal.impl.types.SimpleType as l0_2
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as d1_2

/**
 * Immutable; each with-method returns a modified copy.
 */
internal data class JavaTypeAttributes(
    val howThisTypeIsUsed: k_2,
    val flexibility: Flexibility = Flexibility.INFLEXIBLE,
    val isForAnnotationParameter: Boolean = false,
    val visitedTypeParameters: Set<d1_2>? = null,
    val defaultType: l0_2? = null
) {
    fun withDefaultType(defaultType: l0_2?) = copy(defaultType = defaultType)

    fun withFlexibility(flexibility: Flexibility) = copy(flexibility = flexibility)

    /**
     * Adds the parameter to the visited set; a null set becomes a new set holding just this
     * parameter.
     */
    fun withTypeParameter(typeParameter: d1_2) = copy(
        visitedTypeParameters = visitedTypeParameters?.plus(typeParameter) ?: setOf(typeParameter)
    )
}
