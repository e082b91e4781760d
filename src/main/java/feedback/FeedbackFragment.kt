/*
 * Shows the feedback screen, whose data-bound layout reads and writes FeedbackViewModel, and
 * closes itself once the view model reports a successful submission. On activity creation it
 * colours the status bar from CommonLib.appConfig, binds the layout to this fragment and the view
 * model, then registers itself as the view model's FeedbackAction listener, so the view model can
 * call back onSubmitted.
 */
package feedback

import android.graphics.Color
import android.os.Bundle
import app.base.BaseVmFragment
import com.ahzy.common.databinding.FragmentFeedbackBinding
import common.CommonLib
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import starter.ActivityStarter

class FeedbackFragment : BaseVmFragment<FragmentFeedbackBinding, FeedbackViewModel>(),
    FeedbackViewModel.FeedbackAction {

    companion object {
        fun open(any: Any) {
            ActivityStarter.with(any).start(FeedbackFragment::class.java)
        }
    }

    override val viewModel: FeedbackViewModel by viewModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.window?.apply {
            // Falls back to white when the config gives no status bar colour.
            statusBarColor = CommonLib.appConfig.stateBgColor ?: Color.WHITE
        }
        if (CommonLib.appConfig.stateIsDark) {
            QMUIStatusBarHelper.setStatusBarLightMode(activity)
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(activity)
        }

        // Without a lifecycle owner, the layout would not observe LiveData such as content and
        // contact.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        viewModel.setListener(this)

        activity?.title = "意见反馈"
    }

    override fun onSubmitted() {
        exitFragment()
    }
}
