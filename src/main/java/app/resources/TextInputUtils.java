// Helpers for text input rows: reading a colour list attribute and the context's layout direction.
package app.resources;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.resources.MaterialResources;

public class TextInputUtils {
    @Nullable
    public static ColorStateList getColorStateList(Context context, TintTypedArray attributes, int index) {
        return MaterialResources.getColorStateList(context, attributes, index);
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
