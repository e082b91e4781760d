/*
 * Shows a tutorial screen as a tab fragment with a translucent, light status bar, pads its content
 * below that bar, and closes the host activity when the header's left image is tapped; start
 * launches it through ActivityStarter.
 */
package app.tutorial

import android.os.Bundle

import app.base.BaseTabFragment
import starter.ActivityStarter

import com.bririvik.bsq.databinding.FragmentAppTutorialBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

import com.qmuiteam.qmui.util.QMUIStatusBarHelper

class AppTutorialFragment : BaseTabFragment<FragmentAppTutorialBinding, AppViewModel>() {

    /**
     * Koin resolves this lazily, and the viewModel override hands this same instance to the base
     * class.
     */
    private val appViewModel by viewModel<AppViewModel>()

    override fun shouldInterceptBack(): Boolean {
        return false
    }

    override val viewModel: AppViewModel get() {
        return appViewModel
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        QMUIStatusBarHelper.translucent(activity)
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        // Only the top padding is set, from the status bar height; other sides stay zero.
        binding.layoutCont.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(requireContext()), 0, 0)
        // The safe call means a tap does nothing if the fragment is no longer attached to an
        // activity.
        binding.headerLayout.setOnLeftImageViewClickListener {
            activity?.finish()
        }
    }

    companion object {

        /**
         * Accepts Any and passes it straight to ActivityStarter.with.
         */
        fun start(any: Any) {
            ActivityStarter.with(any).start(AppTutorialFragment::class.java)
        }

    }

}
