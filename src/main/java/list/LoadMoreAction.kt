package list

import paging.ItemActionCallback

/**
 * [ItemActionCallback] that loads the next page of the fragment's [BaseListViewModel].
 *
 * @param fragment The owning [PagedListFragment].
 */
class LoadMoreAction(
    private val fragment: PagedListFragment<*, *, *>
) : ItemActionCallback {

    /** Triggers loading of the next page in the list. */
    override fun onAction() {
        fragment.viewModel.loadMore()
    }
}
