/*
 * Wraps a whole string in one clickable span that opens its url with an ACTION_VIEW intent. The
 * text can be given a colour.
 */
package span

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View

/**
 * Text that opens a page when tapped (the view needs a LinkMovementMethod).
 */
object SpanUtils {
    fun clickableText(context: Context, text: String, url: String, color: Int?): CharSequence {
        val span = SpannableString(text)
        // The span covers index 0 to the text's length, so every character is tappable.
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }

            override fun updateDrawState(ds: android.text.TextPaint) {
                super.updateDrawState(ds)
                // With a null color, the link colour and underline set by the default drawing
                // stay.
                color?.let { ds.color = it }
            }
        }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }
}
