package app.tutorial

import android.app.Application
import android.os.Bundle
import ahzy.AhzyLib
import app.update2.RemoteConfig
import com.bririvik.bsq.data.bean.VPackageBean
import list.BaseListViewModel
import voice.VoiceApi

/**
 * The packages of one home group (VoiceApi.getPackageList), locked as on the home page: the first
 * is free, the others need an active VIP unless a promotion is on.
 */
class VoiceDetailViewModel(app: Application, val voiceApi: VoiceApi, bundle: Bundle) : BaseListViewModel<VPackageBean>(app) {
    val rid = bundle.getInt("intent_voice_package_rid")
    val name: String? = bundle.getString("intent_voice_package_name")
    val coverUrl: String? = bundle.getString("intent_voice_package_image_thumb")

    override suspend fun loadItems(): List<VPackageBean> {
        val packages = voiceApi.getPackageList(rid)
        packages.forEachIndexed { index, vPackageBean ->
            vPackageBean.isVip = !AhzyLib.isUserActive(getApplication()) && !RemoteConfig.isPromotionEnabled() && index != 0
            if (!vPackageBean.titleCover.startsWith("http")) {
                vPackageBean.titleCover = coverUrl + vPackageBean.titleCover
            }
        }
        return packages
    }
}
