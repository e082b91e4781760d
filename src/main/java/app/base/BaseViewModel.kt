/*
 * Base view model that holds one page-state LiveData for its screen and runs work as Coroutine
 * objects on its own main-thread scope. setStateLoading and setStateNormal write LOADING or NORMAL
 * states into that LiveData, moving to the main thread when called from elsewhere. execute and
 * executeWithPageState build coroutines on this scope by default and pass each one to
 * trackCoroutine. onCleared cancels the scope and unregisters from EventBus, while isEventEnabled,
 * parseArgs and onRetry are hooks that the hosting screens call.
 */
package app.base

import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.annotation.CallSuper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.coroutine2.Coroutine
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

open class BaseViewModel(application: Application) : AndroidViewModel(application),
    CoroutineScope by MainScope() {

    val app: BaseApplication by lazy { getApplication<BaseApplication>() }

    private val stateLiveData: MutableLiveData<PageState> by lazy { MutableLiveData<PageState>() }

    fun getPageStateLiveData(): MutableLiveData<PageState> {
        return stateLiveData
    }

    open fun isEventEnabled(): Boolean = false

    open fun setStateLoading(msg: String? = null) {
        fun setLoading() {
            getPageStateLiveData().value = PageState(PageStateType.LOADING).setMessage(msg)
        }

        // LiveData.value may only be set on the main thread, so calls from other threads are
        // posted through a new MainScope launch instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            setLoading()
        } else {
            MainScope().launch { setLoading() }
        }
    }

    open fun setStateNormal() {
        fun setNormal() {
            getPageStateLiveData().value = PageState(PageStateType.NORMAL)
        }

        if (Looper.myLooper() == Looper.getMainLooper()) {
            setNormal()
        } else {
            MainScope().launch { setNormal() }
        }
    }

    //执行
    fun <T> execute(
        scope: CoroutineScope = this,
        context: CoroutineContext = Dispatchers.IO,
        block: suspend CoroutineScope.() -> T
    ): Coroutine<T> {
        val coroutine = Coroutine.create(scope, context) { block() }
        trackCoroutine(coroutine)
        return coroutine
    }

    /**
     * 携带页面状态执行协程
     */
    fun <T> executeWithPageState(
        scope: CoroutineScope = this,
        context: CoroutineContext = Dispatchers.IO,
        pageState: MutableLiveData<PageState> = getPageStateLiveData(),
        block: suspend CoroutineScope.() -> T
    ): Coroutine<T> {

        val coroutine =
            Coroutine.create(scope, context, pageState) { block() }
        trackCoroutine(coroutine)
        return coroutine
    }

    fun registerEventBus() {
        // The isRegistered check makes repeated calls harmless, since EventBus rejects registering
        // the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    @CallSuper
    override fun onCleared() {
        super.onCleared()
        // Cancels the MainScope this class delegates to, which stops coroutines started with the
        // default scope of execute or executeWithPageState.
        cancel()
        EventBus.getDefault().unregister(this)
    }

    open fun <T> trackCoroutine(coroutine: Coroutine<T>) {

    }

    /**
     * 解析 activity | fragment arguments
     */
    open fun parseArgs(args: Bundle?) {
        return
    }

    open fun onRetry() {

    }

}
