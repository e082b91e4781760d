/*
 * Confirmation dialog with a title, a message and two buttons whose texts come from fragment
 * arguments. newInstance stores the four texts. convertView reads them back and replaces the
 * layout's defaults only where a text passes the check. Both buttons share the base class's
 * clickListener, so the caller tells them apart by view id and decides whether to dismiss.
 */
package app.popup;

import android.os.Bundle;
import android.widget.TextView;

import app.dialog.BaseDialogFragment;
import app.dialog.DialogViewHolder;

import app.collect.AudioTypeUtils;
import com.bririvik.bsq.R;

public class ConfirmDialog extends BaseDialogFragment {
    public TextView titleView;
    public TextView messageView;
    public TextView leftButton;
    public TextView rightButton;

    /**
     * Each text is stored under its own key. Any text that fails AudioTypeUtils.isNotEmpty leaves
     * the layout's existing text in place.
     */
    public static ConfirmDialog newInstance(String title, String message, String left, String right) {
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("btn_left", left);
        args.putString("btn_right", right);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_confirm;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseDialogFragment dialog) {
        titleView = (TextView) holder.findView(R.id.tv_title);
        messageView = (TextView) holder.findView(R.id.tv_confirm_message);
        leftButton = (TextView) holder.findView(R.id.tv_cancel);
        rightButton = (TextView) holder.findView(R.id.tv_comfirm);
        // With no arguments every view keeps its layout text; the listeners below are set either
        // way.
        if (getArguments() != null) {
            // An absent or null argument comes back as an empty string, so isNotEmpty never
            // receives null.
            String title = getArguments().getString("title", "");
            if (AudioTypeUtils.isNotEmpty(title)) {
                titleView.setText(title);
            }
            String message = getArguments().getString("message", "");
            if (AudioTypeUtils.isNotEmpty(message)) {
                messageView.setText(message);
            }
            String left = getArguments().getString("btn_left", "");
            if (AudioTypeUtils.isNotEmpty(left)) {
                leftButton.setText(left);
            }
            String right = getArguments().getString("btn_right", "");
            if (AudioTypeUtils.isNotEmpty(right)) {
                rightButton.setText(right);
            }
        }
        // Neither button dismisses here. Closing is left to whatever the base clickListener does.
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
    }
}
