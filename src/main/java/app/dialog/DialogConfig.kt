/*
 * Holds a two-button dialog's text and optional colors. The click methods take a View so they can
 * act as click listeners, and they call overridable hooks that do nothing by default.
 */
package app.dialog

import android.view.View

open class DialogConfig(

    val title: String,

    val message: String? = null,

    val negativeLabel: String? = null,

    val positiveLabel: String? = null,

    val negativeColor: Int? = null,

    val positiveColor: Int? = null

) {

    open fun onNegativeClick() = Unit

    fun clickNegative(view: View) {

        onNegativeClick()

    }

    open fun onPositiveClick() = Unit

    fun clickPositive(view: View) {

        onPositiveClick()

    }

}
