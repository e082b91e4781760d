package app.popup;

import android.os.Bundle;
import android.view.View;

import app.dialog.BaseDialogFragment;
import app.dialog.DialogViewHolder;

public class SimpleCloseDialog extends BaseDialogFragment {
    public static SimpleCloseDialog newInstance() {
        SimpleCloseDialog dialog = new SimpleCloseDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return 2131558583;
    }

    /**
     * One view reports through the shared clickListener. The close view only dismisses and never
     * reaches it.
     */
    @Override
    public void convertView(DialogViewHolder holder, BaseDialogFragment dialog) {
        holder.findView(2131362473).setOnClickListener(clickListener);
        holder.findView(2131362472).setOnClickListener(v -> onCloseClick(v));
    }

    private void onCloseClick(View v) {
        dismiss();
    }
}
