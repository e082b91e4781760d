package index

/**
 * Posted by the home screen on every tab change, with the index of the tab now shown.
 */
class ReadOnlyIndex(
    val index: Int
)
