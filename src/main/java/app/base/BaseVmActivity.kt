/*
 * Activity base that connects a BaseViewModel to a PageStateHandler. Arguments go to the view
 * model before creation, and each page state the view model posts is shown by stateView, except
 * ERROR, which goes to onPageError.
 */
package app.base

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import app.log.Logger
import app.pagestate.PageStateHandler

abstract class BaseVmActivity<VB : ViewBinding, VM : BaseViewModel> :
    BaseActivity<VB>() {

    lateinit var stateView: PageStateHandler

    abstract val viewModel: VM

    override fun onCreate(savedInstanceState: Bundle?) {

        viewModel.parseArgs(intent.extras)

        super.onCreate(savedInstanceState)

        if (viewModel.isEventEnabled()) viewModel.registerEventBus()

    }

    override fun initContentView() {
        super.initContentView()

        // stateView is built before the observer is added, so dispatchPageState never reaches an
        // uninitialised lateinit field.
        stateView = createStateViewConfig().build()
        viewModel.getPageStateLiveData().observe(this) { dispatchPageState(it) }

    }

    open fun createStateViewConfig(): PageStateHandler.Builder {

        return PageStateHandler
            .Builder(this, onRetryClickListener = createRetryListener())

    }

    //处理错误 可能没有设置错误UI
    open fun onPageError(pageState: PageState) {
        // By default an error resets the page to NORMAL, so a screen without error UI simply shows
        // its content again.
        viewModel.setStateNormal()
    }

    open fun dispatchPageState(pageState: PageState?) {
        Logger.instance.log("dispatchPageState() called with: pageState = [$pageState]")
        pageState ?: return
        if (pageState.type == PageStateType.ERROR) {
            onPageError(pageState)
        } else {
            stateView.showState(pageState)
        }
    }

    open fun createRetryListener(): View.OnClickListener {
        return View.OnClickListener { viewModel.onRetry() }
    }

}
