/*
 * Supplies a DiffUtil item callback that matches items by their KeyedItem key when both items have
 * one, and by equality otherwise.
 */
package list

import android.annotation.SuppressLint

object ItemDiffs {

  fun <T> createCallback(): ListDiffCallback<T> {
    return KeyedItemCallback()
  }

  class KeyedItemCallback<T> : ListDiffCallback<T>() {

    override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
      return if (oldItem is KeyedItem && newItem is KeyedItem) {
        oldItem.key == newItem.key
      } else oldItem == newItem
    }

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
      // Contents count as the same only for keyed items with equal keys, so a matched non-keyed
      // item is always reported as changed.
      return if (oldItem is KeyedItem && newItem is KeyedItem) {
        oldItem.key == newItem.key
      } else false

    }
  }
}
