/*
 * Builds a dialog from a layout: onCreateView inflates getLayoutId() and passes it, wrapped in a
 * DialogViewHolder, to the subclass's convertView before returning it, and onStart then applies
 * the stored cancel, width, gravity and dim settings to the dialog's window. The chainable setters
 * only store fields, so they must be called before the dialog is shown; setStyleRes must come
 * before the fragment is created.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog made from a layout: subclasses find and wire its views in {@link #convertView}; their
 * option views report to the one {@link #clickListener} the caller sets. The chainable settings
 * take effect when the dialog starts.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Set in onAttach, so it is null until the fragment is attached.
     */
    protected Context context;
    /**
     * Stays null unless setOnDialogClickListener is called; subclasses read it in convertView.
     */
    protected View.OnClickListener clickListener;
    private boolean dialogCancelable = true;
    private boolean outCancel = true;
    private boolean showBottom;
    private boolean dimmed = true;
    private int marginDp;
    private int styleRes;

    public abstract int getLayoutId();

    public abstract void convertView(DialogViewHolder holder, BaseDialogFragment dialog);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // styleRes is read only here, so a later setStyleRes has no effect; with 0 DialogFragment
        // picks its default theme for STYLE_NO_TITLE.
        setStyle(STYLE_NO_TITLE, styleRes);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // convertView runs before the view is returned, so the views are wired before the dialog
        // shows them.
        convertView(new DialogViewHolder(view), this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) return;
        getDialog().setCancelable(dialogCancelable);
        // An outside touch closes the dialog only when both flags are true, so
        // setDialogCancelable(false) wins over setOutCancel(true).
        getDialog().setCanceledOnTouchOutside(dialogCancelable && outCancel);
        Window window = getDialog().getWindow();
        if (window == null) return;
        // The window's own background is replaced by a transparent one, so only the layout draws.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        // Converts the dp margin to pixels: 16 dp at density 2.0 gives 32 px, and on a
        // 1080-px-wide screen the width becomes 1080 - 64 = 1016.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginDp, getResources().getDisplayMetrics());
        params.width = getResources().getDisplayMetrics().widthPixels - 2 * margin;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = showBottom ? Gravity.BOTTOM : Gravity.CENTER;
        // 0.5 dims what lies behind the dialog by half; 0 leaves it undimmed.
        params.dimAmount = dimmed ? 0.5f : 0f;
        window.setAttributes(params);
    }

    /** Whether back and an outside touch may close the dialog. */
    public BaseDialogFragment setDialogCancelable(boolean cancelable) {
        this.dialogCancelable = cancelable;
        return this;
    }

    /** Whether a touch outside closes the dialog. */
    public BaseDialogFragment setOutCancel(boolean outCancel) {
        this.outCancel = outCancel;
        return this;
    }

    /** The dialog's theme. */
    public BaseDialogFragment setStyleRes(int styleRes) {
        this.styleRes = styleRes;
        return this;
    }

    /** Side margins, in dp; without one the dialog spans the screen. */
    public BaseDialogFragment setMargin(int marginDp) {
        this.marginDp = marginDp;
        return this;
    }

    public BaseDialogFragment setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
        return this;
    }

    public BaseDialogFragment setDimmed(boolean dimmed) {
        this.dimmed = dimmed;
        return this;
    }

    public BaseDialogFragment setOnDialogClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }
}
