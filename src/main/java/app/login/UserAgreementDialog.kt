/*
 * Shows a bottom dialog asking the user to accept the user agreement and the privacy policy, with
 * both titles as tappable links to URLs from ChannelUtils. show configures a DataBindingDialog,
 * set not to cancel on an outside touch or on back. Once the binding is ready, bindAgreement fills
 * in the text and wires the buttons. Each button dismisses the dialog and then runs its optional
 * callback.
 */
package app.login

import android.app.Dialog
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ahzy.common.R
import com.ahzy.common.databinding.DialogClockUserBinding
import dialog.DataBindingDialog
import span.SpanUtils
import app.update2.ChannelUtils

class UserAgreementDialog {

    private fun bindAgreement(
        binding: DialogClockUserBinding,
        dialog: Dialog?,
        activity: FragmentActivity,
        onRefuseAction: (() -> Unit)?,
        onAgreeAction: (() -> Unit)?
    ) {
        // LinkMovementMethod lets the clickable spans respond to taps. Without it, the links would
        // show but do nothing.
        binding.tvUser.movementMethod = LinkMovementMethod.getInstance()
        // Clearing first keeps a repeated bind from appending the sentence twice.
        binding.tvUser.text = ""
        binding.tvUser.append("请阅读并同意")
        binding.tvUser.append(
            SpanUtils.clickableText(
                activity,
                "《用户协议》",
                ChannelUtils.getUserAgreementUrl(activity),
                null
            )
        )
        binding.tvUser.append("和")
        binding.tvUser.append(
            SpanUtils.clickableText(
                activity,
                "《隐私政策》",
                ChannelUtils.getPrivacyPolicyUrl(activity),
                null
            )
        )
        // 关闭弹窗并回调
        binding.tvRefresh.setOnClickListener { v ->
            onRefuseClick(dialog, onRefuseAction, v)
        }
        // 同意
        binding.tvAgree.setOnClickListener { v ->
            onAgreeClick(dialog, onAgreeAction, v)
        }
    }

    fun show(context: FragmentActivity, onRefuseAction: (() -> Unit)? = null, onAgreeAction: (() -> Unit)? = null) {
        val dataBindingDialog = DataBindingDialog<DialogClockUserBinding>()
        dataBindingDialog.setLayoutId(R.layout.e)
        dataBindingDialog.setOnBindListener { binding, dialog ->
            bindAgreement(binding, dialog, context, onRefuseAction, onAgreeAction)
        }
        // With both disabled, leaving the dialog goes through one of its two buttons.
        dataBindingDialog.setDialogCanceledOnTouchOutside(false)
        dataBindingDialog.setDialogCancelable(false)
        dataBindingDialog.setGravity(Gravity.BOTTOM)
        dataBindingDialog.applyDefaults()
        dataBindingDialog.setWidthPercent(1f)
        dataBindingDialog.setAlpha(1f)
        dataBindingDialog.setDimAmount(0.2f)
        dataBindingDialog.showInActivity(context)
    }


    companion object {
        /**
         * dialog may be null, and then only the callback runs. The dialog is dismissed before the
         * callback is invoked.
         */
        private fun onRefuseClick(dialog: Dialog?, onRefuseAction: (() -> Unit)?, v: View?) {
            dialog?.dismiss()
            onRefuseAction?.invoke()
        }

        /**
         * Same order as refusal: dismiss first, then the optional agree callback.
         */
        private fun onAgreeClick(dialog: Dialog?, onAgreeAction: (() -> Unit)?, v: View?) {
            dialog?.dismiss()
            onAgreeAction?.invoke()
        }
    }
}
