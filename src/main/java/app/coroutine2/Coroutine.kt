/*
 * Runs a suspend block as a coroutine on the main dispatcher and wraps it with optional stages:
 * start, success, a filter for HttpException, a fallback for some server errors, an error callback
 * and a completion step. The constructor launches the job at once, and the chained onX calls store
 * handlers in fields that the launched body reads as it reaches each stage. The block itself runs
 * on the given context, which is Dispatchers.IO by default from create. The optional pageState
 * LiveData is set to LOADING before the block, NORMAL after success or a handled error, and ERROR
 * with the exception otherwise.
 */
package app.coroutine2

import androidx.lifecycle.MutableLiveData
import app.base.PageState
import app.base.PageStateType
import converter.Converter
import app.error.ApiException
import app.error.ErrorKind
import retrofit2.HttpException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import app.log.Logger
import app.network.SharedState
import java.lang.reflect.Type
import kotlin.coroutines.CoroutineContext

/**
 * T is the block's result type; when pageState is null no page state is published at all.
 */
class Coroutine<T>(
    private val scope: CoroutineScope,
    context: CoroutineContext,
    val pageState: MutableLiveData<PageState>?,
    private val block: suspend CoroutineScope.() -> T
) {
    private val job: Job

    init {
        // Launched during construction, but Dispatchers.Main dispatches rather than running
        // inline, so the body starts later on the main thread and uses whatever handlers have been
        // set by then.
        job  = executeInternal(scope, context, block)
    }

    private var startTask: ActionTask? = null
    private var successTask: ValueTask<T>? = null
    private var requestTask: TypedTask<T>? = null
    private var errorTask: ValueTask<Throwable>? = null
    private var fallbackTask: PredicateTask<Throwable>? = null
    private var errorFilterTask: PredicateTask<Throwable>? = null
    private var completeTask: ActionTask? = null
    /**
     * Limit in milliseconds for the block; null or any value of zero or less means no limit.
     */
    private var timeoutMillis: Long? = null

    private fun executeInternal(
        scope: CoroutineScope,
        context: CoroutineContext,
        block: suspend CoroutineScope.() -> T
    ): Job {
        // Adding Dispatchers.Main keeps the scope's job as parent, so cancelling the scope cancels
        // this job, while forcing callbacks and LiveData writes onto the main thread that setValue
        // requires.
        return (scope + Dispatchers.Main).launch {
            try {

                // 开始之前的action
                startTask?.let { task ->
                    if (task.context == null) {
                        // With no context of its own the start task runs inline on the main
                        // dispatcher, before LOADING is posted.
                        task.block(this)
                    } else {
                        // coroutineContext + task.context lets the task's elements override the
                        // current ones; for example, passing Dispatchers.IO moves just this
                        // callback off the main thread while keeping the same job. Every other
                        // handler below uses the same pattern.
                        withContext(coroutineContext + task.context) {
                            task.block(this)
                        }
                    }
                }

                pageState?.value = PageState(PageStateType.LOADING)

                val typedTask = requestTask
                if (typedTask != null) {
                    // 由转换器执行请求，并在主线程分发响应和成功结果
                    typedTask.converter!!.convert(
                        typedTask.name,
                        typedTask.type,
                        {
                            val timeout = timeoutMillis ?: 0L
                            withContext(scope.coroutineContext + context) {
                                if (timeout > 0) {
                                    withTimeout(timeout) { block() }
                                } else {
                                    block()
                                }
                            }
                        },
                        { value ->
                            withContext(Dispatchers.Main) {
                                if (typedTask.context == null) {
                                    typedTask.block(this, value as T)
                                } else {
                                    withContext(coroutineContext + typedTask.context) {
                                        typedTask.block(this, value as T)
                                    }
                                }
                            }
                        },
                        { value ->
                            withContext(Dispatchers.Main) {
                                successTask?.let { task ->
                                    if (task.context == null) {
                                        task.block(this, value as T)
                                    } else {
                                        withContext(coroutineContext + task.context) {
                                            task.block(this, value as T)
                                        }
                                    }
                                }
                            }
                        }
                    )
                } else {
                    // 执行请求
                    val timeout = timeoutMillis ?: 0L
                    // The block runs in the scope's context with the given context laid over it.
                    // With timeoutMillis of 5000 it is wrapped in withTimeout, and a slower block
                    // throws TimeoutCancellationException, which the catch below receives like any
                    // other throwable.
                    val result = withContext(scope.coroutineContext + context) {
                        if (timeout > 0) {
                            withTimeout(timeout) { block() }
                        } else {
                            block()
                        }
                    }

                    // 请求成功的action
                    successTask?.let { task ->
                        if (task.context == null) {
                            // If the success callback throws, NORMAL is never set and the
                            // exception goes through the error handling below, so the page ends as
                            // ERROR or as a handled NORMAL.
                            task.block(this, result)
                        } else {
                            withContext(coroutineContext + task.context) {
                                task.block(this, result)
                            }
                        }
                    }
                }

                // Reached only when both the block and the success callback have returned.
                pageState?.value = PageState(PageStateType.NORMAL)

            } catch (e: Throwable) {
                // The filter or the fallback may set this; true means no event, no error callback
                // and a NORMAL page state.
                var isHandled = false

                // Only HttpException reaches the onCatch filter; every other throwable skips it.
                if (e is HttpException) {
                    try {
                        errorFilterTask?.let { task ->
                            isHandled = if (task.context == null) {
                                task.block(this, e)
                            } else {
                                withContext(coroutineContext + task.context) {
                                    task.block(this, e)
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        // A filter that throws an Exception is logged and leaves isHandled false,
                        // so the error path still runs.
                        Logger.log("executeInternal HttpException: ${ex.message}")
                    }
                }

                // The fallback is tried only when the filter did not handle the error and it is a
                // server-kind ApiException whose response code is in
                // SharedState.fallbackResponseCodes. A missing response or code never matches.
                if (!isHandled && e is ApiException && e.kind == ErrorKind.SERVER && SharedState.fallbackResponseCodes.contains(e.response?.code?.toInt())) {
                    try {
                        // The fallback's Boolean result becomes isHandled; with no fallback
                        // registered it stays false.
                        fallbackTask?.let { task ->
                            isHandled = if (task.context == null) {
                                task.block(this, e)
                            } else {
                                withContext(coroutineContext + task.context) {
                                    task.block(this, e)
                                }
                            }
                        }
                    } catch (ex: Exception) {
                        Logger.log("executeInternal HttpException: ${ex.message}")
                    }
                }

                // A handled error still ends in the finally block, so completion runs in both
                // branches.
                if (isHandled) {
                    pageState?.value = PageState(PageStateType.NORMAL)
                } else {
                    // Only unhandled HttpExceptions are posted to the default EventBus, and this
                    // happens before the error callback runs.
                    if (e is HttpException) org.greenrobot.eventbus.EventBus.getDefault().post(network.events.ResponseExceptionEvent.fromHttpException(e))
                    // 错误的action
                    errorTask?.let { task ->
                        if (task.context == null) {
                            task.block(this, e)
                        } else {
                            withContext(coroutineContext + task.context) {
                                task.block(this, e)
                            }
                        }
                    }
                    // The exception travels inside the ERROR state so that observers can show or
                    // inspect it.
                    pageState?.value = PageState(PageStateType.ERROR, null, e)
                }
            } finally {
                // 请求完成的action
                completeTask?.let { task ->
                    if (task.context == null) {
                        // Runs after success, handled errors and unhandled errors alike, and also
                        // when a callback in the catch block throws.
                        task.block(this)
                    } else {
                        withContext(coroutineContext + task.context) {
                            task.block(this)
                        }
                    }
                }
            }
        }
    }


    /**
     * 发生异常需要处理时执行的操作
     */
    fun onError(
        context: CoroutineContext? = null,
        block: suspend CoroutineScope.(Throwable) -> Unit
    ): Coroutine<T> {
        // Stores the handler instead of running it, replaces any earlier one so only the last
        // registration counts, and returns this so calls can be chained. The other onX methods
        // follow the same rule.
        this.errorTask = ValueTask(context, block)
        return this
    }

    /**
     * 无论成果还是失败最后执行的操作，可以用来做一些清理之类的操作
     */
    fun onComplete(
        context: CoroutineContext? = null,
        block: suspend CoroutineScope.() -> Unit
    ): Coroutine<T> {
        this.completeTask = ActionTask(context, block)
        return this
    }

    /**
     * 发生HttpException时执行的操作，返回true表示异常已处理
     */
    fun onCatch(
        context: CoroutineContext? = null,
        block: suspend CoroutineScope.(Throwable) -> Boolean
    ): Coroutine<T> {
        // The Boolean return feeds isHandled in the catch block; the filter is consulted before
        // the fallback, and only for HttpException.
        this.errorFilterTask = PredicateTask(context, block)
        return this
    }

    /**
     * 请求开始之前的操作
     */
    fun onStart(
        context: CoroutineContext? = null,
        block: suspend CoroutineScope.() -> Unit
    ): Coroutine<T> {
        this.startTask = ActionTask(context, block)
        return this
    }

    /**
     * 请求成功时执行的操作
     */
    fun onSuccess(
        context: CoroutineContext? = null,
        block: suspend CoroutineScope.(T) -> Unit
    ): Coroutine<T> {
        // The handler receives the block's result on the main dispatcher unless it is given its
        // own context.
        this.successTask = ValueTask(context, block)
        return this
    }


    /**
     * Pairs a callback with an optional context; a null context means it runs in the coroutine's
     * own main-dispatched context.
     */
    inner class ActionTask(
        val context: CoroutineContext?,
        val block: suspend CoroutineScope.() -> Unit
    )

    /**
     * Its Boolean result tells the catch block whether the error counts as handled.
     */
    open inner class PredicateTask<VALUE>(
        val context: CoroutineContext?,
        val block: suspend CoroutineScope.(VALUE) -> Boolean
    )

    /**
     * Declared open so that it can be extended; it carries a callback that takes one value and
     * returns nothing.
     */
    open inner class ValueTask<VALUE>(
        val context: CoroutineContext?,
        val block: suspend CoroutineScope.(VALUE) -> Unit
    )

    private inner class TypedTask<T>(val type: Type?) : ValueTask<T>(null, {}) {
        var name: String? = null
        val converter: Converter? get() = null
    }

    private class Placeholder<T>

    companion object {

        /**
         * 创建一个协程对象
         * @param scope 协程作用域
         * @param context 线程调度器
         * @param state 页面状态
         * @param block 协程体
         */
        fun <T> create(
            scope: CoroutineScope = getDefaultScope(),
            context: CoroutineContext = Dispatchers.IO,
            state: MutableLiveData<PageState>? = null,
            block: suspend CoroutineScope.() -> T
        ): Coroutine<T> {
            // Constructing the object launches the coroutine. Handlers chained after the body has
            // passed their stage are never called, so they should be attached straight after
            // create.
            return Coroutine(scope, context, state, block)
        }

        /**
         * MainScope pairs a SupervisorJob with Dispatchers.Main, so a failure in one job sharing
         * this scope does not cancel the others.
         */
        private val defaultScope: CoroutineScope = MainScope()

        fun getDefaultScope(): CoroutineScope {
            return defaultScope
        }
    }
}
