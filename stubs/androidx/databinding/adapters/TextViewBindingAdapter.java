// Stands in for androidx.databinding.adapters.TextViewBindingAdapter (databinding-adapters, not on Maven Central).
package androidx.databinding.adapters;

import android.text.Spanned;
import android.widget.TextView;

/** android:text binding: leaves the view alone when the text did not change, so the cursor keeps its place. */
public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        final CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) return;
        if (text instanceof Spanned) {
            if (text.equals(oldText)) return;
        } else if (text != null && oldText != null && text.toString().contentEquals(oldText)) {
            return;
        }
        view.setText(text);
    }
}
