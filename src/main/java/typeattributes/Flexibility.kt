/*
 * Marks a type as inflexible or as a flexible type's upper or lower bound.
 */
package typeattributes

internal enum class Flexibility {
    INFLEXIBLE, FLEXIBLE_UPPER_BOUND, FLEXIBLE_LOWER_BOUND
}
