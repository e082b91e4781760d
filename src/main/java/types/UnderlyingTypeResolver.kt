/*
 * Finds the type that an inline class type is represented by, following type parameters to their
 * representative upper bound and unwrapping nested inline classes until it reaches a type that is
 * neither. One visited set of type constructors is shared across the whole recursion, so meeting a
 * constructor a second time makes the entire result null instead of looping. The nullability of
 * the starting type is carried onto the result.
 */
package types

import kotlin.reflect.jvm.internal.impl.types.TypeSystemCommonBackendContext
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker
import java.util.HashSet

/**
 * 解析内联类类型的"底层表示"。
 *
 * 背景：内联类在运行时被擦除成它唯一的那个构造参数（即 underlying）。比如
 *   @JvmInline value class UserId(val id: String)
 * 这里 UserId 的底层类型就是 String。
 */
fun TypeSystemCommonBackendContext.resolveUnderlyingForInlineClass(
    inlineClassType: KotlinTypeMarker
): KotlinTypeMarker? {
    // A fresh set is created for each top-level call, so constructors seen in one resolution do
    // not block another.
    return resolveUnderlyingInternal(inlineClassType, HashSet())
}

/**
 * 带防环机制的递归解析，visited 里放的是已经经过的类型构造器。
 *
 * 三个分支：
 * 1. 类型参数：沿它的上界递归到最深处，再按原类型是否标记可空修正结果。
 * 2. 内联类：把 underlying 取出，再递归解析一次——因为它可能套了多层内联类；原类型可空时结果也需可空。
 * 3. 兜底：普通类（Int/String/List 等），它们本身就是终点。
 */
fun TypeSystemCommonBackendContext.resolveUnderlyingInternal(
    kotlinType: KotlinTypeMarker,
    visited: HashSet<TypeConstructorMarker>
): KotlinTypeMarker? {
    val currentConstructor = typeConstructor(kotlinType)
    // 如果当前类型构造器之前已经见过 → 这是一个环，直接返回 null 避免死循环
    if (!visited.add(currentConstructor)) return null

    // 分支 1：类型参数。沿上界继续递归，直到拿到具体类型。
    val typeParameter = getTypeParameterClassifier(currentConstructor)
    if (typeParameter != null) {
        val expandedUpperBound =
            resolveUnderlyingInternal(getRepresentativeUpperBound(typeParameter), visited) ?: return null
        // Example: T? whose bound resolves to a non-null String yields String?, while a plain T
        // yields String unchanged.
        return if (!isNullableType(expandedUpperBound) && isMarkedNullable(kotlinType)) {
            makeNullable(expandedUpperBound)
        } else {
            expandedUpperBound
        }
    }

    // 分支 2：内联类。取出底层类型再往下递归。
    if (isInlineClass(currentConstructor)) {
        // A missing underlying type, or a failed inner resolution, makes the whole result null.
        val underlyingType = getUnsubstitutedUnderlyingType(kotlinType) ?: return null
        val expandedUnderlying = resolveUnderlyingInternal(underlyingType, visited) ?: return null
        // Example: UserId? over String gives String?, while a nullable inline class over Int
        // returns the nullable inline class type itself.
        if (isNullableType(kotlinType)) {
            // 底层本身可空或是原始类型时，保留内联类类型本身
            if (isNullableType(expandedUnderlying) ||
                expandedUnderlying is SimpleTypeMarker && isPrimitiveType(expandedUnderlying)
            ) {
                return kotlinType
            }
            return makeNullable(expandedUnderlying)
        }
        // A non-null inline class resolves fully, for example UserId to String.
        return expandedUnderlying
    }

    // 分支 3：说明已经走到无法再展开的具体类型（例如 Int、String、data class 等），直接返回。
    return kotlinType
}
