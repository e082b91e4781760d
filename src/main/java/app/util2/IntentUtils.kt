/*
 * Packs alternating key/value arguments into a Bundle and closes an Activity, or a Fragment's
 * host, with a result code and optional extras.
 */
package app.util2

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.fragment.app.Fragment
import app.log.Logger
import java.io.Serializable

object IntentUtils {

    /**
     * Arguments are read in pairs, so ("id", 5, "name", "x") gives an Int under "id" and a String
     * under "name"; a null key throws on the non-null assertion.
     */
    fun createBundle(vararg args: Any?): Bundle {
        val bundle = Bundle()
        var i = 0
        val size = args.size
        while (i < size) {
            val key = args[i++]!!.toString()
            val data: Any? = args[i++]
            if (data is CharSequence) {
                bundle.putString(key, data.toString())
            } else if (data is Boolean) {
                bundle.putBoolean(key, data)
            } else if (data is Int) {
                bundle.putInt(key, data)
            } else if (data is Parcelable) {
                bundle.putParcelable(key, data)
            } else if (data is Serializable) {
                bundle.putSerializable(key, data)
            } else if (data != null && data.javaClass.isEnum) {
                bundle.putSerializable(key, data as Serializable)
            } else if (data is List<*>) {
                // Empty lists are skipped, and only the first element's type chooses between a
                // string list and a parcelable list.
                if (data.size > 0) {
                    if (data.first() is String) {
                        bundle.putStringArrayList(key, data as ArrayList<String>)
                    } else if (data.first() is Parcelable) {
                        bundle.putParcelableArrayList(key, data as ArrayList<Parcelable>)
                    }
                }
            } else {
                // Values of other types are left out of the bundle and only logged.
                Log.d("obtainArg", "$data is not role")
            }
        }
        return bundle
    }

    /**
     * 结束activity
     */
    fun finishActivity(isSuccess: Boolean, activity: Any?, data: Bundle?) {
        if (activity == null) {
            return
        }
        // Anything that is neither a Fragment nor an Activity fails the cast with an exception.
        val hostActivity = if (activity is Fragment) {
            activity.getActivity()
        } else {
            activity as Activity
        }
        // A Fragment not attached to an Activity gives null here, so the call returns without
        // setting a result.
        if (hostActivity == null || hostActivity.isFinishing) {
            //当activity 为 null 或者正在finishing时不再执行直接return处理
            Logger.log("IntentUtils activity is null or is finishing")
            return
        }
        val result = if (isSuccess) Activity.RESULT_OK else Activity.RESULT_CANCELED
        // Extras are sent only when a bundle is passed; otherwise only the result code is set.
        if (data != null) {
            val intent = Intent()
            intent.putExtras(data)
            hostActivity.setResult(result, intent)
        } else {
            hostActivity.setResult(result)
        }
        hostActivity.finish()
    }

    /**
     * 修改activit浏览回退结果
     */
    fun finish(activity: Any?) {
        finishActivity(false, activity, null)
    }

    /**
     * 修改activit浏览回退结果
     */
    fun cancelActivity(activity: Any?) {
        finishActivity(true, activity, null)
    }
}
