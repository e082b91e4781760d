package app.base.ui

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.base.BaseViewModel
import app.base.BaseVmFragment
import page.PageState
import page.PageStateProvider

/**
 * A page of the app: a binding fragment with its view model, that may take the back key, and that
 * tells ads whether it is in the foreground.
 */
abstract class BaseTabFragment<VB : ViewBinding, VM : BaseViewModel> : BaseVmFragment<VB, VM>(), PageStateProvider {

    /**
     * Whether the page shows the framework's top bar.
     */
    open fun hasTopBar(): Boolean = true

    open val isSwipeEnabled: Boolean = true

    open val isRefreshEnabled: Boolean = true

    /**
     * When true, the back key calls [onBackPressed] instead of closing the page.
     */
    open fun shouldInterceptBack(): Boolean = false

    open fun onBackPressed() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(shouldInterceptBack()) {
            override fun handleOnBackPressed() = onBackPressed()
        })
    }

    override fun getPageState(): PageState =
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) PageState.FOREGROUND else PageState.BACKGROUND
}
