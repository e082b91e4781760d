// Tint and click helpers for the icon button of a TextInputLayout row (used by EndIconLayout).
package app.ui;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

final class EndIconUtils {
    private EndIconUtils() {
    }

    /**
     * Wrapping and mutating gives the icon its own drawable state, so the tint does not spread to
     * other drawables loaded from the same resource. A null tint list or mode leaves that part of
     * the tint as it was.
     */
    static void applyIconTint(TextInputLayout textInputLayout, CheckableImageButton iconView,
                              @Nullable ColorStateList iconTintList, @Nullable PorterDuff.Mode iconTintMode) {
        Drawable icon = iconView.getDrawable();
        // A button with no image has nothing to tint.
        if (icon == null) {
            return;
        }
        icon = DrawableCompat.wrap(icon).mutate();
        if (iconTintList != null) {
            DrawableCompat.setTintList(icon, iconTintList);
        }
        if (iconTintMode != null) {
            DrawableCompat.setTintMode(icon, iconTintMode);
        }
        iconView.setImageDrawable(icon);
    }

    /**
     * Works out a single colour for the current combined state and sets it as a one-colour tint. A
     * list that is not stateful has only one colour, so there is nothing to refresh.
     */
    static void refreshIconState(TextInputLayout textInputLayout, CheckableImageButton iconView,
                                 @Nullable ColorStateList iconTintList) {
        Drawable icon = iconView.getDrawable();
        if (icon == null || iconTintList == null || !iconTintList.isStateful()) {
            return;
        }
        // The layout's state (focused, error...) merged with the button's own state.
        int[] layoutState = textInputLayout.getDrawableState();
        int[] iconState = iconView.getDrawableState();
        // Layout entries come first: a layout state of two entries and a button state of one give
        // a three-entry array.
        int[] state = new int[layoutState.length + iconState.length];
        System.arraycopy(layoutState, 0, state, 0, layoutState.length);
        System.arraycopy(iconState, 0, state, layoutState.length, iconState.length);
        // The list's default colour is used when none of its state sets matches.
        int color = iconTintList.getColorForState(state, iconTintList.getDefaultColor());
        icon = DrawableCompat.wrap(icon).mutate();
        DrawableCompat.setTintList(icon, ColorStateList.valueOf(color));
        iconView.setImageDrawable(icon);
    }

    static void setIconOnClickListener(CheckableImageButton iconView, @Nullable OnClickListener onClickListener,
                                       @Nullable OnLongClickListener onLongClickListener) {
        // Passing a null click listener also makes the button non-clickable and non-pressable.
        iconView.setOnClickListener(onClickListener);
        setIconClickable(iconView, onClickListener != null, onLongClickListener != null);
    }

    static void setIconOnLongClickListener(CheckableImageButton iconView,
                                           @Nullable OnLongClickListener onLongClickListener) {
        iconView.setOnLongClickListener(onLongClickListener);
        // hasOnClickListeners keeps the click flags that setIconOnClickListener set earlier.
        setIconClickable(iconView, iconView.hasOnClickListeners(), onLongClickListener != null);
    }

    private static void setIconClickable(CheckableImageButton iconView, boolean clickable, boolean longClickable) {
        // The button stays focusable while either kind of click is possible.
        iconView.setFocusable(clickable || longClickable);
        iconView.setClickable(clickable);
        iconView.setPressable(clickable);
        iconView.setLongClickable(longClickable);
    }
}
