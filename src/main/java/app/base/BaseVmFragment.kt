/*
 * Fragment version of the view-model activity base. It observes the view model's page state with
 * the view lifecycle, builds stateView and passes arguments in onActivityCreated, and registers
 * with EventBus in initView when the view model asks for it. ERROR states go to onPageError, which
 * by default sets the state back to NORMAL; other states are shown by stateView, and its retry
 * button calls viewModel.onRetry.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import app.log.Logger
import app.pagestate.PageStateHandler

abstract class BaseVmFragment<VB : ViewBinding, VM : BaseViewModel> :
    BaseFragment<VB>() {

    lateinit var stateView: PageStateHandler

    abstract val viewModel: VM

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = super.createContentView(inflater, container)
        // The view is the owner, so LiveData delivers only once it is started, after
        // onActivityCreated has built stateView, and a recreated view observes once.
        viewModel.getPageStateLiveData().observe(viewLifecycleOwner) { dispatchPageState(it) }
        return view
    }

    @CallSuper
    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Subclasses that override initView must call super, or EventBus registration is skipped.
        if(viewModel.isEventEnabled()) viewModel.registerEventBus()
    }

    open fun dispatchPageState(pageState: PageState?) {
        Logger.instance.log("[$pageState]")
        // A null value set on the LiveData is logged and then ignored.
        pageState ?: return
        if (pageState.type == PageStateType.ERROR) {
            onPageError(pageState)
        } else {
            stateView.showState(pageState)
        }
    }

    //处理错误 可能没有设置错误UI
    open fun onPageError(pageState: PageState) {

        viewModel.setStateNormal()

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        //解析 arguments
        viewModel.parseArgs(arguments)

        stateView = createStateViewConfig().build()

        if (activity is BaseActivity<*>) {
            val hostActivity = activity as BaseActivity<*>
            // If the arguments bundle or the key is missing, this yields false, so the host
            // activity finishes with its animation.
            val finishWithoutAnim = arguments?.getBoolean("finish_without_anim", false) ?: false
            hostActivity.isFinishWithoutAnim = finishWithoutAnim
        }
        super.onActivityCreated(savedInstanceState)
    }

    open fun createRetryListener(): View.OnClickListener {
        return View.OnClickListener { viewModel.onRetry() }
    }

    open fun createStateViewConfig(): PageStateHandler.Builder {

        return PageStateHandler
            .Builder(this, onRetryClickListener = createRetryListener())
    }

}
