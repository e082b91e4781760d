/*
 * Holds one voice package read from the bundle and drives collecting and un-collecting that
 * package and its voices, plus paged loading of the package's voices. Each collect or cancel
 * action runs the matching VoiceApi call through execute and reports the boolean result to the
 * Callback, with type 1 after a collect and 2 after a cancel. A false result or an error becomes a
 * showError or showAudioError message. Nothing is reported until setCallback has stored a
 * callback, since every report goes through a null-safe call. loadItems posts each fetched page's
 * info to pageInfo before handing the page's content to the base list.
 */
package app.tutorial

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import voice.VoiceApi
import base.BaseListViewModel
import com.bririvik.bsq.data.bean.VoiceBean
import com.bririvik.bsq.data.bean.PageInfoBean
import com.bririvik.bsq.data.bean.VPackageBean
import com.bririvik.bsq.data.bean.VoiceListBean
import app.log.Logger

class VoiceListViewModel(
    app: Application,
    val voiceApi: VoiceApi,
    bundle: Bundle
) : BaseListViewModel<VoiceBean>(app) {
    /**
     * Null when the bundle has no parcelable under that key; the package actions then show an
     * error instead of calling the API.
     */
    val voicePackage: VPackageBean? =
        bundle.getParcelable("intent_item_voice_package") //intent_item_voice_package
    val pageInfo = MutableLiveData<PageInfoBean?>(null)
    /**
     * Starts false and changes only when refreshCollectStatus succeeds; a failed check is only
     * logged, never shown through the callback.
     */
    val collectStatus = MutableLiveData(false)
    private var callback: Callback? = null

    fun collectVoices() {
        if (null != voicePackage) {
            execute {
                voiceApi.addPackageCollect(voicePackage.id) // packageId
            }.onSuccess {
                if (it) {
                    callback?.onVoicePackageChanged(1)
                } else {
                    callback?.showError("收藏语音包失败")
                }
            }.onError {
                callback?.showError(it.message.toString())
            }
        } else {
            callback?.showError("数据发生错误，请重新尝试!")
        }
    }

    fun cancelCollectVoices() {
        if (null != voicePackage) {
            execute {
                voiceApi.removePackageCollect(voicePackage.id) // packageId
            }.onSuccess {
                if (it) {
                    callback?.onVoicePackageChanged(2)
                } else {
                    callback?.showError("取消收藏语音包失败")
                }
            }.onError {
                callback?.showError(it.message.toString())
            }
        } else {
            callback?.showError("数据发生错误，请重新尝试!")
        }
    }

    fun refreshCollectStatus() {
        if (null != voicePackage) {
            execute {
                voiceApi.isPackageCollected(voicePackage.id) // packageId
            }.onSuccess {
                collectStatus.value = it
            }.onError {
                Logger.log(it.message.toString())
            }
        } else {
            callback?.showError("数据发生错误，请重新尝试!")
        }
    }

    fun setCallback(action: Callback) {
        callback = action
    }

    /**
     * onAudioChanged also hands back the position the caller passed in, so the caller can update
     * that row.
     */
    interface Callback {
        fun onVoicePackageChanged(type: Int)
        fun showError(error: String)
        fun onAudioChanged(type: Int, position: Int)
        fun showAudioError(error: String)
    }

    override suspend fun loadItems(): List<VoiceBean> {
        // The `!!` throws if the bundle had no voice package. `requestPage` is incremented before the
        // request, so each call fetches the next page of 20.
        val result: VoiceListBean = voiceApi.getVoiceList(voicePackage!!.id, 20, ++requestPage)
        pageInfo.postValue(result.pageInfo)
        return result.content
    }

    /**
     * Needs no voice package; id goes straight to the API, and position is used only in the
     * onAudioChanged report.
     */
    fun collectAudio(id: Int, position: Int) {
        execute {
            voiceApi.addVoiceCollect(id)
        }.onSuccess {
            if (it) {
                callback?.onAudioChanged(1, position)
            } else {
                callback?.showAudioError("收藏失败")
            }
        }.onError {
            callback?.showAudioError(it.message.toString())
        }
    }

    fun cancelCollectAudio(id: Int, position: Int) {
        execute {
            voiceApi.removeVoiceCollect(id)
        }.onSuccess {
            if (it) {
                callback?.onAudioChanged(2, position)
            } else {
                callback?.showAudioError("取消收藏失败")
            }
        }.onError {
            callback?.showAudioError(it.message.toString())
        }
    }

}
