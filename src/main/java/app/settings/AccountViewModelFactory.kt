/*
 * View model type the account settings fragment resolves; it adds nothing to BaseViewModel.
 */
package app.settings

import android.app.Application
import app.base.BaseViewModel

open class AccountViewModelFactory(app:Application):BaseViewModel(app)
