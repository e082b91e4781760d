package list

/**
 * ItemDiffs matches items implementing this by key rather than by equals.
 */
interface KeyedItem {

  /**
   * Used as a stable key for DiffUtil-based equality checks. Returning a unique, stable key for each
   * state allows DiffUtil to smartly calculate insertions, deletions, and reorders.
   */
  val key: Any
}
