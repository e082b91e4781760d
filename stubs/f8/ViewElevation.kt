/* Stand-in for the dialog library's view helper (its obfuscated package f8 kept as the code names it): sets a view's elevation. */
package f8

import android.view.View

fun View.applyElevation(elevation: Float) {
    this.elevation = elevation
}
