/*
 * Bottom menu dialog with three option rows and an exit control. The rows share the base class's
 * clickListener, so the caller tells them apart by view id and decides what each one does. The
 * exit control only dismisses.
 */
package app.popup;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.dialog.BaseDialogFragment;
import app.dialog.DialogViewHolder;
import com.bririvik.bsq.R;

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
        return R.layout.dialog_action_menu;
    }

    /**
     * Each row is stored in a public field before its listener is set. The fields stay null until
     * this method runs.
     */
    @Override
    public void convertView(DialogViewHolder holder, BaseDialogFragment dialog) {
        firstOption = (RelativeLayout) holder.findView(R.id.tv_collect);
        secondOption = (RelativeLayout) holder.findView(R.id.tv_alarm);
        thirdOption = (RelativeLayout) holder.findView(R.id.tv_delet);

        holder.findView(R.id.tv_exit).setOnClickListener(v -> onCloseClick(v));

        firstOption.setOnClickListener(clickListener);
        secondOption.setOnClickListener(clickListener);
        thirdOption.setOnClickListener(clickListener);
    }

    private void onCloseClick(View v) {
        dismiss();
    }
}
