/*
 * Supplies a list diff callback that compares KeyedItem values by key and other values by
 * equality.
 */
package app.util

import android.annotation.SuppressLint
import list.KeyedItem
import list.ListDiffCallback

object DiffCallbacks {
    @JvmStatic
    val instance: DiffCallbacks get() = this

    fun <T> createItemCallback(): ListDiffCallback<T> = ItemDiffCallback<T>()

    class ItemDiffCallback<T> : ListDiffCallback<T>() {

        // Two KeyedItems with the same key count as unchanged even if other fields differ. Values
        // that aren't KeyedItems always count as changed.
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any) =

            if (oldItem is KeyedItem && newItem is KeyedItem) oldItem.key == newItem.key

            else false

        override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any) =

            if (oldItem is KeyedItem && newItem is KeyedItem) oldItem.key == newItem.key

            else oldItem == newItem

    }

}
