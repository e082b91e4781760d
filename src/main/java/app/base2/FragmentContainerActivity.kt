package app.base2

import androidx.fragment.app.Fragment
import com.bririvik.bsq.databinding.ActivityFragmentHostBinding

/**
 * Hosts the fragment whose class name it is started with; the intent's extras become the
 * fragment's arguments.
 */
class FragmentContainerActivity : FragmentHostActivity<ActivityFragmentHostBinding>() {

    override fun createFragment(): Fragment? = intent.getStringExtra(EXTRA_FRAGMENT)?.let {
        supportFragmentManager.fragmentFactory.instantiate(classLoader, it)
    }

    companion object {
        const val EXTRA_FRAGMENT = "fragment_class"
    }
}
