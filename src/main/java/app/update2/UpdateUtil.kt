package app.update2

import ahzy.AhzyLib
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.log.Logger
import app.util2.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object UpdateUtil {

    /**
     * Returns true only when startActivity succeeds. Returns false when no store package is chosen
     * and gotoOtherAppStore is false, or when launching throws.
     */
    fun gotoAppStore(context: Context,
                     gotoOtherAppStore: Boolean = false,
                     jumpStore: String? = null,
                     jumpPackageName : String? = null): Boolean {
        val uri = Uri.parse("market://details?id=${jumpPackageName ?: context.packageName}")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // An explicit jumpStore takes precedence over the channel; for example, jumpStore "oppo"
        // skips the channel lookup entirely.
        val correctedStore = jumpStore ?: AhzyLib.instance.getUmengChannel(context)
        // 华为，小米，腾讯，OPPO，vivo，百度
        val specialCase = when (correctedStore) {
            "huawei", // 华为
            "xiaomi", // 小米
            "qq", // 腾讯
            "oppo", // OPPO
            "vivo", // vivo
            "baidu" // baidu
            -> {
                ""
            }
            else -> null
        }
        // specialCase is null for any store outside the listed ones, and the package is pinned
        // only when AppUtils.isAppInstalled reports it present.
        val finalStore = if(AppUtils.isAppInstalled(context, specialCase)) {
            specialCase
        } else {
            null
        }
        // 找不到, 选择其他市场
        if (finalStore == null) {
            if(!gotoOtherAppStore) return false
            return try {
                context.startActivity(intent)
                true
            } catch (e: Exception) {
                Logger.debug("gotoAppStore, e: ${e.message}")
                false
            }
        }
        // Setting the package limits the intent to finalStore, so it opens only in that store.
        intent.setPackage(finalStore)
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            Logger.debug("gotoAppStore, e: ${e.message}")
            false
        }
    }

    /**
     * Opens a web page for the package; exceptions from startActivity are not caught here and
     * reach the caller.
     */
    fun openQqAppDetail(context: Context, packageName : String? = null) {
        val uri = Uri.parse(
            "https://a.app.qq.com/o/simple.jsp?pkgname=${packageName ?: context.packageName}"
        )
        val intent = Intent(Intent.ACTION_VIEW, uri)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * 把从网络上获取的apk保存到文件
     */
    suspend fun saveFile(context: Context, body: ResponseBody, apkPath: String,
                         processCallback: ((maxProcess: Long, curProcess: Long) -> Unit)?) {
        val buffer = ByteArray(2048)
        var isContinue: Boolean
        var total: Long = 0
        var bis: InputStream? = null // 从网络上获取文件，字节流
        var fos: FileOutputStream? = null
        try {
            Logger.debug("saveFile: body content length: %s", body.contentLength())
            bis = body.byteStream() // 从网络上获取输入流, 从网络上获取文件，字节流
            // Writing to "<apkPath>.tmp" keeps a partial download away from apkPath. Calling
            // delete and then createNewFile starts from an empty file.
            val tempApkFile = File("$apkPath.tmp")
            tempApkFile.delete()
            tempApkFile.createNewFile()
            fos = FileOutputStream(tempApkFile)

            while (true) {
                val count = bis.read(buffer) // 读取
                isContinue = count != -1
                if (!isContinue) break  // 读取完了, 安装
                fos.write(buffer, 0, count)
                total += count
                // Each chunk switches to the main thread before calling the callback. The maximum
                // passed is contentLength, which OkHttp reports as -1 when the length is unknown.
                withContext(Dispatchers.Main) {
                    processCallback?.invoke(body.contentLength(), total)
                }
            }

            fos.flush()
            // 重命名
            if (!tempApkFile.renameTo(File(apkPath))) {
                Logger.error("saveFile: rename fail")
            } else {
                AppUtils.installApk(context, apkPath) // 安装
            }

        } catch (e: FileNotFoundException) {
            Logger.error("saveFile: FileNotFoundException ")
        } catch (e: Exception) {
            Logger.error("saveFile: IOException ${e.message}")
        } finally {
            try {
                // Both closes share one try, so if bis.close throws, fos.close is skipped.
                bis?.close()
                fos?.close()
            } catch (e: IOException) {
                Logger.error("close stream fail IOException ${e.message}")
            } catch (e: Exception) {
                Logger.error("close stream fail ${e.message}")
            }
        }
    }

    /**
     * 获取应用商店识别标志
     */
    fun getBrandStore() : String? {
        // The brand is upper-cased so letter case does not matter; for example, "vivo" and "Vivo"
        // both give "vivo". Any brand not listed gives null.
        return when (Build.BRAND.uppercase()) {
            "HUAWEI" -> {
                "" // 华为
            }
            "HONOR" -> {
                "" // 荣耀
            }
            "XIAOMI" -> {
                "" // 小米
            }
            "VIVO"->{
                "vivo"
            }
            "OPPO"->{
                "oppo"
            }
            else -> {
                null
            }
        }
    }

    /**
     * 跳转应用到指定的应用商场
     */
    fun gotoStoreByBrand(context: Context, gotoOtherAppStore: Boolean = false, jumpPackageName : String? = null) : Boolean {
        // A null from getBrandStore makes gotoAppStore fall back to the Umeng channel.
        return gotoAppStore(context, gotoOtherAppStore, getBrandStore(), jumpPackageName)
    }
}
