/*
 * Builds type substitutions that map a type constructor's parameters to argument projections, and
 * answers lookups by constructor. createSubstitutor chooses between a constructor-keyed map and an
 * index-based substitution, depending on whether the parameters are captured from an outer
 * declaration. MapTypeSubstitutor stores that map, and get routes any KotlinType to getReplacement
 * through the type's constructor.
 */
package types

import kotlin.reflect.jvm.internal.impl.types.IndexedParametersSubstitution
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution

/**
 * 类型替换器 (TypeSubstitutor)
 *
 * 按类型构造器查找替换投影的类型替换。
 */
abstract class TypeSubstitutor: TypeSubstitution() {
    companion object{
        // ========================
        // 工厂方法
        // ========================
        @JvmStatic
        fun createSubstitutor(typeConstructor: TypeConstructor, arguments: List<TypeProjection?>): TypeSubstitution {
            val parameters = typeConstructor.parameters
            // 判断是否带有外层捕获的类型参数（例如内层类 Inner<A>.B）
            val firstParam = parameters.firstOrNull()
            // The keys come from zipping parameters with arguments, which stops at the shorter
            // list, so three parameters with two arguments give a map of two entries.
            if (firstParam != null && firstParam.isCapturedFromOuterDeclaration) {
                return createMapSubstitutor(
                    parameters.map { it.typeConstructor }.zip(arguments).toMap()
                )
            }
            // Without captured outer parameters, arguments are matched to parameters by index.
            return IndexedParametersSubstitution(parameters, arguments)
        }
        fun substitute(kotlinType: KotlinType): TypeSubstitution {
            // Uses the type's own constructor and arguments, so for List<String> the parameter of
            // List maps to String.
            return createSubstitutor(kotlinType.constructor, kotlinType.arguments)
        }
        @JvmStatic
        fun createSubstitutorFromMap(substitutions: Map<TypeConstructor, TypeProjection?>): TypeSubstitutor {
            return createMapSubstitutor(substitutions)
        }
        fun createMapSubstitutor(
            substitutions: Map<TypeConstructor, TypeProjection?>,
            isContextSensitive: Boolean = false
        ): TypeSubstitutor {
            // isContextSensitive is what approximateCapturedTypes reports.
            return MapTypeSubstitutor(substitutions, isContextSensitive)
        }
    }
    // ========================
    // 核心替换接口
    // ========================

    /**
     * 获取类型构造器对应的替换投影 (Projection)
     */
    abstract fun getReplacement(key: TypeConstructor): TypeProjection?

     override operator fun get(key: KotlinType): TypeProjection? {
        // Types with the same constructor get the same projection, whatever their own arguments or
        // nullability; a constructor absent from the map gives null.
        return getReplacement(key.constructor)
    }

    // ========================
    // MapTypeSubstitutor - 基于 Map 的实现
    // ========================

    /**
     * 使用标准 Map<TypeConstructor, TypeProjection> 实现的替换器。
     */
    class MapTypeSubstitutor(
        private val substitutions: Map<TypeConstructor, TypeProjection?>,
        private val isContextSensitive: Boolean
    ) : TypeSubstitutor() {
        override fun approximateCapturedTypes(): Boolean = isContextSensitive

        /**
         * Reports empty only when the map has no entries, even if some entries hold null
         * projections.
         */
        override fun isEmpty(): Boolean = substitutions.isEmpty()

        override fun getReplacement(key: TypeConstructor): TypeProjection? {
            return substitutions[key]
        }
    }
}
