/*
 * Keeps a paged list in memory and drives its loading. fetchFirst, refresh, loadMore and
 * loadPrevious set the page counters and call loadData, which runs the subclass's loadItems
 * through execute. The start and complete callbacks set and clear isLoading inside synchronized
 * blocks. The success callback picks one handler by LoadType. That handler edits items, moves
 * currentPage and noMoreData, and publishes both the list and a PageState. Because canLoad reads
 * the same two flags, a running load or an empty result blocks further loads until the flags
 * change.
 */
package list

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.BaseViewModel
import app.base.LoadType
import app.base.PageState
import app.base.PageStateType
import app.coroutine2.Coroutine
import app.log.Logger

/**
 * 列表的基类，一般列表Fragment对应的VM继承它
 */
abstract class BaseListViewModel<T>(application: Application) : BaseViewModel(application), DataLoader<T> {

    /**
     * 列表数据的LiveData，统一post这里
     */
    val itemsLiveData = MutableLiveData<List<T>>()

    val loadingState = MutableLiveData(false)

    /**
     * 当前页码
     */
    private var currentPage = 0

    /**
     * 请求的页码
     */
    var requestPage = 0

    /**
     * 下一页的开始索引
     */
    private var startIndex = 0

    /**
     * 是否正在请求数据
     */
    open var isLoading = false

    /**
     * 加载结果为空时置为true，阻止继续加载
     */
    var noMoreData = false

    /**
     * 本地缓存的数据列表
     */
    private val items = mutableListOf<T>()

    /**
     * True only while no load is running and no empty result has set noMoreData; both parts may be
     * overridden by subclasses.
     */
    open val canLoad: Boolean
        get() = synchronized(this) {
            !noMoreData && !isLoading
        }

    /**
     * 初始化数据，同时刷新页面第一个界面
     */
    open fun fetchFirst() {
        // Resets the counters so the load starts from the first page; a non-empty FETCH then moves
        // currentPage from 0 to 1.
        startIndex = 0
        requestPage = 0
        currentPage = 0
        loadData(LoadType.FETCH)
    }

    /**
     * Does not check canLoad. isLoading is set in onStart and cleared in onComplete, so it is
     * cleared after both success and failure.
     */
    open fun loadData(loadType: LoadType): Coroutine<List<T>> {
       // The callbacks registered below decide how the loaded list lands in items and in the page
       // state; the returned Coroutine lets callers attach more.
       return execute {
            loadItems()
        }.onStart {
            // 处理Start逻辑
            synchronized(this) {
                isLoading = true
            }
            onLoadStart(loadType)
        }.onSuccess {
            onLoadSuccess(it, loadType)
        }.onError {
            onLoadFail(it, loadType)
        }.onComplete {
            synchronized(this) {
                isLoading = false
            }
        }
    }

    /**
     * 请求响应之后，更新UI状态
     * @param throwable
     * @param loadType
     */
    open fun onLoadFail(throwable: Throwable?, loadType: LoadType) {
        // The error PageState carries the throwable and the load type, so the UI can tell a failed
        // MORE from a failed FETCH; items and currentPage stay unchanged.
        Logger.debug("onLoadFail:@%s loadType %s fail %s", hashCode(), loadType, throwable!!.message)
        getPageStateLiveData().value = PageState(PageStateType.ERROR, throwable = throwable).setLoadType(loadType)
    }

    /**
     * 请求数据
     */
    open fun loadMore() {
        // requestPage and startIndex record where the next page begins and are logged by
        // onLoadStart; with one page of three items loaded, they become 1 and 3.
        requestPage = currentPage
        startIndex = items.size
        loadData(LoadType.MORE)
    }

    /**
     * 请求更久以前的数据
     */
    open fun loadPrevious() {
        // Uses the same counters as loadMore; the two differ only in where handlePre places the
        // result.
        requestPage = currentPage
        startIndex = items.size
        loadData(LoadType.PRE)
    }


    /**
     * 请求开始，更新UI的loadType
     *
     * @param loadType
     */
    fun onLoadStart(loadType: LoadType) {
        Logger.log("onLoadStart:" + hashCode() + " loadType " + loadType + " mPagetIndex " + requestPage + " mStartIndex " + startIndex)
        // The when covers every LoadType, so adding a type needs a new branch here and in
        // onLoadSuccess.
        getPageStateLiveData().value = when (loadType) {
            LoadType.PRE, LoadType.MORE, LoadType.FETCH -> PageState(PageStateType.LOADING)
            LoadType.REFRESH -> // 不通过PageState.LOADING刷新PageState.NORMAL
                PageState(PageStateType.NORMAL)
        }.setLoadType(loadType)
    }

    /**
     * 请求数据成功，更新UI状态
     * @param data
     * @param loadType
     */
    open fun onLoadSuccess(data: List<T>?, loadType: LoadType) {
        Logger.debug("onLoadSuccess:@%s loadType %s datasize %s", hashCode(), loadType, data!!.size)
        // An empty result still goes to its handler, because each handler decides whether it ends
        // paging.
        val isEmpty = isEmptyList(data)
        when (loadType) {
            LoadType.FETCH -> handleFetch(data, isEmpty)
            LoadType.REFRESH -> handleRefresh(data, isEmpty)
            LoadType.MORE -> handleMore(data, isEmpty)
            LoadType.PRE -> handlePre(data, isEmpty)
        }
    }

    /**
     * An empty PRE sets noMoreData, which also blocks loadMore, because canLoad shares the flag.
     */
    open fun handlePre(data: List<T>, isEmpty: Boolean) {
        if (isEmpty) {
            noMoreData = true
            getPageStateLiveData().value = PageState(PageStateType.EMPTY).setLoadType(LoadType.PRE)
        } else {
            // A non-empty PRE clears noMoreData, so loadMore is possible again.
            noMoreData = false
            // splice
            insertItems(data, true)
            // PRE counts the pages it prepends as MORE counts those it appends, so the next
            // request asks for the page after the last one loaded.
            currentPage++
            getPageStateLiveData().value = PageState(PageStateType.NORMAL).setLoadType(LoadType.PRE)
            postItems()
        }
    }

    /**
     * Appends a non-empty page and advances currentPage, so after a FETCH and two MOREs
     * currentPage is 3. An empty page leaves items untouched and stops later loads through
     * canLoad.
     */
    open fun handleMore(data: List<T>, isEmpty: Boolean) {
        if (isEmpty) {
            noMoreData = true
            getPageStateLiveData().value = PageState(PageStateType.EMPTY).setLoadType(LoadType.MORE)
        } else {
            noMoreData = false
            insertItems(data)
            currentPage++
            postItems()
            getPageStateLiveData().value = PageState(PageStateType.NORMAL).setLoadType(LoadType.MORE)
        }
    }

    /**
     * Unlike FETCH, an empty REFRESH leaves noMoreData false, so loadMore is still allowed
     * afterwards.
     */
    open fun handleRefresh(data: List<T>, isEmpty: Boolean) {
        if (isEmpty) {
            items.clear()
            postItems()
            noMoreData = false
            getPageStateLiveData().value = PageState(PageStateType.EMPTY).setLoadType(LoadType.REFRESH)
        } else {
            // 清空数据，填充新数据
            items.clear()
            // items is cleared first so the new first page replaces the list rather than extending
            // it. currentPage is then set to 1 instead of incremented, so the next loadMore asks
            // for page 1.
            insertItems(data)
            noMoreData = false
            postItems()

            // 重置页码
            currentPage = 1
            getPageStateLiveData().value = PageState(PageStateType.NORMAL).setLoadType(LoadType.REFRESH)
        }
    }

    /**
     * Unlike REFRESH, an empty FETCH sets noMoreData, so canLoad stays false until a later FETCH
     * or REFRESH clears it.
     */
    open fun handleFetch(data: List<T>, isEmpty: Boolean) {
        if (isEmpty) {
            items.clear()
            postItems()
            noMoreData = true
            getPageStateLiveData().value = PageState(PageStateType.EMPTY).setLoadType(LoadType.FETCH)
        } else {
            noMoreData = false
            items.clear()
            insertItems(data)
            postItems()
            currentPage++
            getPageStateLiveData().value = PageState(PageStateType.NORMAL).setLoadType(LoadType.FETCH)
        }
    }

    /**
     * 插入数据
     * @param hasPre 插入到列表头部
     */
    open fun insertItems(newItems: List<T>, hasPre: Boolean = false) {
        // The whole batch goes in at index 0 in its own order, so prepending [a, b] to [c] gives
        // [a, b, c].
        if (hasPre) {
            items.addAll(0, newItems)
        } else items.addAll(newItems)
    }

    /**
     * 刷新第一页数据
     */
    open fun refresh() {
        // currentPage is not reset here; a non-empty REFRESH sets it to 1 in handleRefresh, and a
        // failed one leaves it as it was.
        startIndex = 0
        requestPage = 0
        loadData(LoadType.REFRESH)
    }

    /**
     * 重新请求第一页
     */
    override fun onRetry() {
        // Retry always restarts from the first page through FETCH, whichever load failed.
        fetchFirst()
    }

    fun isEmptyList(list: List<T>?): Boolean {
        return list == null || list.size == 0
    }

    fun onItemsChanged(previousList: List<T>, currentList: List<T>) {
    }

    /**
     * Hands observers the internal list instance itself, which later inserts keep changing;
     * setting value must happen on the main thread.
     */
    fun postItems() {
        itemsLiveData.value = items
    }
}
