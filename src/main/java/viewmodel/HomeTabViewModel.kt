package viewmodel

import androidx.lifecycle.ViewModel
import index.IndexHolder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The home tabs' model: a posted [IndexHolder] selects that tab (a saved work opens the works tab).
 */
class HomeTabViewModel : ViewModel() {

    interface Callback {
        fun onTabSelected(index: Int)
    }

    private var callback: Callback? = null

    fun attach(callback: Callback) {
        this.callback = callback
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIndex(event: IndexHolder) {
        callback?.onTabSelected(event.index)
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        callback = null
    }
}
