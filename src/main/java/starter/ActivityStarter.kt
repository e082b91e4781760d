/*
 * A builder that gathers extras and an optional request code, then start() turns them into an
 * intent. The source supplies the context: a Fragment gives requireContext(), any Context is used
 * as is, and anything else throws. A Fragment class opens inside FragmentContainerActivity by
 * class name.
 */
package starter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.base2.FragmentContainerActivity

/**
 * Starts a screen from an activity, a fragment or a context: an activity class directly, a
 * fragment class inside [FragmentContainerActivity], with its extras as the fragment's arguments.
 */
class ActivityStarter private constructor(private val source: Any) {
    private val extras = Bundle()
    private var requestCode: Int? = null

    fun requestCode(code: Int) = apply { requestCode = code }

    fun extras(key: String, value: Any?) = apply { extras.putAll(app.util2.IntentUtils.createBundle(key, value)) }

    /**
     * A null bundle is skipped. Bundle.putAll overwrites values under keys that are already set.
     */
    fun withBundle(bundle: Bundle?) = apply { bundle?.let { extras.putAll(it) } }

    fun start(cls: Class<*>) {
        val context = when (source) {
            is Fragment -> source.requireContext()
            is Context -> source
            else -> throw IllegalArgumentException("cannot start a screen from $source")
        }
        // isAssignableFrom also matches subclasses, so any androidx Fragment subclass goes to the
        // container.
        val intent = if (Fragment::class.java.isAssignableFrom(cls)) {
            Intent(context, FragmentContainerActivity::class.java).putExtra(FragmentContainerActivity.EXTRA_FRAGMENT, cls.name)
        } else {
            Intent(context, cls)
        }
        intent.putExtras(extras)
        val code = requestCode
        // A request code takes effect only for a Fragment or Activity source. From a plain
        // Context, the code is dropped and a normal start follows.
        when {
            code != null && source is Fragment -> source.startActivityForResult(intent, code)
            code != null && source is Activity -> source.startActivityForResult(intent, code)
            else -> {
                // A context that is not an activity has no task to join, so NEW_TASK is added, as
                // when starting from the Application.
                if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }

    companion object {
        @JvmStatic
        fun with(source: Any) = ActivityStarter(source)
    }
}
