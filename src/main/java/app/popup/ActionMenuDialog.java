package app.popup;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.dialog.BaseDialogFragment;
import app.dialog.DialogViewHolder;

/**
 * Three option rows share the base class clickListener, so the receiver tells them apart by the
 * view.
 */
public class ActionMenuDialog extends BaseDialogFragment {
    public RelativeLayout firstOption;
    public RelativeLayout secondOption;
    public RelativeLayout thirdOption;

    public static ActionMenuDialog newInstance() {
        ActionMenuDialog dialog = new ActionMenuDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return 2131558593;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseDialogFragment dialog) {
        firstOption = (RelativeLayout) holder.findView(2131363127);
        secondOption = (RelativeLayout) holder.findView(2131363126);
        thirdOption = (RelativeLayout) holder.findView(2131363129);

        // Close is bound on its own and only dismisses, so it never reaches the shared
        // clickListener.
        holder.findView(2131362472).setOnClickListener(v -> onCloseClick(v));

        firstOption.setOnClickListener(clickListener);
        secondOption.setOnClickListener(clickListener);
        thirdOption.setOnClickListener(clickListener);
    }

    private void onCloseClick(View v) {
        dismiss();
    }
}
