/*
 * Adds nothing to BaseTabViewModel; AccountManageFragment runs its logout call through it.
 */
package app.mine

import android.app.Application
import app.base.BaseTabViewModel

class AccountManageViewModel(app: Application): BaseTabViewModel(app)
