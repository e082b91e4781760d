/*
 * Message dialog with no buttons of its own. The text comes from the "msg" argument or, when set,
 * from a string resource.
 */
package app.popup;

import android.os.Bundle;
import android.widget.TextView;

import app.dialog.BaseDialogFragment;
import app.dialog.DialogViewHolder;
import com.bririvik.bsq.R;

public class MessageDialog extends BaseDialogFragment {
    public TextView messageView;
    public int messageResId;

    public static MessageDialog newInstance(String msg) {
        MessageDialog dialog = new MessageDialog();
        Bundle args = new Bundle();
        args.putString("msg", msg);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_message;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseDialogFragment dialog) {
        messageView = (TextView) holder.findView(R.id.tv_message);
        if (getArguments() != null) {
            // getString without a default gives null for a missing key.
            String msg = getArguments().getString("msg");
            messageView.setText(msg);
        }
        // This runs after the argument, so a nonzero resource id wins over msg. The id must be set
        // before the views are built to have any effect.
        if (messageResId != 0) messageView.setText(messageResId);
    }

    /**
     * A string resource shown instead of the "msg" argument.
     */
    public MessageDialog setMessageResId(int resId) {
        this.messageResId = resId;
        return this;
    }
}
