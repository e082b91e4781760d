/*
 * Loads every stored work for the list and relays two EventBus events to the listener given in
 * setAction: IndexHolder becomes onWorksListChanged and StopWorksAudioPlayEvent becomes
 * onWorksPageHidden.
 */
package app.works

import android.app.Application
import list.BaseListViewModel
import com.bririvik.bsq.db.VoiceContDataBase
import com.bririvik.bsq.db.entity.VoiceContEntity
import index.IndexHolder
import index.StopWorksAudioPlayEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

// 作品列表页视图模型：负责加载本地作品并响应标签切换与播放停止事件。
class MyWorksListViewModel(app: Application) : BaseListViewModel<VoiceContEntity>(app) {

    override fun isEventEnabled(): Boolean = true

    /**
     * Stays null until setAction, so earlier events are dropped by the safe calls.
     */
    private var action: MyWorksListListener? = null

    override suspend fun loadItems(): MutableList<VoiceContEntity> {
        return VoiceContDataBase.instance.voiceContDao.all
    }

    /**
     * Delivered on the main thread, so the listener can refresh and touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateWorksListData(event: IndexHolder) {
        action?.onWorksListChanged(event.index)
    }

    fun setAction(action: MyWorksListListener) {
        this.action = action
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun worksPageSwitch(stopWorksAudioPlayEvent: StopWorksAudioPlayEvent) {
        action?.onWorksPageHidden()
    }

    // 作品列表页使用的回调。
    interface MyWorksListListener {
        fun onWorksListChanged(index: Int)
        fun onWorksPageHidden()
    }
}
