/*
 * Receives a long press on a row; returning true marks the press as handled.
 */
package binding

import android.view.View

interface ItemLongClickListener<T> {
    fun onItemLongClick(view: View, data: T, position: Int): Boolean
}
