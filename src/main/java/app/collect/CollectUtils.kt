package app.collect

import android.app.Application
import app.util2.DeviceIdUtil
import com.bririvik.bsq.data.bean.MyCollectAudioListBean
import com.bririvik.bsq.data.bean.MyCollectVoicesBean
import com.bririvik.bsq.data.bean.VoiceListBean
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import voice.VoiceApi

object CollectUtils {

    /**
     * callback is noinline because the launched coroutine captures it; it runs on the main thread.
     */
    inline fun getMyCollectVoices(noinline callback: (MyCollectVoicesBean) -> Unit) {
        val app = org.koin.java.KoinJavaComponent.inject<Application>(Application::class.java).value
        // If the request throws, callback is never called.
        MainScope().launch {
            val voiceApi = org.koin.java.KoinJavaComponent.inject<VoiceApi>(VoiceApi::class.java).value
            val collectedVoices = voiceApi.getCollectedVoices(DeviceIdUtil.getDeviceId(app), "LOGIN")
            // Turns each relative cover path into a full URL by prefixing urlPre, in place.
            collectedVoices?.content?.forEach {
                it.titleCover = collectedVoices.urlPre + it.titleCover
            }
            callback(collectedVoices)
        }
    }

    inline fun getMyCollectAudio(
        pageNumber: Int,
        pageSize: Int,
        noinline callback: (MyCollectAudioListBean) -> Unit
    ) {
        MainScope().launch {
            val voiceApi = org.koin.java.KoinJavaComponent.inject<VoiceApi>(VoiceApi::class.java).value
            val collectedAudios = voiceApi.getCollectedAudios(pageNumber, pageSize)
            callback(collectedAudios)
        }
    }

    inline fun getVoiceList(voiceId: Int, noinline callback: (VoiceListBean) -> Unit) {
        MainScope().launch {
            val voiceApi = org.koin.java.KoinJavaComponent.inject<VoiceApi>(VoiceApi::class.java).value
            val voiceList = voiceApi.getVoiceList(voiceId, 10000, 1)
            callback(voiceList)
        }
    }
}
