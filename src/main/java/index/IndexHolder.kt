package index

/**
 * Holds a single Int index; it is a val, so it is never reassigned.
 */
class IndexHolder(
    val index: Int
)
