package dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import kotlin.properties.Delegates

private const val KEY_LAYOUT_ID = "dialog:layoutId"

/**
 * setLayout must be called before the view is created, because reading an unset layoutId throws
 * IllegalStateException. The layout is kept in the saved state, so a dialog the system recreates
 * through the no-argument constructor inflates it too.
 */
class DataBindingDialog<T : ViewDataBinding> : BaseDialog() {
    private var layoutId by Delegates.notNull<Int>()
    private lateinit var binding: T
    private var onBindListener: ((T, Dialog?) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let { layoutId = it.getInt(KEY_LAYOUT_ID) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_LAYOUT_ID, layoutId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        return binding.root
    }

    /**
     * The bind listener runs last, after the base listener and the cancel and animation settings.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onBindListener?.invoke(binding, dialog)
    }

    @JvmName("setLayoutRes") // the private layoutId property has a setter of the same JVM name
    fun setLayoutId(@LayoutRes id: Int) {
        layoutId = id
    }

    fun setOnBindListener(action: (T, Dialog?) -> Unit) {
        onBindListener = action
    }

    fun setLayout(@LayoutRes layoutId: Int) {
        this.layoutId = layoutId
    }
}
