/*
 * Holds window and behaviour settings for a dialog fragment and applies them as the fragment's
 * lifecycle runs. The setters only record values in nullable fields and never touch the dialog
 * themselves. onCreate captures the default display. onViewCreated installs the back-key listener
 * and applies elevation, cancel flags and animations. onStart sizes, positions and dims the
 * window. A setting changed after one of those callbacks takes effect only when that callback runs
 * again. Null fields leave the matching window value as it is, except width and height, which fall
 * back to WRAP_CONTENT.
 */
package dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.annotation.FloatRange
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.rainy.dialog.R
import f8.applyElevation

abstract class BaseDialog : DialogFragment() {
    private var onDestroyListener: (() -> Unit)? = null
    private var onBackPressed: (() -> Unit)? = null
    private var gravity: Int? = null
    private var elevation: Float? = null
    private var alpha: Float? = null
    private var tag: String? = null
    private var dimAmount: Float? = null
    private var widthPercent: Float? = null
    private var fixedWidth: Int? = null
    private var cancelable: Boolean? = null
    private var canceledOnTouchOutside: Boolean? = null

    private var onConfigurationChangedListener: ((Configuration) -> Unit)? = null

    private var windowAnimations: Int? = null

    private var fixedHeight: Int? = null
    private var heightPercent: Float? = null

    /**
     * The value 1 selects a percentage of the display and 2 selects a fixed pixel size. Any other
     * value, or a mode whose matching value is null, yields WRAP_CONTENT.
     */
    private var widthMode: Int? = null
    private var heightMode: Int? = null


    private var onViewCreatedListener: ((View, Dialog?) -> Unit)? = null

    /**
     * Assigned in onCreate and read by computeWidth and computeHeight, so those must not run
     * before onCreate.
     */
    private lateinit var mDisplay: Display

    private fun computeHeight(): Int {
        val heightPercent = this.heightPercent
        val fixedHeight = this.fixedHeight
        // Example: heightMode 1 with heightPercent 0.5 on a display 1920 pixels high gives 960;
        // toInt truncates any fraction.
        return if (heightMode != null && heightMode == 1 && heightPercent != null) {
            (mDisplay.height * heightPercent).toInt()
        } else if (heightMode != null && heightMode == 2 && fixedHeight != null) {
            fixedHeight
        } else {
            WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    private fun computeWidth(): Int {
        val widthPercent = this.widthPercent
        val fixedWidth = this.fixedWidth
        // Same rule as computeHeight: setWidthPercent(0.8f) on a display 1080 pixels wide gives
        // 864.
        return if (widthMode != null && widthMode == 1 && widthPercent != null) {
            (mDisplay.width * widthPercent).toInt()
        } else if (widthMode != null && widthMode == 2 && fixedWidth != null) {
            fixedWidth
        } else {
            WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Only records the animation style and bottom gravity; they reach the window when
     * onViewCreated and onStart run.
     */
    fun applyDefaults() {
        setWindowAnimations(R.style.BottomDialogAnimation)
        setGravity(Gravity.BOTTOM)
    }

    private fun applyWindowAttributes() {
        val window = dialog?.window ?: return
        // A transparent window background means only the content layout's own background is
        // visible.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowParam = window.attributes
        windowParam.height = computeHeight()
        windowParam.width = computeWidth()
        gravity?.let {
            windowParam.gravity = it
        }
        alpha?.let {
            windowParam.alpha = it
        }
        dimAmount?.let {
            windowParam.dimAmount = it
        }
        // Assigning the attributes back is what pushes the edited parameters to the window.
        window.attributes = windowParam
    }

    fun setWidthPercent(@FloatRange(from = 0.0, to = 1.0) value: Float) {
        widthPercent = value
        // Switching the mode is what makes computeWidth use the percentage rather than a fixed
        // width.
        widthMode = 1
    }

    open fun showInFragment(context: Fragment) {
        // A call while the dialog is already showing returns without showing it again; any
        // exception from show is logged, not rethrown.
        if (dialog?.isShowing == true) {
            return
        }
        runCatching {
            // Uses the fragment's child manager, so the dialog is attached to that fragment rather
            // than to the activity.
            this.show(context.childFragmentManager, tag)
        }.onFailure {
            Log.e("BaseDialog", "show dialog failed:$it")
        }
    }

    open fun showInActivity(context: FragmentActivity) {
        if (dialog?.isShowing == true) {
            return
        }
        runCatching {
            this.show(context.supportFragmentManager, tag)
        }.onFailure {
            Log.e("BaseDialog", "show dialog failed:$it")
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        onConfigurationChangedListener?.invoke(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val windowManager = activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mDisplay = windowManager.defaultDisplay
    }

    override fun onDestroy() {
        super.onDestroy()
        onDestroyListener?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so size, gravity, alpha and dim are reapplied whenever the fragment
        // starts again.
        applyWindowAttributes()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        installKeyListener()
        elevation?.let {
            view.applyElevation(it)
        }
        onViewCreatedListener?.invoke(view, dialog)
        // These run after onViewCreatedListener, so they override any cancel or animation settings
        // the listener makes on the dialog.
        cancelable?.let { dialog?.setCancelable(it) }
        canceledOnTouchOutside?.let { dialog?.setCanceledOnTouchOutside(it) }
        windowAnimations?.let {
            dialog?.window?.setWindowAnimations(it)
        }
    }

    private fun installKeyListener() {
        dialog?.setOnKeyListener { dialogInterface: DialogInterface, keyCode: Int, keyEvent: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
                onBackPressed?.invoke()
            }
            // Returning false leaves the key unconsumed, so the dialog still handles back itself,
            // for example cancelling when cancelable.
            return@setOnKeyListener false
        }
    }

    fun setOnDestroyListener(action: () -> Unit) {
        onDestroyListener = action
    }

    fun setAlpha(@FloatRange(from = 0.0, to = 1.0) value: Float) {
        alpha = value
    }

    fun setDialogCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    fun setDialogCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
        this.canceledOnTouchOutside = canceledOnTouchOutside
    }

    fun setDimAmount(@FloatRange(from = 0.0, to = 1.0) value: Float) {
        dimAmount = value
    }

    fun setGravity(value: Int) {
        gravity = value
    }

    fun setElevation(value: Float) {
        elevation = value
    }

    /**
     * Used as the fragment tag passed to show.
     */
    fun setDialogTag(tag: String) {
        this.tag = tag
    }

    fun setWindowAnimations(style: Int) {
        this.windowAnimations = style
    }

    companion object
}
