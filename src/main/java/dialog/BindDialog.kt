/*
 * Builds a data-binding dialog with preset elevation, opacity, dim, 80% width and cancel flags,
 * then runs the caller's block so it can override them.
 */
package dialog

import androidx.databinding.ViewDataBinding

public inline fun <T : ViewDataBinding> bindDialog(dialog: DataBindingDialog<T>.() -> Unit): DataBindingDialog<T> {
    return DataBindingDialog<T>().apply {
        setElevation(10f)
        setAlpha(1f)
        setDimAmount(0.2f)
        setWidthPercent(0.8f)
        setDialogCancelable(true)
        setDialogCanceledOnTouchOutside(true)
        setDialogTag(System.currentTimeMillis().toString())
        dialog(this)
    }
}
