/*
 * Dialog offering two option rows plus an exit control. Both rows go to the base class's
 * clickListener, so the caller handles them by view id. The exit control just dismisses.
 */
package app.popup;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.dialog.BaseDialogFragment;
import app.dialog.DialogViewHolder;
import com.bririvik.bsq.R;

public class OptionPairDialog extends BaseDialogFragment {
    public RelativeLayout firstOption;
    public RelativeLayout secondOption;

    public static OptionPairDialog newInstance() {
        OptionPairDialog dialog = new OptionPairDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_option_pair;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseDialogFragment dialog) {
        // firstOption is the row with id btn_ok and secondOption the row with btn_cancel; a click
        // handler compares against these ids.
        firstOption = (RelativeLayout) holder.findView(R.id.btn_ok);
        secondOption = (RelativeLayout) holder.findView(R.id.btn_cancel);
        firstOption.setOnClickListener(clickListener);
        secondOption.setOnClickListener(clickListener);
        holder.findView(R.id.tv_exit).setOnClickListener(v -> onCloseClick(v));
    }

    private void onCloseClick(View v) {
        dismiss();
    }
}
