/*
 * Extends DiffUtil item callbacks with a list-change hook that does nothing by default.
 */
package list

import androidx.recyclerview.widget.DiffUtil

abstract class ListDiffCallback<T> : DiffUtil.ItemCallback<T>() {
    open fun onListsChanged(previousList: List<T>, currentList: List<T>) = Unit
}
