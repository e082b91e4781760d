/*
 * Fetches collected voices, collected audio pages and a voice list from the Koin-provided
 * VoiceApi, and hands each result to a callback. Every fetch runs in its own coroutine on a fresh
 * MainScope. A failed or null response ends the coroutine without calling the callback, so callers
 * receive nothing rather than an error.
 */
package app.collect

import android.app.Application
import app.util2.DeviceIdUtil
import com.bririvik.bsq.data.bean.MyCollectAudioListBean
import com.bririvik.bsq.data.bean.MyCollectVoicesBean
import com.bririvik.bsq.data.bean.VoiceListBean
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import voice.VoiceApi

object CollectUtils {

    /**
     * callback is noinline because the launched coroutine captures it; it runs on the main thread.
     * If a request throws, its callback is never called.
     */
    inline fun getMyCollectVoices(noinline callback: (MyCollectVoicesBean) -> Unit) {
        // The Application is resolved before the coroutine starts and captured so the device id
        // can be read from it inside the request.
        val app = KoinJavaComponent.inject<Application>(Application::class.java).value
        MainScope().launch {
            val voiceApi = KoinJavaComponent.inject<VoiceApi>(VoiceApi::class.java).value
            val collectedVoices = runCatching { voiceApi.getCollectedVoices(DeviceIdUtil.getDeviceId(app), "LOGIN") }.getOrNull() ?: return@launch
            collectedVoices.content?.forEach {
                // Prepends the response's urlPre to each item's titleCover in place, so the
                // callback receives full cover paths; a null content list skips this step.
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
            val voiceApi = KoinJavaComponent.inject<VoiceApi>(VoiceApi::class.java).value
            val collectedAudios = runCatching { voiceApi.getCollectedAudios(pageNumber, pageSize) }.getOrNull() ?: return@launch
            callback(collectedAudios)
        }
    }

    inline fun getVoiceList(voiceId: Int, noinline callback: (VoiceListBean) -> Unit) {
        MainScope().launch {
            val voiceApi = KoinJavaComponent.inject<VoiceApi>(VoiceApi::class.java).value
            val voiceList = runCatching { voiceApi.getVoiceList(voiceId, 10000, 1) }.getOrNull() ?: return@launch
            callback(voiceList)
        }
    }
}
