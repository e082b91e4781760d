/*
 * Shows the account settings screen, colours the status bar from app config, and confirms logging
 * out or deregistering through a data-bound dialog. onLogoutClick raises logoutInProgress before
 * opening the dialog. The bind listener reads that flag to pick the wording, and the dialog's
 * destroy listener clears it. A confirmed dialog runs logout through the view model, then posts
 * LogoutEvent and leaves the fragment, or shows a toast if it fails.
 */
package app.settings

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import app.base.BaseVmFragment
import org.greenrobot.eventbus.EventBus
import com.ahzy.common.R
import com.ahzy.common.databinding.AhzyDialogCommonConfirmBinding
import com.ahzy.common.databinding.FragmentAccountSettingBinding
import app.dialog.DialogConfig
import core.CoreLib
import dialog.DataBindingDialog
import event.LogoutEvent
import app.helper.showLongToastFor
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import app.viewmodel.resolveViewModel

/**
 * 账号设置界面
 */
open class AccountSettingFragment :
    BaseVmFragment<FragmentAccountSettingBinding, AccountViewModelFactory>() {

    /**
     * True only between onLogoutClick and the dialog's destruction; it switches the dialog to
     * deregistration wording.
     */
    private var logoutInProgress = false

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Falls back to white when the config gives no status-bar colour.
        activity?.window?.statusBarColor = CoreLib.instance.appConfig.stateBgColor ?: Color.WHITE
        if (CoreLib.instance.appConfig.stateIsDark) {
            QMUIStatusBarHelper.setStatusBarLightMode(activity)
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(activity)
        }
        // page lets the layout call handlers such as onLogoutClick; lifecycleOwner lets bound
        // observable data refresh the views.
        binding.page = this
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        activity?.title = "账号管理"
    }

    /**
     * Resolved on first access, without synchronization.
     */
    override val viewModel: AccountViewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(AccountViewModelFactory::class, null, null)
    }

    /**
     * 注销
     */
    fun onLogoutClick(view: View) {
        logoutInProgress = true
        showLogoutDialog(view)
    }

    fun showLogoutDialog(view: View) {
        val confirmDialog = DataBindingDialog<AhzyDialogCommonConfirmBinding>()
        confirmDialog.setLayoutId(R.layout.dialog_common_confirm)
        // Runs when the dialog binds, so the flag is read at display time rather than when
        // showLogoutDialog is called.
        confirmDialog.setOnBindListener { binding, dialog ->
            var content = "是否确认退出当前账号？"
            if (logoutInProgress) {
                content = "是否确认注销该账号，注销后该账号所有信息将丢失"
            }
            var text = "退出"
            if (logoutInProgress) {
                text = "注销"
            }
            binding.viewModel =
                object : DialogConfig("温馨提示", content, "取消", text) {
                    override fun onPositiveClick() {
                        // The dialog closes before logout starts; the fragment exits only once
                        // logout succeeds.
                        dialog?.dismiss()
                        viewModel
                            .execute {
                                logout()
                            }.onSuccess {
                                EventBus.getDefault().post(LogoutEvent())
                                exitFragment()
                            }.onCatch {
                                confirmDialog.showLongToastFor("退出失败，请稍后再试")
                                true
                            }
                    }

                    override fun onNegativeClick() {
                        dialog?.dismiss()
                    }
                }
        }
        // Resetting here means a later direct showLogoutDialog call gets the plain log-out
        // wording.
        confirmDialog.setOnDestroyListener {
            logoutInProgress = false

        }
        confirmDialog.setDialogCanceledOnTouchOutside(true)
        confirmDialog.setDialogCancelable(true)
        confirmDialog.setGravity(Gravity.CENTER)
        confirmDialog.setAlpha(1f)
        confirmDialog.setDimAmount(0.2f)
        confirmDialog.showInFragment(this@AccountSettingFragment)
    }

    open suspend fun logout() {
        CoreLib.instance.logout()
    }

    companion object
}
