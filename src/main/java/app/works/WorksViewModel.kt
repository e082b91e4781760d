/*
 * Holds the works screen's selected tab, starting at 0, the first page.
 */
package app.works

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.base.ui.BaseTabViewModel

class WorksViewModel(app: Application) : BaseTabViewModel(app) {

    val selectedTab = MutableLiveData(0)
}
