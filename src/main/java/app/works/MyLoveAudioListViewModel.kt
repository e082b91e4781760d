/*
 * Fetches the collected audio list one page at a time and removes a single audio from the
 * collection. The result of a removal goes to the registered CancelCallback.
 */
package app.works

import android.app.Application
import com.bririvik.bsq.data.bean.MyCollectAudioListBean
import com.bririvik.bsq.data.bean.VoiceBean
import app.base.BaseListViewModel
import voice.VoiceApi

class MyLoveAudioListViewModel(app: Application, val voiceApi:VoiceApi )
    : BaseListViewModel<VoiceBean>(app)
{
    private var action: CancelCallback? = null

    fun setAction(action: CancelCallback) {
        this.action = action
    }

    override suspend fun loadItems(): List<VoiceBean> {

        // The counter goes up before the request, so each call asks for the next page. A failed
        // request still leaves the counter advanced.
        requestPage += 1
        // fetch the next page, 30 items per page
        val contents: MyCollectAudioListBean = voiceApi.getCollectedAudios(requestPage, 30)
        // A response with null content becomes an empty page.
        return contents.content ?: emptyList()
    }

    fun cancelCollectAudio(audioId: Int){
        execute {
            voiceApi.removeVoiceCollect(audioId )
        }.onSuccess {
                action?.onSuccess()
        }
            .onError {
                // A null message becomes the text "null" through toString.
                action?.onError(it.message.toString())
            }
    }
    interface CancelCallback {
        fun onSuccess()
        fun onError(msg : String)
    }

}
