/*
 * Loads the home list from VoiceApi, marks which packages are locked, and passes load results and
 * EventBus events to the attached HomeCallback. callback is a plain nullable field set by
 * HomeFragment, so results and events that arrive while it is null are dropped. vipStatus starts
 * from the stored floating-window state. selectedPackage holds a locked package chosen before a
 * membership or reward detour.
 */
package app.tutorial

import android.app.Application
import androidx.lifecycle.MutableLiveData
import ahzy.AhzyLib
import app.base.ui.BaseTabViewModel
import app.update2.RemoteConfig
import app.util.PrefsStore
import com.bririvik.bsq.data.bean.HomeItemVPBean
import com.bririvik.bsq.data.bean.VPackageBean
import index.MemberCountDownEvent
import event.OverlayPermissionGrantedEvent
import index.UpdateVipDataEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import voice.VoiceApi

class HomeViewModel(app: Application, val voiceApi: VoiceApi) : BaseTabViewModel(app) {

    /**
     * Replaced on each successful load. A null or empty result does not call onDataLoaded, so the
     * shown list keeps its previous data.
     */
    var homeItems: List<HomeItemVPBean>? = null

    val vipStatus = MutableLiveData<Boolean>(false)
    val selectedPackage = MutableLiveData<VPackageBean>(null)

    var callback: HomeCallback? = null

    init {
        vipStatus.value = PrefsStore.isWindowFloatStatus(app)
    }

    fun loadData(){
        executeWithPageState {
            voiceApi.getHomeList()
        }.onSuccess { data ->
            homeItems = data?.content
            homeItems?.let {
                // map and mapIndexed are used only to change the beans in place; their result
                // lists are discarded. For a non-member with the promotion off, index 0 of each
                // group stays free and indexes 1, 2 and so on are locked. Membership or the
                // promotion unlocks all of them. A titleCover not starting with "http" is appended
                // to the group's coverUrl as is, with no separator added.
                it.map {
                    it.appVoicePackages.mapIndexed { index, vPackageBean ->
                        //判断是否是会员
                        vPackageBean.isVip = !AhzyLib.isUserActive(getApplication()) && !RemoteConfig.isPromotionEnabled() && index != 0
                        if (!vPackageBean.titleCover.startsWith("http")){
                            vPackageBean.titleCover = it.coverUrl + vPackageBean.titleCover
                        }
                    }
                }
            }
            if (!homeItems.isNullOrEmpty()) {
                callback?.onDataLoaded()
            }
        }.onError {
            callback?.onLoadFailed()
        }
    }

    override fun isEventEnabled(): Boolean = true

    override fun isAutoLoad(): Boolean {
        return true
    }

    /**
     * Each bus handler runs on the main thread and only forwards to the callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun memberCDownEvent(memberCountDownEvent: MemberCountDownEvent) {
        callback?.onMemberCountDown()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateVipData(updateVipDataEvent: UpdateVipDataEvent) {
        callback?.onVipUpdated()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateWindowFloatStatus(overlayPermissionGrantedEvent: OverlayPermissionGrantedEvent) {
        callback?.onFloatWindowToggle()
    }

    interface HomeCallback {
        fun onDataLoaded()
        fun onLoadFailed()
        fun onVipUpdated()
        fun onFloatWindowToggle()
        fun onMemberCountDown()
    }
}
