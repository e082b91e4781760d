package app.util

import android.annotation.SuppressLint
import list.KeyedItem
import list.ListDiffCallback

object DiffCallbacks {

    fun <T> createItemCallback(): ListDiffCallback<T> = ItemDiffCallback<T>()

    class ItemDiffCallback<T> : ListDiffCallback<T>() {

        // Keyed items compare by key only, so same-key items never rebind; non-keyed items always
        // count as changed.
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T) =

            if (oldItem is KeyedItem && newItem is KeyedItem) oldItem.key == newItem.key

            else false

        // Without keys, identity falls back to equals.
        override fun areItemsTheSame(oldItem: T, newItem: T) =

            if (oldItem is KeyedItem && newItem is KeyedItem) oldItem.key == newItem.key

            else oldItem == newItem

    }

}
