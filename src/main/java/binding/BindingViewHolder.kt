/*
 * Holds a row's data binding and serves as that row's LifecycleOwner. The registry starts as
 * INITIALIZED, and startLifecycle moves it to STARTED so lifecycle-aware bindings begin observing.
 */
package binding

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder<V : ViewDataBinding>(private val binding: V) :
    RecyclerView.ViewHolder(binding.root),
    LifecycleOwner {
    private val lifecycleRegistry: LifecycleRegistry = LifecycleRegistry(this)

    fun getBinding(): V {
        return binding
    }

    fun startLifecycle() {
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry
}
