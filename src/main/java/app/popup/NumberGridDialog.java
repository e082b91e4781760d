/*
 * Picks a delay from 0 to 10 seconds in a four-column grid. convertView fills a
 * DelaySecondsAdapter from values. Tapping an item marks it selected, redraws the grid and passes
 * the tapped value to SelectCallback without closing the dialog. The exit control only dismisses.
 */
package app.popup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.BaseDialogFragment;
import app.dialog.DialogViewHolder;
import app.adapter.ItemAdapter;

import java.util.Arrays;
import java.util.stream.Collectors;
import com.bririvik.bsq.R;

public class NumberGridDialog extends BaseDialogFragment {
    public RecyclerView recyclerView;
    public DelaySecondsAdapter adapter;
    /**
     * The values are shown in this order, so each grid position equals its index. The 11 values
     * fill rows of 4, 4 and 3.
     */
    public int[] values = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };
    public SelectCallback callback;

    public static NumberGridDialog newInstance() {
        NumberGridDialog dialog = new NumberGridDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_number_grid;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void convertView(DialogViewHolder holder, BaseDialogFragment dialog) {
        recyclerView = (RecyclerView) holder.findView(R.id.rv_delay);

        // Reusing an existing adapter keeps its selectedPosition when the view is rebuilt.
        if (adapter == null) {
            adapter = new DelaySecondsAdapter();
        }

        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));

        recyclerView.setAdapter(adapter);
        adapter.setNewData(Arrays.stream(values).boxed().collect(Collectors.toList()));
        adapter.setOnItemClickListener((itemAdapter, view, position) -> onItemClick(itemAdapter, view, position));
        holder.findView(R.id.tv_exit).setOnClickListener(v -> onCloseClick(v));
    }

    private void onItemClick(ItemAdapter itemAdapter, View view, int position) {
        adapter.setSelectedPosition(position);
        // A full refresh redraws both the old and the new highlighted item.
        adapter.notifyDataSetChanged();
        if (callback != null) callback.onSelected((Integer) itemAdapter.getItem(position));
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    public void setCallback(SelectCallback cb) {
        this.callback = cb;
    }

    public interface SelectCallback {
        void onSelected(int value);
    }
}
