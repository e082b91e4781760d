package app.base.ui

import android.app.Application
import app.base.BaseViewModel

/**
 * The view model of a [BaseTabFragment] page.
 */
open class BaseTabViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Whether the page loads its data as soon as it is created.
     */
    open fun isAutoLoad(): Boolean = false
}
