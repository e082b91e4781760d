/*
 * Shows a list of voice items loaded by the view model and lets the user play each item, collect
 * single items or the whole package, and open or share an item's audio file. Collect taps are sent
 * to the view model, which reports back through the Callback methods; these flip local state, show
 * a toast and post an event on the EventBus. Open and share go through a chain of steps:
 * TwoOptionDialog picks type 1 or 2, then NumberGridDialog stores a delay and checks storage
 * permission. After that, downloadVoiceFile either reuses a cached file or downloads one through
 * saveFile. Playback uses the shared AudioPlayer, whose callbacks set isPlayFlag on the tapped
 * row.
 */
package app.tutorial

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import common.CommonLib
import app.base.BaseListFragment
import app.collect.AudioPlayer
import app.collect.AudioTypeUtils
import app.collect.FileOpenUtils
import index.UpdataMyCollectDataEvent
import app.log.Logger
import app.helper.showShortToastFor
import pub.devrel.easypermissions.EasyPermissions
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import starter.ActivityStarter
import app.popup.NumberGridDialog
import app.popup.TwoOptionDialog
import app.util.PrefsStore
import binding.BaseBindingAdapter
import list.createBinding
import com.ahzy.common.net.MainApi
import com.bririvik.bsq.BR
import com.bririvik.bsq.R
import com.bririvik.bsq.data.bean.VoiceBean
import com.bririvik.bsq.databinding.FragmentVoiceListviewBinding
import com.bririvik.bsq.module.login.UserLoginActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import okhttp3.ResponseBody
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.java.KoinJavaComponent
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class VoiceListFragment : BaseListFragment<FragmentVoiceListviewBinding, VoiceListViewModel, VoiceBean>(), VoiceListViewModel.Callback {
    companion object {
        fun navigate(any: Any, bundle: Bundle) {
            ActivityStarter.with(any).withBundle(bundle).start(VoiceListFragment::class.java)
        }
    }

    /**
     * The fragment's arguments are passed to the view model as a Koin parameter when it is first
     * used.
     */
    override val viewModel by viewModel<VoiceListViewModel> { parametersOf(arguments) }

    /**
     * The same instance is returned by createAdapter, so the index-based updates below change the
     * rows that are on screen.
     */
    val adapter: BaseBindingAdapter<VoiceBean> = createBinding(BR.viewModel, R.layout.recyclerview_item_voice, BR.onItemClickListener)

    override fun createAdapter() = adapter

    /**
     * The callback is set before refresh so that results reaching the Callback methods are
     * handled. The top padding equals the status bar height because the status bar is made
     * translucent, so content would otherwise be drawn under it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        QMUIStatusBarHelper.translucent(activity)
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        viewModel.setCallback(this)
        binding.lifecycleOwner = this
        binding.page = this
        binding.viewModel = viewModel
        binding.layoutCont.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(activity), 0, 0)
        viewModel.refresh()
        viewModel.refreshCollectStatus()
    }

    /**
     * Stops the shared player so playback and its callbacks do not go on after this fragment is
     * gone.
     */
    override fun onDestroy() {
        AudioPlayer.getInstance().stop()
        super.onDestroy()
    }

    fun onBackClick(view: View) {
        activity?.finish()
    }

    /**
     * Without a logged-in user this opens login and changes nothing. A collectStatus of false or
     * null both lead to collect.
     */
    fun onCollectClick(view: View) {
        if (CommonLib.getUser(requireActivity()) == null) {
            UserLoginActivity.launch(this)
            return
        }
        if (viewModel.collectStatus.value == true) {
            viewModel.cancelCollectVoices()
        } else {
            viewModel.collectVoices()
        }
    }

    fun isAutoLoadEnabled(): Boolean {
        return false
    }

    /**
     * Clicks are routed by view id, and ids other than these three are ignored.
     */
    override fun onItemClick(v: View, item: VoiceBean, position: Int) {
        when (v.id) {
            R.id.btn_collect -> {
                if (CommonLib.getUser(requireActivity()) == null) {
                    UserLoginActivity.launch(this)
                    return
                }
                // A null collectFlag counts as not collected.
                if (item.collectFlag == true) {
                    viewModel.cancelCollectAudio(item.id, position)
                } else {
                    viewModel.collectAudio(item.id, position)
                }
            }
            R.id.btn_play -> {
                playVoice(item, position)
            }
            R.id.btn_voice_bar -> {
                // Playback is stopped before the options dialog opens.
                AudioPlayer.getInstance().stop()
                val optionDialog = TwoOptionDialog.newInstance()
                optionDialog.setOutCancel(true).setStyleRes(R.style.Theme_Design_BottomSheetDialog).setShowBottom(false)
                    .show(childFragmentManager, TwoOptionDialog::class.java.name)
                // tv_file maps to type 1 (open) and tv_share maps to type 2 (share), and these
                // values are used later by saveFile and openDownloadedFile.
                optionDialog.setOnDialogClickListener { view ->
                    when (view.id) {
                        R.id.tv_file -> {
                            showDelayDialog(item, 1)
                            optionDialog.dismiss()
                        }
                        R.id.tv_share -> {
                            showDelayDialog(item, 2)
                            optionDialog.dismiss()
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun playVoice(item: VoiceBean, position: Int) {
        AudioPlayer.getInstance().play(item.url, object : AudioPlayer.PlayerCallback {
            override fun onStart() {
                if (position < adapter.currentList.size) {
                    adapter.currentList[position].isPlayFlag = true
                    adapter.notifyDataSetChanged()
                }
            }

            override fun onStop() {
                if (position < adapter.currentList.size) {
                    adapter.currentList[position].isPlayFlag = false
                    adapter.notifyDataSetChanged()
                }
            }

            override fun onComplete() {
                if (position < adapter.currentList.size) {
                    adapter.currentList[position].isPlayFlag = false
                    adapter.notifyDataSetChanged()
                }
            }
        })
    }

    /**
     * The chosen number is stored multiplied by 1000, so 5 becomes 5000. If storage permission is
     * missing, only write permission is requested with code 101 and the dialog stays open without
     * downloading.
     */
    private fun showDelayDialog(item: VoiceBean, type: Int) {
        val numberGridDialog = NumberGridDialog.newInstance()
        numberGridDialog.setOutCancel(true).setStyleRes(R.style.Theme_Design_BottomSheetDialog).setShowBottom(false)
            .show(childFragmentManager, NumberGridDialog::class.java.name)
        numberGridDialog.setCallback {
            PrefsStore.setDelayedTime(requireContext(), it * 1000)
            if (!EasyPermissions.hasPermissions(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                EasyPermissions.requestPermissions(
                    this@VoiceListFragment,
                    "需要同意存储权限才能使用该功能",
                    101,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
            } else {
                downloadVoiceFile(item, type)
                numberGridDialog.dismiss()
            }
        }
    }

    private fun downloadVoiceFile(item: VoiceBean, type: Int) {
        // The external cache dir is used, falling back to the internal cache dir, and the file
        // name comes from the item's url.
        val path = (activity?.externalCacheDir?.path ?: activity?.cacheDir?.path) + "/" + AudioTypeUtils.getFileName(item.url)
        val file = File(path)
        // The final name only appears after saveFile's rename, so an existing file is opened or
        // shared without downloading again.
        if (file.exists()) {
            openDownloadedFile(path, type)
            return
        }

        // The work runs on IO within the fragment's lifecycle scope, so it is cancelled with that
        // lifecycle.
        lifecycleScope.launch(Dispatchers.IO) {
            val body = try {
                // A null url throws here too and is caught, giving the same failure toast.
                KoinJavaComponent.inject<MainApi>(MainApi::class.java).value.downloadFile(item.url!!)
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { showShortToastFor("下载失败") }
                return@launch
            }
            // The callback only logs progress, for example a total of 4096 with progress 2048 logs
            // 50%.
            saveFile(type, body, path) { total, progress ->
                Logger.instance.e("下载中（${(100f * progress / total).toInt()}%）")
                if (total == progress) {
                    Logger.instance.e("下载成功")
                }
            }
        }
    }

    // Writes the body to "<audioPath>.tmp" and renames it to audioPath once complete
    private suspend fun saveFile(type: Int, body: ResponseBody, audioPath: String, processCallback: ((total: Long, progress: Long) -> Unit)?) {
        // Both streams start as null so that finally closes only the ones that were opened.
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            Logger.instance.debug("saveFile: body content length: %s", body.contentLength())
            inputStream = body.byteStream()

            val outputFile = File("$audioPath.tmp")
            // Any leftover temp file from an earlier attempt is removed before writing again.
            outputFile.delete()
            outputFile.createNewFile()

            outputStream = FileOutputStream(outputFile)
            val byteArray = ByteArray(2048)

            var progress = 0L
            var read = 0
            // Each pass writes exactly the bytes read, up to 2048, and reports the running total
            // on the main thread.
            while (inputStream.read(byteArray).also { read = it } != -1) {
                outputStream.write(byteArray, 0, read)
                progress += read
                withContext(Dispatchers.Main) {
                    processCallback?.invoke(body.contentLength(), progress)
                }
            }
            outputStream.flush()
            // When the rename fails, only a log is written and the .tmp file stays in place.
            var renameResult = outputFile.renameTo(File(audioPath))
            if (!renameResult) {
                Logger.instance.e("saveFile: rename fail")
            } else {
                // type 1 opens the saved file and type 2 shares it, matching the tv_file and
                // tv_share choices.
                when (type) {
                    1 -> FileOpenUtils.openFile(activity, audioPath)
                    2 -> FileOpenUtils.shareFile(activity, audioPath)
                }
            }
        } catch (e: FileNotFoundException) {
            // A file-not-found error is only logged, with no toast and no temp cleanup.
            Logger.instance.e("saveFile: FileNotFoundException ")
        } catch (e: Exception) {
            // For any other error, the partial temp file is deleted and a failure toast is shown
            // on the main thread.
            Logger.instance.e("saveFile: IOException " + e.message)
            File("$audioPath.tmp").delete()
            withContext(Dispatchers.Main) { showShortToastFor("下载失败") }
        } finally {
            // Errors while closing the streams are only logged.
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e: IOException) {
                Logger.instance.e("close stream fail IOException " + e.message)
            } catch (e: Exception) {
                Logger.instance.e("close stream fail " + e.message)
            }
        }
    }

    /**
     * Uses the same type mapping as saveFile, and any other type does nothing.
     */
    private fun openDownloadedFile(path: String?, type: Int) {
        when (type) {
            1 -> FileOpenUtils.openFile(activity, path)
            2 -> FileOpenUtils.shareFile(activity, path)
        }
    }

    override fun onVoicePackageChanged(type: Int) {
        // Flips the status locally instead of reloading, so a true value becomes false and a false
        // or null value becomes true.
        viewModel.collectStatus.value = viewModel.collectStatus.value != true
        if (type == 1) {
            showShortToastFor("已收藏该语音包~")
        } else {
            showShortToastFor("已取消收藏该语音包~")
        }
        // The event tells other subscribers that the collections changed.
        EventBus.getDefault().post(UpdataMyCollectDataEvent())
    }

    override fun onAudioChanged(type: Int, position: Int) {
        // Only the item at position is toggled, with a null collectFlag becoming true, and just
        // that row is redrawn.
        adapter.currentList.forEachIndexed { index, it ->
            if (index == position) it.collectFlag = !(it.collectFlag == true)
        }
        adapter.notifyItemChanged(position)
        if (type == 1) {
            showShortToastFor("已收藏该语音~")
        } else {
            showShortToastFor("已取消收藏该语音~")
        }
        EventBus.getDefault().post(UpdataMyCollectDataEvent())
    }

    /**
     * The view model's message is shown as a short toast.
     */
    override fun showAudioError(msg: String) {
        showShortToastFor(msg)
    }

    override fun showError(msg: String) {
        showShortToastFor(msg)
    }
}
