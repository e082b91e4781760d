// Parses a tintMode attribute value into a PorterDuff.Mode.
package app.widget;

import android.graphics.PorterDuff;

import androidx.annotation.Nullable;

import com.google.android.material.internal.ViewUtils;

public class TintModeParser {
    @Nullable
    public static PorterDuff.Mode parseTintMode(int value, @Nullable PorterDuff.Mode defaultMode) {
        return ViewUtils.parseTintMode(value, defaultMode);
    }
}
