/*
 * Lays out the end area of a TextInputLayout as a horizontal row: an inflated end icon button
 * followed by a suffix text view, both configured from the layout's styled attributes. Changes to
 * the icon, the suffix text or forceHidden all go through updateVisibility, which shows the row if
 * either child is visible and asks the TextInputLayout to relayout. The suffix view's padding
 * follows the EditText's padding and is recomputed on every measure and whenever the icon's
 * visibility changes. Tint setters reapply the tint through EndIconUtils only when the list or
 * mode reference changes.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import app.widget.TintModeParser;
import app.resources.TextInputUtils;

@SuppressLint("ViewConstructor")
public class EndIconLayout extends LinearLayout {
    public final TextInputLayout textInputLayout;
    public final TextView suffixTextView;
    public final CheckableImageButton endIconView;
    @Nullable
    public CharSequence suffixText;
    public ColorStateList iconTintList;
    public PorterDuff.Mode iconTintMode;
    /**
     * When true, the suffix stays hidden even if suffixText is set; the end icon is not affected.
     */
    public boolean forceHidden = false;

    /**
     * Kept so setEndIconOnClickListener can pass the current long-click listener to EndIconUtils
     * alongside the click listener.
     */
    public OnLongClickListener onLongClickListener;

    public EndIconLayout(TextInputLayout textInputLayout, TintTypedArray a) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        // Starts hidden; the setup calls below compute the real visibility through
        // updateVisibility.
        setVisibility(GONE);
        setOrientation(LinearLayout.HORIZONTAL);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));

        // Create views
        endIconView = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_end_icon, this, false);
        suffixTextView = new AppCompatTextView(getContext());

        // Setup views
        setupEndIcon(a);
        // Runs after setupEndIcon because setSuffixText calls updateVisibility, which reads the
        // icon's visibility to decide whether the row is shown.
        setupSuffixTextView(a);

        // Add views
        addView(endIconView);
        // The icon was inflated with attachToRoot false, so both children are added here, icon
        // first and then suffix.
        addView(suffixTextView);
    }

    public final void setupSuffixTextView(TintTypedArray a) {
        suffixTextView.setVisibility(GONE);
        suffixTextView.setId(R.id.textinput_suffix_text);
        suffixTextView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewCompat.setAccessibilityLiveRegion(suffixTextView, ViewCompat.ACCESSIBILITY_LIVE_REGION_POLITE);

        // A missing attribute yields resource id 0.
        setSuffixTextAppearance(a.getResourceId(R.styleable.TextInputLayout_suffixTextAppearance, 0));
        // Text color is applied only when given, so otherwise the color from the text appearance
        // above stays.
        if (a.hasValue(R.styleable.TextInputLayout_suffixTextColor)) {
            setSuffixTextColor(a.getColorStateList(R.styleable.TextInputLayout_suffixTextColor));
        }
        // Set last so the visibility update sees the final appearance and text.
        setSuffixText(a.getText(R.styleable.TextInputLayout_suffixText));
    }

    public final void setupEndIcon(TintTypedArray a) {
        // In right-to-left layouts the icon's end margin is reset to 0.
        if (TextInputUtils.isRtl(getContext())) {
            MarginLayoutParamsCompat.setMarginEnd(
                    (MarginLayoutParams) endIconView.getLayoutParams(), 0);
        }

        // Null listeners set up the icon's default click state through EndIconUtils before any
        // drawable is applied.
        setEndIconOnClickListener(null);
        setEndIconOnLongClickListener(null);

        if (a.hasValue(R.styleable.TextInputLayout_endIconTint)) {
            iconTintList = TextInputUtils.getColorStateList(getContext(), a, R.styleable.TextInputLayout_endIconTint);
        }
        if (a.hasValue(R.styleable.TextInputLayout_endIconTintMode)) {
            // A missing mode reads as -1 and is parsed with a null fallback.
            iconTintMode = TintModeParser.parseTintMode(a.getInt(R.styleable.TextInputLayout_endIconTintMode, -1), null);
        }
        if (a.hasValue(R.styleable.TextInputLayout_endIconDrawable)) {
            setEndIconDrawable(a.getDrawable(R.styleable.TextInputLayout_endIconDrawable));
            if (a.hasValue(R.styleable.TextInputLayout_endIconContentDescription)) {
                setEndIconContentDescription(a.getText(R.styleable.TextInputLayout_endIconContentDescription));
            }
            // Checkable defaults to true when the drawable is present but the flag is absent.
            setEndIconCheckable(a.getBoolean(R.styleable.TextInputLayout_endIconCheckable, true));
        }
    }

    public void setForceHidden(boolean forceHidden) {
        this.forceHidden = forceHidden;
        updateVisibility();
    }

    public void setSuffixText(@Nullable CharSequence suffixText) {
        // Empty text is stored as null so updateVisibility treats "" as no suffix, while the view
        // still receives the text as given.
        this.suffixText = TextUtils.isEmpty(suffixText) ? null : suffixText;
        suffixTextView.setText(suffixText);
        updateVisibility();
    }

    @Nullable
    public CharSequence getSuffixText() {
        return suffixText;
    }

    @Nullable
    public CharSequence getEndIconContentDescription() {
        return endIconView.getContentDescription();
    }

    public void setEndIconContentDescription(@Nullable CharSequence endIconContentDescription) {
        // Compares references, so only a different CharSequence object is written to the view.
        if (getEndIconContentDescription() != endIconContentDescription) {
            endIconView.setContentDescription(endIconContentDescription);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Padding is recomputed on each measure because the EditText's padding can change after
        // this view was set up.
        updateEditTextPadding();
    }

    @Nullable
    public Drawable getEndIconDrawable() {
        return endIconView.getDrawable();
    }

    public void setEndIconDrawable(@Nullable Drawable endIconDrawable) {
        endIconView.setImageDrawable(endIconDrawable);
        // A non-null drawable gets the tint, shows the icon and refreshes its state; null hides it
        // and clears listeners and content description.
        if (endIconDrawable != null) {
            EndIconUtils.applyIconTint(textInputLayout, endIconView, iconTintList, iconTintMode);
            setEndIconVisible(true);
            applyEndIconTint();
        } else {
            // The click listener is cleared while the old long-click listener is still stored, and
            // that listener is cleared right after.
            setEndIconVisible(false);
            // Clear listeners / content description.
            setEndIconOnClickListener(null);
            setEndIconOnLongClickListener(null);
            setEndIconContentDescription(null);
        }
    }

    public void setEndIconOnLongClickListener(@Nullable View.OnLongClickListener onLongClickListener) {
        // Stored before being applied so a later setEndIconOnClickListener passes the same
        // long-click listener.
        this.onLongClickListener = onLongClickListener;
        EndIconUtils.setIconOnLongClickListener(endIconView, onLongClickListener);
    }

    public void setEndIconOnClickListener(
            @Nullable View.OnClickListener onClickListener) {
        // Passes the stored long-click listener along with the new click listener.
        EndIconUtils.setIconOnClickListener(endIconView, onClickListener, onLongClickListener);
    }

    public void setEndIconCheckable(boolean endIconCheckable) {
        endIconView.setCheckable(endIconCheckable);
    }

    public void setEndIconVisible(boolean visible) {
        // No-op when the visibility is unchanged; otherwise padding and row visibility follow the
        // icon.
        if (isEndIconVisible() != visible) {
            endIconView.setVisibility(visible ? VISIBLE : GONE);
            updateEditTextPadding();
            updateVisibility();
        }
    }

    public boolean isEndIconVisible() {
        return endIconView.getVisibility() == VISIBLE;
    }

    public void applyEndIconTint() {
        EndIconUtils.refreshIconState(textInputLayout, endIconView, iconTintList);
    }

    public void setupAccessibilityNodeInfo(@NonNull AccessibilityNodeInfoCompat info) {
        // A visible suffix becomes the labelled view and precedes the node in traversal; otherwise
        // the icon precedes it.
        if (suffixTextView.getVisibility() == View.VISIBLE) {
            info.setLabelFor(suffixTextView);
            info.setTraversalAfter(suffixTextView);
        } else {
            info.setTraversalAfter(endIconView);
        }
    }

    public void updateEditTextPadding() {
        EditText editText = textInputLayout.getEditText();
        // Before the TextInputLayout has an EditText there is nothing to match, so padding is left
        // unchanged.
        if (editText == null) {
            return;
        }

        int endPadding;
        // With the icon visible the suffix sits right after it, so it takes no start padding.
        if (isEndIconVisible()) {
            endPadding = 0;
        } else {
            // Without the icon, the text view takes the EditText's start padding.
            endPadding = ViewCompat.getPaddingStart(editText);
        }

        // Top and bottom padding copy the EditText's compound padding so the suffix text lines up
        // vertically with the input text.
        ViewCompat.setPaddingRelative(
                suffixTextView,
                endPadding,
                editText.getCompoundPaddingTop(),
                getContext()
                        .getResources()
                        .getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding),
                editText.getCompoundPaddingBottom());
    }

    public final void updateVisibility() {
        // Example: suffixText "kg" and forceHidden false give VISIBLE; a null suffix or
        // forceHidden true gives GONE.
        int visibility = (suffixText != null && !forceHidden) ? VISIBLE : GONE;
        // True only when both the icon and the suffix are hidden; for example, icon GONE with
        // suffix VISIBLE keeps the row VISIBLE.
        boolean newVisibility = endIconView.getVisibility() != VISIBLE && visibility != VISIBLE;
        setVisibility(newVisibility ? GONE : VISIBLE);

        suffixTextView.setVisibility(visibility);
        // The parent must remeasure because this row's width depends on which children are shown.
        textInputLayout.requestLayout();
    }

    @Nullable
    public ColorStateList getSuffixTextColors() {
        return suffixTextView.getTextColors();
    }

    @NonNull
    public TextView getSuffixTextView() {
        return suffixTextView;
    }

    public void setIconTintList(@Nullable ColorStateList iconTintList) {
        // Compares by reference; the same list object set again skips reapplying the tint.
        if (this.iconTintList != iconTintList) {
            this.iconTintList = iconTintList;
            EndIconUtils.applyIconTint(textInputLayout, endIconView, iconTintList, iconTintMode);
        }
    }

    public void setIconTintMode(@Nullable PorterDuff.Mode iconTintMode) {
        // The tint is reapplied with the current tint list whenever the mode reference changes.
        if (this.iconTintMode != iconTintMode) {
            this.iconTintMode = iconTintMode;
            EndIconUtils.applyIconTint(textInputLayout, endIconView, iconTintList, iconTintMode);
        }
    }

    public void setSuffixTextAppearance(@StyleRes int suffixTextAppearance) {
        TextViewCompat.setTextAppearance(suffixTextView, suffixTextAppearance);
    }

    public void setSuffixTextColor(@NonNull ColorStateList suffixTextColor) {
        suffixTextView.setTextColor(suffixTextColor);
    }
}
