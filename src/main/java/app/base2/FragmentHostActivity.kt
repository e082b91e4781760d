/*
 * Hosts one fragment from createFragment in the fragment_container view. On first creation
 * initView calls ensureFragment, which stores the fragment and, if it has no arguments, gives it
 * the intent extras, then commits a replace transaction.
 */
package app.base2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.base.BaseBindingActivity
import com.ahzy.base.R

abstract class FragmentHostActivity<T : ViewBinding> : BaseBindingActivity<T>() {

    var fragment: Fragment? = null

    abstract fun createFragment(): Fragment?

    fun ensureFragment(): Fragment? {
        this.fragment = createFragment()
        fragment?.let {
            // Fragment 没有参数时，用 Activity 的 intent extras 作为参数
            if (intent != null && it.arguments == null) {
                it.arguments = intent.extras
            }
        }
        return fragment
    }

    override fun initView(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            // When savedInstanceState is non-null the fragment manager restores the earlier
            // fragment, so nothing is created here; the !! throws if createFragment returns null.
            val fragment = ensureFragment()!!
            if (!fragment.isAdded) {
                val fm = supportFragmentManager
                val transaction = fm.beginTransaction()
                transaction.replace(R.id.fragment_container, fragment)
                transaction.commit()
            }
        }
    }

    override val hasTopBar: Boolean
        get() = false
}
