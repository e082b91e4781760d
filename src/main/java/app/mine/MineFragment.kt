/*
 * Shows the personal tab, with user info, links to the privacy policy and user agreement, account
 * management, feedback, copying an e-mail address and an update check. The handlers take a View so
 * the layout, which receives this fragment as binding.page, can call them. Login state is read two
 * ways. The user-info and login handlers read viewModel.user. Account management asks
 * AhzyLib.getUser directly. viewModel.refresh runs again on every resume, including after
 * returning from login or another screen.
 */
package app.mine

import ahzy.AhzyLib
import android.os.Bundle
import android.view.View
import app.base.BaseTabFragment
import app.collect.AudioTypeUtils
import feedback.FeedbackFragment
import app.helper.showLongToastFor
import app.helper.showShortToastFor
import app.member.MemberFragment
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import app.update2.ChannelUtils
import starter.ActivityStarter
import app.viewmodel.resolveViewModel
import app.web.WebPage
import com.bririvik.bsq.databinding.FragmentMineBinding
import com.bririvik.bsq.module.login.UserLoginActivity
import kotlinx.coroutines.launch

class MineFragment : BaseTabFragment<FragmentMineBinding, MineViewModel>() {

    /**
     * 通过 diContainer 获取 ViewModel
     */
    override val viewModel by lazy(LazyThreadSafetyMode.NONE) {  resolveViewModel(MineViewModel::class, null, null)  }

    override fun hasTopBar() = false

    /*** 用户信息 */
    fun onUserInfoClick(view: View) {
        // A null user means not logged in, so the click opens login instead of the member page.
        val userInfo = viewModel.user.value
        if (userInfo == null) {
            UserLoginActivity.launch(this)
        } else {
            MemberFragment.navigate(this)
        }
    }

    fun onPrivacyClick(view: View) {
        WebPage.start(this,
            ChannelUtils.getPrivacyPolicyUrl(requireContext()),"")
    }
    fun onUserAgreementClick(view: View) {
        WebPage
            .start(this,ChannelUtils.getUserAgreementUrl(requireContext()),"")
    }

    fun onAccountClick(view: View) {
        // Checks AhzyLib rather than viewModel.user, so account management opens only when AhzyLib
        // reports a user; otherwise it stops after a short toast.
        if (AhzyLib.getUser(requireActivity()) == null) {
            showShortToastFor("")
            return
        }
        AccountManageFragment.start(this)
    }

    fun onCopyEmailClick(view: View){
        // Copies through AudioTypeUtils, then confirms with a toast saying the e-mail address was
        // copied.
        AudioTypeUtils.copyText(requireActivity(),"")
        showLongToastFor("已复制邮箱地址")
    }

    fun onVersionCheckClick(view: View){
        // Only an explicit true starts the check; false or a still-null value shows the "already
        // the latest version" toast instead.
        if (viewModel.isNeedUpdate.value == true){
            // Runs the update check in a coroutine started from the view model.
            viewModel.launch {
                AhzyLib.checkAppUpdate(requireActivity(), true)
            }
        }else{
            showLongToastFor("当前已是最新版本")
        }
    }
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)

        QMUIStatusBarHelper.translucent(activity)
        QMUIStatusBarHelper.setStatusBarLightMode(activity)

        binding.lifecycleOwner = this
        binding.page = this
        binding.viewModel = viewModel

        // Pads the header by the status bar height because the status bar was made translucent
        // above.
        binding.headerLayout.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(activity), 0,0)
        binding.headerLayout.setOnLeftImageViewClickListener {
            activity?.finish()
        }

    }

    override fun onResume() {
        super.onResume()
        // Re-run on every resume, not just on first display.
        viewModel.refresh()
    }

    companion object {
        fun start(any:Any){
            ActivityStarter.with(any)
                .start(MineFragment::class.java)
        }
    }

    /** 意见反馈*/
    fun onContactClick(view: View) {
        FeedbackFragment.open(this)
    }

    fun onLoginClick(view: View) {
        val userInfo = viewModel.user.value
        // Does nothing when a user is already present.
        if (userInfo == null) {
            UserLoginActivity.launch(this)
        }
    }
}
