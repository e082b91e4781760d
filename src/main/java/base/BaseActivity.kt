package base

import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding

/**
 * A binding activity with its view model.
 */
abstract class BaseActivity<VB : ViewBinding, VM : ViewModel> : app.base.BaseActivity<VB>() {

    abstract val viewModel: VM

    /**
     * Whether this screen may show ads.
     */
    open fun isAdEnabled(): Boolean = true
}
