package index

/**
 * Selects a home tab by its index: a saved work posts 2, which opens the works tab and reloads its
 * list.
 */
class IndexHolder(
    val index: Int
)
