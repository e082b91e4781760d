/*
 * Dialog with one action control and one exit control, and no fields. The action goes to the base
 * class's clickListener, where the caller handles it by view id, while the exit control only
 * dismisses.
 */
package app.popup;

import android.os.Bundle;
import android.view.View;

import app.dialog.BaseDialogFragment;
import app.dialog.DialogViewHolder;
import com.bririvik.bsq.R;

public class SimpleCloseDialog extends BaseDialogFragment {
    public static SimpleCloseDialog newInstance() {
        SimpleCloseDialog dialog = new SimpleCloseDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_simple_close;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseDialogFragment dialog) {
        holder.findView(R.id.tv_reward_ok).setOnClickListener(clickListener);
        holder.findView(R.id.tv_exit).setOnClickListener(v -> onCloseClick(v));
    }

    private void onCloseClick(View v) {
        dismiss();
    }
}
