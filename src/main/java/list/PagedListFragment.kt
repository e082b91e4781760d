package list

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.base.BaseVmFragment
import app.base.LoadType
import app.base.PageState
import app.base.PageStateType
import binding.BaseBindingAdapter
import binding.ItemClickListener
import binding.ItemLongClickListener
import com.ahzy.base.R
import paging.ItemActionCallback
import paging.ListState
import paging.LoadMoreMode

/**
 * Base fragment for displaying paged list data.
 *
 * Manages a [RecyclerView] with pull-to-refresh ([SwipeRefreshLayout]), load-more on scroll,
 * optional pre-loading at the top, and automatic state tracking.
 *
 * @param VB  The view binding type for this fragment.
 * @param VM  The view model type, must extend [BaseListViewModel].
 * @param T   The item data type displayed in the list.
 */
@Suppress("UNCHECKED_CAST")
abstract class PagedListFragment<VB : ViewBinding, VM : BaseListViewModel<T>, T>
    : BaseVmFragment<VB, VM>(), ItemClickListener<T>, ItemLongClickListener<T> {

    /**
     * Saved just before a list submission and reapplied after it, so the scroll position survives
     * the update.
     */
    private var savedLayoutState: Parcelable? = null

    /** The RecyclerView displaying the list. */
    lateinit var mRecyclerView: RecyclerView

    /** Pull-to-refresh container, if the layout has one. */
    var swipeRefresh: SwipeRefreshLayout? = null

    /**
     * Created on first access and then shared by every read of onRetryClickListener.
     */
    private val loadMoreAction by lazy { LoadMoreAction(this) }

    /** Diff callback used by the adapter. */
    open val diffCallback: ListDiffCallback<T> = object : ListDiffCallback<T>() {
        override fun onListsChanged(previousList: List<T>, currentList: List<T>) {
            super.onListsChanged(previousList, currentList)
            // Every list change the callback reports is also forwarded to the view model, after
            // the base handling.
            viewModel.onItemsChanged(previousList, currentList)
        }
        // Items that are not KeyedItem never count as the same contents, so they are always
        // rebound. Keyed items compare only by key, so a changed item with an unchanged key is not
        // rebound.
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
            return if (oldItem is KeyedItem && newItem is KeyedItem) {
                oldItem.key == newItem.key
            } else false
        }
        // Item identity falls back to equals() when either item has no key.
        override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any): Boolean {
            return if (oldItem is KeyedItem && newItem is KeyedItem) {
                oldItem.key == newItem.key
            } else oldItem == newItem
        }
    }

    /** Callback handed to the list adapter; loads the next page by default. */
    open val onRetryClickListener: ItemActionCallback
        get() = loadMoreAction

    /**
     * Number of items before the end of the list at which the next page is loaded.
     */
    open val prefetchOffset: Int
        get() = 0

    /** Defines when load-more is triggered. Override to allow pre-loading. */
    open val loadMoreMode: LoadMoreMode
        get() = LoadMoreMode.MORE

    /** Creates the [RecyclerView.LayoutManager]. Default is [LinearLayoutManager]. */
    open fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(requireContext())

    /**
     * The [BaseBindingAdapter] rendering list items. It is called for every list and footer
     * update, so it returns the same adapter each time.
     */
    abstract fun createAdapter(): BaseBindingAdapter<T>

    /** Whether pull-to-refresh is enabled. Return false to disable. Default is true. */
    open fun isRefreshEnabled(): Boolean = true

    /** Whether to preserve scroll position after data updates. Default is false. */
    open fun shouldKeepScrollState(): Boolean = false

    // ==================== Lifecycle ====================

    override fun initView(view: View, bundle: Bundle?) {
        super.initView(view, bundle)

        // The layout must contain R.id.recyclerView; the refresh layout is optional and stays null
        // when absent.
        mRecyclerView = binding.root.findViewById<RecyclerView>(R.id.recyclerView)!!
        swipeRefresh = binding.root.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)

        mRecyclerView.layoutManager = createLayoutManager()
        mRecyclerView.adapter = createAdapter()
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var lastDy = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val mode = loadMoreMode
                // Load checks run only once scrolling settles and the view model allows a load.
                // Layout managers not derived from LinearLayoutManager never trigger paging.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && viewModel.canLoad) {
                    (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                        when (mode) {
                            LoadMoreMode.MORE -> {
                                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                                val totalItemCount = recyclerView.adapter?.itemCount!!
                                // With 20 items and prefetchOffset 3, loading starts once position
                                // 16 or later is visible, because 16 >= 20 - 1 - 3.
                                if (lastVisibleItem >= totalItemCount - 1 - prefetchOffset) {
                                    loadMore()
                                }
                            }
                            LoadMoreMode.PRE -> {
                                val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                                // Loads the previous page only when the first item is at least
                                // partly visible.
                                if (firstVisibleItem == 0) {
                                    loadPrevious()
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                lastDy = dy
            }
        })

        // The listener is attached only when refresh is enabled, so a disabled layout never calls
        // onRefresh.
        swipeRefresh?.let {
            it.isEnabled = isRefreshEnabled()
            if (it.isEnabled) {
                it.setOnRefreshListener { onRefresh(it) }
            }
        }

        // The view is the lifecycle owner, so both observers stop receiving updates once it is
        // destroyed.
        viewModel.itemsLiveData.observe(viewLifecycleOwner) { onListChanged(it) }
        viewModel.loadingState.observe(viewLifecycleOwner) { onRefreshingChanged(it) }
    }

    /**
     * Null states are ignored. MORE states set the adapter's load-more state, and PRE states
     * redraw position 0. Only the FETCH, empty or normal REFRESH, and normal MORE cases reach the
     * base handler.
     */
    override fun dispatchPageState(ps: PageState?) {
        ps?.let { pageState ->
            when (pageState.type) {
                PageStateType.LOADING -> {
                    when (pageState.loadType) {
                        LoadType.FETCH -> super.dispatchPageState(pageState)
                        LoadType.REFRESH -> swipeRefresh?.isRefreshing = false
                        LoadType.MORE -> createAdapter().setLoadMoreState(ListState.STATE_LOADING)
                        LoadType.PRE -> notifyStateChanged(pageState)
                        else -> {}
                    }
                }
                PageStateType.ERROR -> {
                    when (pageState.loadType) {
                        LoadType.FETCH -> super.dispatchPageState(pageState)
                        LoadType.REFRESH -> swipeRefresh?.isRefreshing = false
                        LoadType.MORE -> createAdapter().setLoadMoreState(ListState.STATE_ERROR)
                        LoadType.PRE -> notifyStateChanged(pageState)
                        else -> {}
                    }
                }
                PageStateType.EMPTY -> {
                    when (pageState.loadType) {
                        LoadType.FETCH -> super.dispatchPageState(pageState)
                        // An empty refresh shows the base empty state and also stops the refresh
                        // indicator.
                        LoadType.REFRESH -> {
                            super.dispatchPageState(pageState)
                            swipeRefresh?.isRefreshing = false
                        }
                        LoadType.MORE -> createAdapter().setLoadMoreState(ListState.STATE_END)
                        LoadType.PRE -> notifyStateChanged(pageState)
                        else -> {}
                    }
                }
                PageStateType.NORMAL -> {
                    when (pageState.loadType) {
                        LoadType.FETCH -> super.dispatchPageState(pageState)
                        LoadType.REFRESH -> {
                            super.dispatchPageState(pageState)
                            swipeRefresh?.isRefreshing = false
                            // A successful refresh resets the load-more state to STATE_NONE.
                            createAdapter().setLoadMoreState(ListState.STATE_NONE)
                        }
                        LoadType.MORE -> {
                            super.dispatchPageState(pageState)
                            createAdapter().setLoadMoreState(ListState.STATE_FINISHED)
                        }
                        LoadType.PRE -> notifyStateChanged(pageState)
                        else -> {}
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Only position 0 is redrawn; LOADING and other types change nothing here.
     */
    fun notifyStateChanged(pageState: PageState) {
        when (pageState.type) {
            PageStateType.ERROR -> createAdapter().notifyItemChanged(0)
            PageStateType.EMPTY -> createAdapter().notifyItemChanged(0)
            PageStateType.NORMAL -> createAdapter().notifyItemChanged(0)
            else -> {}
        }
    }

    override fun onPageError(pageState: PageState) {
        stateView.showState(pageState)
    }

    // ==================== Item Interaction ====================

    override fun onItemLongClick(view: View, item: T, position: Int): Boolean = false

    // ==================== Private ====================

    /** Loads the next page of items. */
    private fun loadMore() {
        viewModel.loadMore()
    }

    /** Loads the previous page of items. */
    private fun loadPrevious() {
        viewModel.loadPrevious()
    }

    /**
     * Submits a new list of items to the adapter.
     * If [shouldKeepScrollState] returns true, the current scroll position is preserved.
     */
    private fun submitItems(items: List<T>) {
        if (shouldKeepScrollState()) {
            val layoutManager = mRecyclerView.layoutManager
            // The state is captured before submitList, while the old list is still laid out, and
            // restored in the callback passed to submitList.
            savedLayoutState = layoutManager?.onSaveInstanceState()
            createAdapter().submitList(items) { restoreLayoutState() }
        } else {
            createAdapter().submitList(items)
        }
    }

    private fun restoreLayoutState() {
        savedLayoutState?.let {
            mRecyclerView.layoutManager?.onRestoreInstanceState(it)
        }
    }

    private fun onRefresh(swipe: SwipeRefreshLayout) {
        // A pull during a running load is ignored and the indicator is hidden at once, so this
        // path never starts a second load.
        if (!viewModel.isLoading) {
            viewModel.refresh()
        } else {
            swipe.isRefreshing = false
        }
    }

    private fun onListChanged(list: List<T>) {
        // A copy is submitted, so later changes to the observed list cannot alter what the adapter
        // diffs against.
        submitItems(list.toList())
    }

    private fun onRefreshingChanged(loading: Boolean?) {
        // A null loading value leaves the refresh indicator unchanged.
        if (loading != null) {
            swipeRefresh?.isRefreshing = loading
        }
    }
}
