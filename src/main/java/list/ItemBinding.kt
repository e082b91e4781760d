package list

import binding.BaseBindingAdapter

/**
 * Creates a [BaseBindingAdapter] for a single-type list of this fragment.
 *
 * Use when all items in the list share the same layout type.
 *
 * @param itemRootBrId The BR constant for the root view.
 * @param layoutId The layout ID for item views.
 * @param itemClickBrId BR constant for click events.
 * @param itemLongClickBrId BR constant for long-click events.
 * @param extendBindingData Additional binding data to bind on each item layout.
 */
fun <T> PagedListFragment<*, *, T>.createBinding(
    itemRootBrId: Int,
    layoutId: Int,
    itemClickBrId: Int = 0,
    itemLongClickBrId: Int = 0,
    extendBindingData: Map<Int, Any>? = null
): BaseBindingAdapter<T> {
    // Captured once here, so the adapter keeps these instances even if the overridden properties
    // later return different ones.
    val diffCallback = this.diffCallback
    val retryListener = this.onRetryClickListener
    return object : BaseBindingAdapter<T>(
        diffCallback, itemRootBrId, itemClickBrId, itemLongClickBrId,
        extendBindingData, this@createBinding, this@createBinding, retryListener
    ) {
        /**
         * Every view type maps to the same layout, which makes this a single-type adapter.
         */
        override fun getLayoutId(viewType: Int) = layoutId
    }
}
