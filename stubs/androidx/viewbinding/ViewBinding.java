// Stands in for androidx.viewbinding:viewbinding (ViewBinding), an AAR that is not on Maven Central.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A generated binding class: gives the root view of the layout it was made from. */
public interface ViewBinding {
    @NonNull
    View getRoot();
}
