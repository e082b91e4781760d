/*
 * Shows the account screen, where the user confirms logging out or cancelling the account in one
 * shared confirmation dialog. onActivityCreated makes the status bar translucent, binds this
 * fragment and its view model into the layout, then pads the header. onCancelAccountClick and
 * onLogoutClick both open showDialog. In that dialog, confirm runs AhzyLib.logout inside
 * viewModel.execute. On success it dismisses the dialog and finishes the host activity; on error
 * it shows a long toast.
 */
package app.mine

import ahzy.AhzyLib
import android.os.Bundle
import android.view.View
import app.base.BaseTabFragment
import app.helper.showLongToastFor
import app.helper.showShortToastFor
import app.popup.ConfirmDialog
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import starter.ActivityStarter
import app.viewmodel.resolveViewModel
import com.bririvik.bsq.R
import com.bririvik.bsq.databinding.FragmentAccoutManageBinding

class AccountManageFragment : BaseTabFragment<FragmentAccoutManageBinding, AccountManageViewModel>() {

    /**
     * 通过 diContainer 获取 ViewModel
     */
    override val viewModel by lazy(LazyThreadSafetyMode.NONE) {  resolveViewModel(AccountManageViewModel::class, null, null)  }

    /**
     * Returns false because the layout's own headerLayout, with its back button, serves as the
     * header.
     */
    override fun hasTopBar() = false

    /*** 初始化头部 */
    fun initHeader() {
        // The padding keeps header content below the status bar, which onActivityCreated makes
        // translucent so the layout draws underneath it.
        binding.headerLayout.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(activity), 0,0)
        binding.headerLayout.setOnLeftImageViewClickListener { activity?.finish() }
    }

    /**
     * isCancel is nullable and only true picks the first success branch, so null behaves like the
     * default false.
     */
    fun showDialog(title: String, content: String, left: String, right: String, isCancel: Boolean? = false) {
        val dialog = ConfirmDialog.newInstance(title, content, left, right)
        dialog
            .setMargin(22)
            .setOutCancel(false)
            .show(requireActivity().supportFragmentManager, ConfirmDialog::class.java.name)
        // The listener is attached after show() and tells clicks apart by view id: confirm logs
        // out, cancel only dismisses, and any other id is ignored.
        dialog.setOnDialogClickListener { it ->
            when (it.id) {
                R.id.tv_comfirm -> viewModel.execute {
                    AhzyLib.logout()
                }.onSuccess {
                    if (isCancel == true) {
                        showShortToastFor("")
                    } else {
                        showShortToastFor("")
                    }
                    dialog.dismiss()
                    activity?.finish()
                }.onError {
                    showLongToastFor("退出失败，请稍后再试")
                }

                R.id.tv_cancel -> dialog.dismiss()
                else -> {}
            }
        }
    }

    /**
     * lifecycleOwner lets LiveData used in the layout bindings update the views while this
     * fragment is active.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)

        QMUIStatusBarHelper.translucent(activity)
        binding.lifecycleOwner = this
        binding.page = this
        binding.viewModel = viewModel

        initHeader()
    }

    fun onCancelAccountClick(view: View) {
        // Differs from onLogoutClick only in isCancel = true and a prompt asking to confirm
        // cancelling the current account.
        showDialog("", "是否确认注销当前账号？","","", true)
    }
    fun onLogoutClick(view: View) {
        showDialog("", "是否确认退出当前账号？", "", "")
    }

    companion object {
        fun start(any:Any){
            ActivityStarter.with(any)
                .start(AccountManageFragment::class.java)
        }
    }
}
