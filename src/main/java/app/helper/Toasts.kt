/*
 * Shows long or short toasts from a Context, with Fragment variants that go through the host
 * activity.
 */
package app.helper

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

fun Fragment.showLongToastFor(message: CharSequence): Unit? {
    // A detached fragment has no activity, so no toast is shown and null is returned.
    val context = this.activity
    return context?.showLongToast(message)
}

fun Context.showLongToast(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_LONG).show()
}

fun Fragment.showShortToastFor(message: CharSequence): Unit? {
    val context = this.activity
    return context?.showShortToast(message)
}

fun Context.showShortToast(message: CharSequence) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
