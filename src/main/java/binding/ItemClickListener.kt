/*
 * Receives a tap on a row with the clicked view, the bound item and its position.
 */
package binding

import android.view.View

interface ItemClickListener<T> {
    fun onItemClick(view: View, data: T, position: Int)
}
