/*
 * Shows the user's collected audio list and lets each row be uncollected, played, or downloaded
 * and then opened as audio or as a file. Uncollecting goes through the view model, which reports
 * back via onError or onSuccess. Download runs in a fixed order: a two-option sheet picks save
 * mode 1 or 2, then a number grid stores a delay in PrefsStore, then the storage permission is
 * checked. Only after that does the download start. downloadVoiceFile reuses a cached file when
 * present; otherwise it fetches on the IO dispatcher, writes to a ".tmp" file, renames it, and
 * opens it by mode.
 */
package app.works

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import app.basic.BaseListFragment
import app.collect.AudioPlayer
import app.collect.AudioTypeUtils
import app.collect.FileOpenUtils
import org.greenrobot.eventbus.EventBus
import app.helper.showShortToastFor
import app.log.Logger
import pub.devrel.easypermissions.EasyPermissions
import app.popup.NumberGridDialog
import app.popup.TwoOptionDialog
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import app.util.PrefsStore
import starter.ActivityStarter
import binding.BaseBindingAdapter
import com.ahzy.common.net.MainApi
import com.bririvik.bsq.BR
import com.bririvik.bsq.R
import com.bririvik.bsq.data.bean.VoiceBean
import com.bririvik.bsq.databinding.FragmentMyLoveAudioListviewBinding
import index.UpdataMyCollectDataEvent
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import list.createBinding
import paging.LoadMoreMode
import okhttp3.ResponseBody
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent.inject

/**
 * Implements CancelCallback so the view model can hand cancel results back to this fragment.
 */
class MyLoveAudioListFragment : BaseListFragment<FragmentMyLoveAudioListviewBinding, MyLoveAudioListViewModel, VoiceBean>(), MyLoveAudioListViewModel.CancelCallback {

    override val viewModel: MyLoveAudioListViewModel by viewModel()

    companion object {
        // The any argument is passed unchanged to ActivityStarter.with, and this fragment class is
        // the launch target.
        fun start(any: Any) {
            ActivityStarter.with(any).start(MyLoveAudioListFragment::class.java)
        }
    }

    /**
     * Held as a field so the playback callbacks can read and flag items in currentList by
     * position.
     */
    val listAdapter: BaseBindingAdapter<VoiceBean> = createBinding(
        BR.viewModel,
        R.layout.include_my_love_audio_list_item,
        BR.onItemClickListener
    )

    override fun createAdapter() = listAdapter

    override val loadMoreMode = LoadMoreMode.NONE

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        QMUIStatusBarHelper.translucent(activity)
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        // Registers this fragment as the callback before the first refresh, so a failing or
        // successful cancel can reach onError and onSuccess.
        viewModel.setAction(this)
        binding.lifecycleOwner = this
        // The status bar is made translucent above, so the content is padded down by the status
        // bar height.
        binding.layoutCont.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(activity), 0, 0)
        binding.headerLayout.setOnLeftImageViewClickListener { activity?.finish() }
        viewModel.refresh()
    }

    override fun onError(message: String) {
        showShortToastFor(message)
    }

    /**
     * Runs after a cancel succeeds: reloads this list and posts UpdataMyCollectDataEvent so other
     * subscribers reload too.
     */
    override fun onSuccess() {
        viewModel.refresh()
        EventBus.getDefault().post(UpdataMyCollectDataEvent())
    }

    /**
     * Dispatches on the id of the clicked child view; any other id does nothing.
     */
    override fun onItemClick(view: View, t: VoiceBean, position: Int) {
        when (view.id) {
            R.id.iv_collect_voice -> viewModel.cancelCollectAudio(t.id)
            R.id.iv_play_voice -> playVoice(t, position)
            R.id.iv_audio_download -> {
                // Stops current playback before the save-mode sheet opens.
                AudioPlayer.get().stop()
                val dialog = TwoOptionDialog.newInstance()
                dialog.setShowBottom(true)
                    .setStyleRes(R.style.ActionSheetDialogStyle)
                    .setOutCancel(false)
                    .show(
                        childFragmentManager,
                        TwoOptionDialog::class.java.name
                    )

                // tv_file selects mode 1 and tv_share selects mode 2; the sheet is dismissed only
                // after one of them is chosen.
                dialog.setOnDialogClickListener(View.OnClickListener {
                    when (it.id) {
                        R.id.tv_file -> {
                            showDelayDialog(t, 1)
                            dialog.dismiss()
                        }
                        R.id.tv_share -> {
                            showDelayDialog(t, 2)
                            dialog.dismiss()
                        }
                    }
                })
            }
        }
    }

    /**
     * Each callback captures the row index and checks it against the current list size, so a list
     * that shrank after a refresh is not indexed out of range. notifyDataSetChanged redraws every
     * row, hence the lint suppression.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun playVoice(audioData: VoiceBean, index: Int) {
        AudioPlayer.get().play(audioData.url, object : AudioPlayer.PlayerCallback {

            // A stop and a completion both clear the flag, while onStart sets it.
            override fun onStop() {
                if (index < listAdapter.currentList.size) {
                    val data = listAdapter.currentList[index]
                    data.isPlayFlag = false
                    listAdapter.notifyDataSetChanged()
                }
            }

            override fun onComplete() {
                //播放完成
                if (index < listAdapter.currentList.size) {
                    val data = listAdapter.currentList[index]
                    data.isPlayFlag = false
                    listAdapter.notifyDataSetChanged()
                }
            }

            override fun onStart() {
                if (index < listAdapter.currentList.size) {
                    val data = listAdapter.currentList[index]
                    data.isPlayFlag = true
                    listAdapter.notifyDataSetChanged()
                }
            }
        })
    }

    private fun showDelayDialog(audioData: VoiceBean, saveMode: Int) {
        val dialog = NumberGridDialog.newInstance()
        dialog.setShowBottom(true)
            .setStyleRes(R.style.ActionSheetDialogStyle)
            .setOutCancel(false)
            .show(
                childFragmentManager,
                NumberGridDialog::class.java.name
            )

        // The picked number is stored multiplied by 1000, e.g. 3 becomes 3000. Without the
        // permission the grid stays open, so the user must pick again after granting.
        dialog.setCallback { time ->
            PrefsStore.setDelayedTime(requireContext(), 1000 * time)
            if (EasyPermissions.hasPermissions(
                    requireContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            ) {
                downloadVoiceFile(audioData, saveMode)
                dialog.dismiss()
            } else {
                // Request code 101 asks only for write storage access.
                EasyPermissions.requestPermissions(
                    this@MyLoveAudioListFragment,
                    "需要同意存储权限才能使用该功能",
                    101,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        }
    }

    private fun downloadVoiceFile(audioData: VoiceBean, saveMode: Int) {
        // Prefers the external cache directory and falls back to the internal cache directory.
        val path = activity?.externalCacheDir?.path ?: activity?.cacheDir?.path
        // The name comes from the URL, so the same URL always maps to the same cached file.
        val audioPath: String = path + "/" + AudioTypeUtils.getFileName(audioData.url)
        val audioFile = File(audioPath)
        // On a cache hit the file is opened right away with no network call.
        if (audioFile.exists()) {
            openFile(audioPath, saveMode)
            return
        }
        // Runs on the IO dispatcher inside lifecycleScope, so the work is cancelled with the
        // fragment's lifecycle.
        lifecycleScope.launch(Dispatchers.IO) {
            val body = try {
                // MainApi is resolved from Koin at the moment of the download.
                val mainApi: MainApi by inject<MainApi>(MainApi::class.java)
                mainApi.downloadFile(
                    audioData.url!!,
                )
            } catch (e: Exception) {
                // Toasts must be shown on the main thread, so the coroutine switches context
                // before returning.
                withContext(Dispatchers.Main) { showShortToastFor("下载失败") }
                return@launch
            }
            // Progress is a percentage, e.g. current 2048 of total 8192 gives 25, which is logged
            // as 25%.
            saveFile(saveMode, body, audioPath) { total, current ->
                val progress = 100f * current / total
                Logger.i("下载中（" + progress.toInt() + "%）")
                if (total == current) {
                    Logger.i("下载成功")
                }
            }
        }
    }

    private suspend fun saveFile(
        saveMode: Int,
        body: ResponseBody,
        audioPath: String,
        processListener: ((total: Long, current: Long) -> Unit)?
    ) {
        // Backticks are needed because is is a Kotlin keyword.
        var `is`: InputStream? = null
        val data = ByteArray(2048)
        var total: Long = 0
        var fos: FileOutputStream? = null
        try {
            Logger.debug("saveFile: body content length: %s", body.contentLength())
            `is` = body.byteStream()
            // Writing to a ".tmp" sibling and renaming it at the end keeps a partly written file
            // from passing the exists() check in downloadVoiceFile.
            val file = File("$audioPath.tmp")
            // Clears any leftover temp file from an earlier attempt before creating a fresh one.
            file.delete()
            file.createNewFile()
            fos = FileOutputStream(file)
            var count: Int
            // also stores the byte count while the loop compares it to -1, which marks the end of
            // the stream. Each read copies at most 2048 bytes.
            while (`is`.read(data).also { count = it } != -1) {
                fos.write(data, 0, count)
                total += count.toLong()
                // The listener is called on the main thread once per chunk, with the running
                // total.
                withContext(Dispatchers.Main) {
                    processListener?.run {
                        invoke(body.contentLength(), total)
                    }
                }
            }
            fos.flush()
            // If the rename fails, the failure is only logged and nothing is opened.
            val success = file.renameTo(File(audioPath))
            if (!success) {
                Logger.i("saveFile: rename fail")
            } else {
                // Uses the same mode mapping as openFile; any mode other than 1 or 2 returns
                // without opening.
                when {
                    saveMode == 1 -> {
                        FileOpenUtils.openAudio(activity, audioPath)
                    }
                    saveMode == 2 -> {
                        FileOpenUtils.openFile(activity, audioPath)
                    }
                    else -> return
                }
            }
        } catch (e: FileNotFoundException) {
            Logger.i("saveFile: FileNotFoundException ")
        } catch (e: Exception) {
            Logger.i("saveFile: IOException " + e.message)
            // Removes the temp file and shows a toast on the main thread for errors other than
            // FileNotFoundException.
            File("$audioPath.tmp").delete()
            withContext(Dispatchers.Main) { showShortToastFor("下载失败") }
        } finally {
            // Closes both streams whatever the outcome; errors while closing are only logged.
            try {
                `is`?.close()
                fos?.close()
            } catch (e: IOException) {
                Logger.i("close stream fail IOException " + e.message)
            } catch (e: Exception) {
                Logger.i("close stream fail " + e.message)
            }
        }
    }

    /**
     * Used for the cache-hit path: mode 1 opens the file as audio, mode 2 as a generic file, and
     * other modes do nothing.
     */
    private fun openFile(path: String, saveMode: Int) {
        if (saveMode == 1) {
            FileOpenUtils.openAudio(activity, path)
        } else if (saveMode == 2) {
            FileOpenUtils.openFile(activity, path)
        }
    }
}
