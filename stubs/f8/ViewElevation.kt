/* Stand-in for the dialog library's view helper (in the package f8, as the code names it): sets a view's elevation. */
package f8

import android.view.View

fun View.applyElevation(elevation: Float) {
    this.elevation = elevation
}
