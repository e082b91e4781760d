/*
 * Provides a concrete adapter over BindingListAdapter with the binding type fixed to
 * ViewDataBinding. Each constructor argument goes to the base class and is also kept here. Every
 * getter override returns that kept value, so behaviour matches the base defaults, and subclasses
 * still supply getLayoutId.
 */
package binding

import androidx.databinding.ViewDataBinding
import paging.ItemActionCallback
import list.ListDiffCallback

abstract class BaseBindingAdapter<T>(
    private val diffCallback: ListDiffCallback<T>,
    private val rootBrId: Int,
    private val itemClickBrId: Int = 0,
    private val itemLongClickBrId: Int = 0,
    private val extendBindingData: Map<Int, Any>? = null,
    private val itemClickListener: ItemClickListener<T>? = null,
    private val itemLongClickListener: ItemLongClickListener<T>? = null,
    private val onRetryClickListener: ItemActionCallback? = null,
    ) :
    BindingListAdapter<T, ViewDataBinding>(
        diffCallback,
        rootBrId,
        itemClickBrId,
        itemLongClickBrId,
        extendBindingData,
        itemClickListener,
        itemLongClickListener,
        onRetryClickListener
    ) {

    /**
     * Overriding these getters in a subclass changes what the base reads when binding, on clicks
     * and in onCurrentListChanged, because the base calls the getter; the diffing itself still
     * uses the callback given to the constructor.
     */
    override fun getDiffCallback(): ListDiffCallback<T> {
        return diffCallback
    }

    override fun getExtendBindingData(): Map<Int, Any>? {
        return extendBindingData
    }

    override fun getItemClickBrId(): Int {
        return itemClickBrId
    }

    override fun getItemClickListener(): ItemClickListener<T>? {
        return itemClickListener
    }

    override fun getItemLongClickBrId(): Int {
        return itemLongClickBrId
    }

    override fun getItemLongClickListener(): ItemLongClickListener<T>? {
        return itemLongClickListener
    }

    override fun getRootBrId(): Int {
        return rootBrId
    }

    override fun getOnRetryClickListener(): ItemActionCallback? {
        return onRetryClickListener
    }
}
