/*
 * Null-aware comparison helper plus a shared natural-order Comparator singleton.
 */
package app.comparison

object ComparisonUtils {
    /**
     * 比较两个可空值（处理null与可比元素）
     * 规则：
     *   - 同引用 → 0
     *   - 都有值 → 调用compareTo
     *   - 一个有值一个null → 有值者更大
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : Comparable<*>?> compareNullable(a: T?, b: T?): Int =
        when {
            // The identity check runs first, so two nulls compare equal; for example (null, 3)
            // gives -1 and (3, null) gives 1.
            a === b -> 0
            a == null -> -1
            b == null -> 1
            else -> (a as Comparable<Any?>).compareTo(b)
        }

    @Suppress("UNCHECKED_CAST")
    fun <T : Comparable<T>> naturalOrder(): Comparator<T> = NaturalOrder as Comparator<T>
}
