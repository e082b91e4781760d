/*
 * Name edit dialog. It is prefilled from the "name" argument with the whole text selected, so
 * typing replaces it, and setMaxLength can cap its length. Cancel and confirm go to the base
 * clickListener, and the caller reads the typed text through getInputText.
 */
package app.popup;

import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.dialog.BaseDialogFragment;
import app.dialog.DialogViewHolder;
import com.bririvik.bsq.R;

public class NameInputDialog extends BaseDialogFragment {
    public EditText nameInput;
    public ImageView clearButton;
    public TextView cancelButton;
    public TextView confirmButton;
    /** Longest name the input takes; 0 leaves it unlimited. */
    private int maxLength;

    public static NameInputDialog newInstance(String name) {
        NameInputDialog dialog = new NameInputDialog();
        Bundle args = new Bundle();
        args.putString("name", name);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_name_input;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseDialogFragment dialog) {
        nameInput = (EditText) holder.findView(R.id.et_name);
        // The filter is set before the prefill, so an initial name longer than maxLength is cut to
        // fit.
        if (maxLength > 0) nameInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        if (getArguments() != null) {
            String name = getArguments().getString("name", "");
            nameInput.setText(name);
            nameInput.setSelectAllOnFocus(true);
            nameInput.selectAll();
        }
        clearButton = (ImageView) holder.findView(R.id.iv_clear);
        cancelButton = (TextView) holder.findView(R.id.tv_cancel);
        confirmButton = (TextView) holder.findView(R.id.tv_comfirm);
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
    }

    /**
     * Returns this for chaining and must be called before the views are built, as in
     * newInstance(name).setMaxLength(20).
     */
    public NameInputDialog setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    /**
     * Works only after convertView has assigned nameInput; before that it throws
     * NullPointerException.
     */
    public String getInputText() {
        return nameInput.getText().toString();
    }
}
