package index

/**
 * Holds a single Int index that can be read but never reassigned.
 */
class ReadOnlyIndex(
    val index: Int
)
