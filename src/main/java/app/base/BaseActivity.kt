package app.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.util2.inflateBinding

/**
 * An activity whose content is the binding named by its first type argument.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB

    /**
     * Set by a hosted fragment's arguments ("finish_without_anim"): closes without the exit animation.
     */
    var isFinishWithoutAnim = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initContentView()
        initView(savedInstanceState)
    }

    open fun initContentView() {
        binding = inflateBinding(this, layoutInflater)
        setContentView(binding.root)
    }

    open fun initView(savedInstanceState: Bundle?) {}

    override fun finish() {
        super.finish()
        if (isFinishWithoutAnim) overridePendingTransition(0, 0)
    }
}
