package app.dialog;

import android.view.View;

/**
 * Finds the views of a dialog's layout.
 */
public class DialogViewHolder {
    private final View root;

    public DialogViewHolder(View root) {
        this.root = root;
    }

    public View findView(int id) {
        return root.findViewById(id);
    }
}
