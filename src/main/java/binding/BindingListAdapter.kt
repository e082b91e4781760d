/*
 * Drives a RecyclerView list of data-bound rows, with an optional trailing footer row whose look
 * follows a load-more state. Items arrive through ListAdapter's diffed submission.
 * onBindViewHolder sets the item, click handlers and extra variables on each row's binding using
 * the BR ids from the getters, then calls the bindItem hook. setLoadMoreState updates the state
 * field and the observable the footer binds to, then sends the matching insert, remove or change
 * notification. Each holder is the lifecycle owner of its own binding and is started on bind.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bririvik.bsq.BR
import com.ahzy.base.R
import paging.ItemActionCallback
import paging.ListState
import list.ListDiffCallback
import app.log.Logger

abstract class BindingListAdapter<T, V : ViewDataBinding>(
    private val diffCallback: ListDiffCallback<T>,
    private val rootBrId: Int,
    private val itemClickBrId: Int = 0,
    private val itemLongClickBrId: Int = 0,
    private val extendBindingData: Map<Int, Any>? = null,
    private val itemClickListener: ItemClickListener<T>? = null,
    private val itemLongClickListener: ItemLongClickListener<T>? = null,
    private val onRetryClickListener: ItemActionCallback? = null,
) : ListAdapter<T, BindingViewHolder<V>>(diffCallback) {
    /**
     * A non-NONE value means a footer row exists; since it starts as NONE, a new adapter shows
     * only the data items.
     */
    private var loadMoreState = ListState.STATE_NONE
    /**
     * Bound to the footer's loadMoreState variable, and holds the same value as loadMoreState
     * after every setLoadMoreState.
     */
    private val loadMoreObservable = ObservableField(loadMoreState)

    companion object {
        // View type reserved for the footer row; onCreateViewHolder inflates layout_load_more for
        // it instead of asking getLayoutId.
        private val VIEW_TYPE_LOAD_MORE = 999
    }


    init {
        // Every change notification this adapter sends is logged through LoggingDataObserver from
        // construction on.
        registerAdapterDataObserver(LoggingDataObserver())
    }

    private fun isNotNoneState(status: ListState): Boolean {
        return status != ListState.STATE_NONE
    }

    private fun hasLoadMore(): Boolean {
        return isNotNoneState(loadMoreState)
    }


    class LoggingDataObserver : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            Logger.log("onChanged: ")
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)
            Logger.log(
                "onItemRangeChanged() called with: positionStart = [$positionStart], itemCount = [$itemCount]"
            )
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            Logger.log(
                "onItemRangeInserted() called with: positionStart = [$positionStart], itemCount = [$itemCount]"
            )
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount)
            Logger.log(
                "onItemRangeMoved() called with: fromPosition = [$fromPosition], toPosition = [$toPosition], itemCount = [$itemCount]"
            )
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            Logger.log(
                "onItemRangeRemoved() called with: positionStart = [$positionStart], itemCount = [$itemCount]"
            )
        }

        /**
         * RecyclerView's default for this payload variant calls the two-argument
         * onItemRangeChanged, so a change with a payload is logged twice.
         */
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            super.onItemRangeChanged(positionStart, itemCount, payload)
            Logger.log(
                "onItemRangeChanged() called with: positionStart = [$positionStart], itemCount = [$itemCount], payload = [$payload]"
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): BindingViewHolder<V> {
        val binding = DataBindingUtil.inflate<V>(
            LayoutInflater.from(parent.context),
            if (viewType == VIEW_TYPE_LOAD_MORE) {
                R.layout.layout_load_more
            } else {
                getLayoutId(viewType)
            }, parent, false
        )
        val bindingViewHolder = BindingViewHolder(
            binding
        )
        // Layout expressions that observe LiveData follow the holder's own lifecycle, which
        // reaches STARTED only once onBindViewHolder calls startLifecycle.
        binding.lifecycleOwner = bindingViewHolder
        return bindingViewHolder
    }


    protected abstract fun getLayoutId(viewType: Int): Int

    override fun getItemCount(): Int {
        // Counts the data items plus one footer slot while the state is not NONE; for example, 5
        // items with STATE_ERROR gives 6.
        return super.getItemCount() + if (hasLoadMore()) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // The footer is always the last position, so with 5 items the footer is position 5 and
        // positions 0 to 4 keep the ListAdapter view type.
        return if (hasLoadMore() && position == itemCount - 1) {
            VIEW_TYPE_LOAD_MORE
        } else super.getItemViewType(position)
    }

    override fun getItemId(position: Int): Long {
        // Item ids are positions, so an id follows the slot rather than the data it holds.
        return position.toLong()
    }

    open fun setLoadMoreState(loadMoreState: ListState) {
        // The previous state and whether a footer existed are both captured before the field
        // changes, because the notification depends on the difference between them.
        val previousState = this.loadMoreState
        val old = hasLoadMore()
        this.loadMoreState = loadMoreState
        loadMoreObservable.set(loadMoreState)
        val new = hasLoadMore()
        // Trace with 5 items: NONE to STATE_ERROR inserts position 5, and STATE_ERROR to NONE
        // removes position 5; super.getItemCount counts only data items, which is exactly the
        // footer's index.
        if (old != new) {
            if (old) {
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        } else if (new) {
            // Between two different non-NONE states, the footer stays and is rebound at its last
            // position with the new state as the payload; setting the same state again sends
            // nothing.
            if (previousState != loadMoreState) {
                notifyItemChanged(itemCount - 1, this.loadMoreState)
            }
        }
    }

    // 沿父视图向上查找带位置标记的视图，返回其位置
    private fun findPosition(view: View): Int {
        // Only row roots carry this tag, which onBindViewHolder sets, so a click on a nested view
        // climbs until it reaches its row root.
        val tag = view.getTag(R.id.tag_position)
        if (tag != null) {
            val position = tag as Int
            if (position >= 0) {
                return position
            } else {
                return findPosition(view.parent as View)
            }
        } else {
            return findPosition(view.parent as View)
        }
    }

    private val sharedClickListener: Lazy<View.OnClickListener?> = lazy {
        View.OnClickListener { view ->
            val position: Int = findPosition(view)
            // The item comes from the data list, so the position found must belong to a data row,
            // not the footer.
            val item: T = getItem(position)
            getItemClickListener()?.onItemClick(view, item, position)
        }
    }

    override fun onCurrentListChanged(
        previousList: List<T>, currentList: List<T>
    ) {
        super.onCurrentListChanged(previousList, currentList)
        // Runs after each submitted list is applied, handing the diff callback both the old and
        // the new list.
        getDiffCallback().onListsChanged(previousList, currentList)
        Logger.log("onCurrentListChanged called")
    }


    override fun onBindViewHolder(holder: BindingViewHolder<V>, position: Int) {
        val itemViewType = getItemViewType(position)
        val binding = holder.getBinding()
        // Written on every bind, so a recycled root always carries its current position for
        // findPosition.
        holder.getBinding().getRoot().setTag(R.id.tag_position, position)
        if (itemViewType == VIEW_TYPE_LOAD_MORE) {
            // The footer binds the observable rather than the raw state, so later setLoadMoreState
            // calls reach the bound layout.
            binding.setVariable(BR.loadMoreState, loadMoreObservable)
            when (loadMoreState) {
                ListState.STATE_ERROR -> {
                    // The retry listener is attached only while this row is bound in the error
                    // state. The retry callback is looked up at click time.
                    binding.getRoot().setOnClickListener { v: View? ->
                        val onRetryClickListener: ItemActionCallback? =
                            getOnRetryClickListener()
                        onRetryClickListener?.onAction()
                    }
                }

                else -> binding.getRoot().setOnClickListener(null)
            }
        } else {
            val item = getItem(position)
            // A root id of 0 leaves the item unbound, for layouts that get their data only through
            // bindItem.
            if (getRootBrId() != 0) {
                binding.setVariable(getRootBrId(), item)
            }
            if (getItemClickListener() != null) {
                // The item passed is the one bound here, while the position comes from
                // getAdapterPosition at click time.
                holder.getBinding().getRoot().setOnClickListener { v: View ->
                    getItemClickListener()?.onItemClick(v, item, holder.getAdapterPosition())
                }
                // When the id is positive, the same click handling is also exposed to the layout
                // as a variable, so inner views can use it.
                if (getItemClickBrId() > 0) {
                    binding.setVariable(getItemClickBrId(), View.OnClickListener { view ->
                        getItemClickListener()?.onItemClick(view, item, holder.getAdapterPosition())
                    })
                }
            }
            if (getItemLongClickListener() != null) {
                // A null result from the listener becomes false, which leaves the long click
                // unconsumed.
                holder.getBinding().getRoot().setOnLongClickListener { v: View ->
                    getItemLongClickListener()?.onItemLongClick(v, item, holder.getAdapterPosition())
                        ?: false
                }
                if (getItemLongClickBrId() > 0) {
                    binding.setVariable(getItemLongClickBrId(), View.OnLongClickListener { view ->
                        getItemLongClickListener()?.onItemLongClick(view, item, holder.getAdapterPosition())
                            ?: false
                    })
                }
            }
            // Extra variables are set on every item row with the same values; map is called only
            // for its side effect of calling setVariable.
            getExtendBindingData()?.map { entry -> binding.setVariable(entry.key, entry.value) }
            // bindItem runs after all the standard variables are set, so a subclass can override
            // any of them for this row.
            bindItem(binding, position, item)
        }
        // Forces the pending bindings now, so the row is laid out with its data during this bind
        // rather than on a later frame.
        binding.executePendingBindings()
        // Moving the holder to STARTED here activates the observers in the layout; calling it
        // again on a rebind leaves the state unchanged.
        holder.startLifecycle()
    }

    override fun onViewRecycled(holder: BindingViewHolder<V>) {
        super.onViewRecycled(holder)
    }

    protected open fun getDiffCallback(): ListDiffCallback<T> {
        return diffCallback
    }

    /**
     * Hook for subclasses; itemData is the item at position, and the footer row never reaches this
     * hook.
     */
    protected open fun bindItem(viewDataBinding: ViewDataBinding, position: Int, itemData: T?) {}
    protected open fun getExtendBindingData(): Map<Int, Any>? {
        return extendBindingData
    }

    protected open fun getRootBrId(): Int {
        return rootBrId
    }

    protected open fun getItemClickBrId(): Int {
        return itemClickBrId
    }

    protected open fun getItemLongClickBrId(): Int {
        return itemLongClickBrId
    }

    protected open fun getItemClickListener(): ItemClickListener<T>? {
        return itemClickListener
    }

    protected open fun getItemLongClickListener(): ItemLongClickListener<T>? {
        return itemLongClickListener
    }

    protected open fun getOnRetryClickListener(): ItemActionCallback? {
        return onRetryClickListener
    }
}
