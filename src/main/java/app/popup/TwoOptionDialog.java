package app.popup;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.dialog.BaseDialogFragment;
import app.dialog.DialogViewHolder;

/**
 * Two option rows report through the base class clickListener. The close view is bound on its own
 * and only dismisses.
 */
public class TwoOptionDialog extends BaseDialogFragment {
    public RelativeLayout firstOption;
    public RelativeLayout secondOption;

    public static TwoOptionDialog newInstance() {
        TwoOptionDialog dialog = new TwoOptionDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return 2131558589;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseDialogFragment dialog) {
        firstOption = (RelativeLayout) holder.findView(2131363128);
        secondOption = (RelativeLayout) holder.findView(2131363130);
        firstOption.setOnClickListener(clickListener);
        secondOption.setOnClickListener(clickListener);
        holder.findView(2131362472).setOnClickListener(v -> onCloseClick(v));
    }

    private void onCloseClick(View v) {
        dismiss();
    }
}
