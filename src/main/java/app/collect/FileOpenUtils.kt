/*
 * Hands an existing audio file to other apps. Each public method turns the path into a content URI
 * from the app's FileProvider (authority: package name plus ".fileprovider"), builds a view or
 * send intent, and starts it on the UI thread with read permission granted. A null activity or
 * path, or a missing file, is only logged.
 */
package app.collect

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import app.log.Logger
import java.io.File

/**
 * Hands a saved audio file to other apps through the app's FileProvider: open it (view), open it
 * as audio, or share it (send).
 */
object FileOpenUtils {

    @JvmStatic
    fun openFile(activity: Activity?, path: String?) {
        val uri = uriOf(activity, path) ?: return
        // path!! cannot fail here, because uriOf has already returned null for a null path.
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, mimeOf(path!!))
        start(activity!!, intent)
    }

    @JvmStatic
    fun openAudio(activity: Activity?, path: String?) {
        val uri = uriOf(activity, path) ?: return
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "audio/*")
        start(activity!!, intent)
    }

    @JvmStatic
    fun shareFile(activity: Activity?, path: String?) {
        val uri = uriOf(activity, path) ?: return
        val intent = Intent(Intent.ACTION_SEND).setType(mimeOf(path!!)).putExtra(Intent.EXTRA_STREAM, uri)
        start(activity!!, Intent.createChooser(intent, "分享").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    private fun uriOf(activity: Activity?, path: String?): Uri? {
        if (activity == null || path == null || !File(path).exists()) {
            Logger.e("FileOpenUtils: no file $path")
            return null
        }
        // getUriForFile throws IllegalArgumentException if the file lies outside the provider's
        // configured paths.
        return FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", File(path))
    }

    private fun mimeOf(path: String): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(File(path).extension.lowercase()) ?: "audio/*"

    private fun start(activity: Activity, intent: Intent) {
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // runOnUiThread runs the block at once when already on the UI thread, otherwise it posts
        // it.
        activity.runOnUiThread {
            try {
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Logger.e("FileOpenUtils: no app for $intent")
            }
        }
    }
}
