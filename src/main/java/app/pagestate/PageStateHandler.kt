/*
 * Overlays a loading, empty or error view on an activity's or fragment's content container
 * according to a PageState. showState finds the container through resolveHost and removes any
 * current state view. It then inflates or reuses the layout for the state type, and bindStateView
 * attaches it and sets its text, retry button and touch blocking. Views are cached per layout id
 * and all get the same view id, which is how removeStateView finds them.
 */
package app.pagestate

import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.base.BaseBindingActivity
import app.base.PageState
import app.base.PageStateType
import com.ahzy.base.R
import app.log.Logger

/**
 * 缺省页处理器
 * 根据[PageState]显示不同的缺省容器
 */
class PageStateHandler(val builder: Builder) {

    /**
     * component must be a BaseBindingActivity or a Fragment. Any other type leaves the context
     * null, so resolveHost returns null and showState does nothing.
     */
    class Builder(
        val component: Any,
        val background: Int? = null,
        val interruptTouchEvent: Boolean = true,
        val onRetryClickListener: View.OnClickListener,
        var layoutLoadingId: Int = R.layout.layout_page_loading,
        var layoutEmptyId: Int = R.layout.c,
        var layoutErrorId: Int = R.layout.d
    ) {
        fun build(): PageStateHandler = PageStateHandler(this)
    }

    /**
     * 保存已加载过的缺省页
     */
    val cachedViews = SparseArray<View>(3)

    private fun onContentClick(it: View?) {

    }

    fun showState(pageState: PageState) {
        val (group, context) = resolveHost() ?: run {
            Logger.instance.log("Can't find host")
            return
        }
        if (PageStateType.NORMAL == pageState.type) {
            removeStateView(group)
            return
        }
        // The old state view is detached before adding; a cached view that still had its parent
        // would make addView throw.
        removeStateView(group)
        // Any type other than the three listed uses the empty layout.
        val layoutId = when (pageState.type) {
            PageStateType.LOADING -> builder.layoutLoadingId
            PageStateType.ERROR -> builder.layoutErrorId
            PageStateType.EMPTY -> builder.layoutEmptyId
            else -> builder.layoutEmptyId
        }
        // Example: showing LOADING twice inflates once, and the second call reuses
        // cachedViews[layoutLoadingId]. States that share a layout id share one view.
        val view = cachedViews[layoutId] ?: LayoutInflater.from(context).inflate(layoutId, group, false).apply {
            this.id = R.id.j
            cachedViews.put(layoutId, this)
        }
        bindStateView(view, group, pageState)
    }

    fun bindStateView(view: View, group: ViewGroup, pageState: PageState) {
        group.addView(view)
        builder.background?.let { view.setBackgroundResource(it) }
        view.findViewById<TextView>(R.id.l)?.let { textView ->
            val stateText = if (pageState.message == null) pageState.throwable?.message else pageState.message
            stateText?.let { textView.text = it }
        }
        if (pageState.type == PageStateType.ERROR) {
            view.findViewById<View>(R.id.k)?.setOnClickListener(builder.onRetryClickListener)
        }

        // 拦截触摸事件
        if (builder.interruptTouchEvent) {
            // Setting a click listener makes the view clickable, so taps are consumed here instead
            // of reaching the content underneath.
            view.setOnClickListener { onContentClick(it) }
        }
    }

    /**
     * @return 内容视图容器和上下文
     */
    fun resolveHost(): Pair<ViewGroup, Context>? {
        // Lookup order is R.id.c, then R.id.b, then android.R.id.content for activities only. A
        // fragment with neither id falls back to its root view, but only if that is a FrameLayout.
        var contentView: View? = null
        var context: Context? = null

        when (val component = builder.component) {
            is BaseBindingActivity<*> -> {
                context = component
                // find content view
                contentView =
                        (component.findViewById<ViewGroup>(R.id.c)
                            ?: component.findViewById(R.id.b)
                            ?: component.findViewById<View>(android.R.id.content)) as? ViewGroup
            }

            is Fragment -> {
                contentView = component.view?.let { v ->
                    val container = v.findViewById<ViewGroup>(R.id.c)
                        ?: v.findViewById<ViewGroup>(R.id.b)
                    // 仅在视图存在时获取宿主 Activity
                    context = component.requireActivity()
                    if (container != null) {
                        container
                    } else {
                        if (v is FrameLayout) v else null
                    }
                }
            }
        }

        return if (context == null) {
            Logger.instance.log("Content is null")
            null
        } else if (contentView !is FrameLayout && contentView !is ConstraintLayout && contentView !is RelativeLayout) {
            Logger.instance.log("Host layout must be FrameLayout or ConstraintLayout")
            null
        } else {
            Pair(contentView as ViewGroup, context!!)
        }
    }

    /**
     * 移除状态视图
     */
    fun removeStateView(group: ViewGroup) {
        val stateView = group.findViewById<View>(R.id.j)
        group.removeView(stateView)
    }
}
