/*
 * Two-button dialog with a checkbox. Cancel and open each notify the optional ActionCallback first
 * and then dismiss, so the callback runs while the dialog is still showing; with no callback the
 * dialog just closes. The checkbox only swaps its own icon and reports to nobody here, so a caller
 * reads toggleBox.isChecked() itself.
 */
package app.popup;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bririvik.bsq.R;

import app.dialog.BaseDialogFragment;
import app.dialog.DialogViewHolder;

public class ActionToggleDialog extends BaseDialogFragment {
    public TextView cancelButton;
    public TextView openButton;
    public CheckBox toggleBox;
    public ActionCallback callback;

    public static ActionToggleDialog newInstance() {
        ActionToggleDialog dialog = new ActionToggleDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_action_toggle;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseDialogFragment dialog) {
        cancelButton = (TextView) holder.findView(R.id.tv_toggle_cancel);
        openButton = (TextView) holder.findView(R.id.tv_toggle_open);
        toggleBox = (CheckBox) holder.findView(R.id.checkbox);
        bindListeners();
    }

    /**
     * Must run after convertView has filled the three view fields; otherwise each listener call
     * hits a null field.
     */
    public final void bindListeners() {
        cancelButton.setOnClickListener(view -> onCancelClick(view));
        openButton.setOnClickListener(view -> onOpenClick(view));
        toggleBox.setOnCheckedChangeListener((buttonView, isChecked) -> onToggleChanged(buttonView, isChecked));
    }

    private void onCancelClick(View v) {
        if (callback != null) callback.cancel();
        dismiss();
    }

    private void onOpenClick(View v) {
        if (callback != null) callback.open();
        dismiss();
    }

    /**
     * The drawable is swapped on every change so the icon follows the checked state. The layout's
     * own icon stays until the first change.
     */
    private void onToggleChanged(CompoundButton buttonView, boolean on) {
        if (on) {
            toggleBox.setButtonDrawable(R.drawable.icon_check_on);
        } else {
            toggleBox.setButtonDrawable(R.drawable.icon_check_off);
        }
    }

    public void setCallback(ActionCallback cb) {
        this.callback = cb;
    }

    public interface ActionCallback {
        void cancel();

        void open();
    }
}
