/*
 * Loads the voice packages collected for this device and adds the response's urlPre in front of
 * each titleCover. It then publishes the bean and its item count as LiveData and notifies the
 * registered ListCallback. updataMyCollectData repeats the whole load whenever an
 * UpdataMyCollectDataEvent arrives.
 */
package app.works

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.util2.DeviceIdUtil
import com.bririvik.bsq.data.bean.MyCollectVoicesBean
import index.UpdataMyCollectDataEvent
import app.base.BaseTabViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import voice.VoiceApi

class MyLoveListViewModel(
    app: Application,
    val voiceApi:VoiceApi
)
    : BaseTabViewModel(app)
    {

    private var action: ListCallback? = null
    val collectedVoices = MutableLiveData<MyCollectVoicesBean>()

    val countLiveData = MutableLiveData<Int>(0)

    override fun isAutoLoad(): Boolean { return true }

    override fun isEventEnabled(): Boolean = true

    fun setAction(action: ListCallback) {
        this.action = action
    }

    fun loadData(){

        execute {
            val deviceId = DeviceIdUtil.getDeviceId(app)
            voiceApi.getCollectedVoices(deviceId,"LOGIN")
        }
            .onSuccess {
                // Each cover path becomes prefix plus path: a urlPre of "p/" and a titleCover of
                // "a.png" give "p/a.png".
                if (it != null) {
                    it.content?.forEach { bean ->
                        bean.titleCover = it.urlPre + bean.titleCover
                    }
                }
                // The LiveData is set before the callback fires, so the fragment reads the fresh
                // value in onDataLoaded.
                collectedVoices.value = it
                // With null content the count becomes null, not 0.
                countLiveData.value = it?.content?.size
                action?.onDataLoaded()

            }.onError {
                action?.onError(it.message.toString())

            }
    }

    /**
     * The event is handled on the main thread and starts a full reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updataMyCollectData(updataMyCollectDataEvent: UpdataMyCollectDataEvent) {
        loadData()
    }

    interface ListCallback {
        /**
         * 数据加载完成
         */
        fun onDataLoaded()

        fun onError(msg: String)

    }




}
