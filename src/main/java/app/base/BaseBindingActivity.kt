package app.base

import androidx.viewbinding.ViewBinding

/**
 * A binding activity that may show the framework's top bar.
 */
abstract class BaseBindingActivity<VB : ViewBinding> : BaseActivity<VB>() {
    open val hasTopBar: Boolean
        get() = true
}
