/*
 * Shows a non-cancelable update prompt and, on confirm, either fetches an APK from downloadUrl or
 * sends the user to a store page. The constructor inflates the layout chosen by AppLib's config
 * and wires both buttons to onClick, which picks the direct download when useDownloadUrl is set
 * and a URL exists, and otherwise calls checkAndUpdate. downloadInstallApk reuses a cached APK
 * named after versionCode or downloads it on an IO coroutine; a failed request clears the URL and
 * falls back to checkAndUpdate on the main thread.
 */
package app.update

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import app.inject.LazyInject
import app.update2.UpdateUtil
import app.util2.AppUtils
import com.ahzy.common.R
import com.ahzy.common.net.MainApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.AppLib
import java.io.File

class UpdateDialog(
    context: Context,
    content: String?,
    val versionCode: Int,
    val forceUpdate: Boolean,
    var useDownloadUrl: Boolean,
    var downloadUrl: String?
) : Dialog(context, R.style.UpdateDialogStyle),
    View.OnClickListener {

    /**
     * Assigned in init and used later by onClick and the download code to show progress and toggle
     * the enabled state.
     */
    lateinit var cancelButton: TextView
    lateinit var confirmButton: TextView

    init {

        val appConfig = AppLib.instance.appConfig

        // The layout must be set before any findViewById below; an override layout still needs the
        // same ids, or the non-null assertions throw.
        setContentView(
            appConfig.updateDialogLayoutId ?: R.layout.dialog_update
        )

        appConfig.updateDialogTopDrawableId?.let {
            findViewById<ImageView>(R.id.updateTopImage)!!.setImageResource(it)
        }

        findViewById<TextView>(R.id.updateContent)!!.text = content

        cancelButton = findViewById(R.id.updateCancel)!!
        confirmButton = findViewById(R.id.updateConfirm)!!

        appConfig.updateBtnBgDrawableId?.let {
            confirmButton.background = AppCompatResources.getDrawable(context, it)
        }
        cancelButton.setOnClickListener(this)
        confirmButton.setOnClickListener(this)


        // A forced update hides cancel, and since back presses and outside touches are also
        // disabled, only the confirm path is left among the dialog's own controls.
        if (forceUpdate) {
            cancelButton.visibility = View.GONE
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.updateCancel -> dismiss()
            R.id.updateConfirm -> {
                if (useDownloadUrl && !downloadUrl.isNullOrEmpty()) {
                    // True means a background download started, so both buttons are locked to stop
                    // a second download.
                    if (downloadInstallApk()) {
                        cancelButton.isEnabled = false
                        confirmButton.isEnabled = false
                    }
                } else {
                    checkAndUpdate()
                }
            }
        }
    }

    fun downloadInstallApk():Boolean{
        // For versionCode 12 this gives <external cache>/12.apk, or uses the internal cache dir
        // when no external one is available.
        val apkPath = (context.externalCacheDir?.path ?: context.cacheDir.path) + "/" + versionCode + ".apk"
        if (File(apkPath).exists()) {
            AppUtils.installApk(context, apkPath)
        } else {
            val confirmText = confirmButton.text
            MainScope().launch(Dispatchers.IO) {
                val response = try {
                    LazyInject.injectLazy(MainApi::class.java).value.downloadFile(this@UpdateDialog.downloadUrl!!)
                } catch (e: Exception) {
                    // 防止404 和各种莫名的错误导致闪退
                    useDownloadUrl = false
                    // Clearing the URL makes checkAndUpdate skip its download branch and end at
                    // openQqAppDetail if no store opens.
                    downloadUrl = null
                    withContext(Dispatchers.Main) {
                        checkAndUpdate()
                    }
                    return@launch
                }
                UpdateUtil.saveFile(
                    context,
                    response,
                    apkPath
                ) { totalLength: Long, currentLength: Long ->
                    // 服务器未给出长度时(-1)不显示百分比
                    if (totalLength > 0) {
                        // With totalLength 2,000,000 and currentLength 500,000 this shows 25%.
                        confirmButton.text = "下载中（${(100f * currentLength / totalLength).toInt()}%）"
                    }
                    if (totalLength == currentLength) {
                        dismiss()
                    }
                }
                // After saving, whether the file exists decides between closing the dialog and
                // restoring the buttons for another try.
                withContext(Dispatchers.Main) {
                    if (File(apkPath).exists()) {
                        dismiss()
                    } else {
                        // 下载或保存失败，恢复按钮以便重试或取消
                        confirmButton.text = confirmText
                        cancelButton.isEnabled = true
                        confirmButton.isEnabled = true
                    }
                }
            }
            return true
        }
        // False tells callers the cached APK went straight to install, so the buttons stay
        // enabled.
        return false
    }

    fun checkAndUpdate() {
        // Each store call is tried in order, and the first that reports success ends the chain.
        if (UpdateUtil.gotoStoreByBrand(context)) {
        } else if (UpdateUtil.gotoAppStore(context, true)) {
        } else {
            //可以使用自带了的下载器下下载
            if (downloadUrl.isNullOrEmpty()){
                UpdateUtil.openQqAppDetail(context)
            } else {
                if (downloadInstallApk()){
                    cancelButton.isEnabled = false
                    confirmButton.isEnabled = false
                }
            }
        }
    }
}
