package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * A one-layout list adapter over the list-adapter base k4.a: each row is inflated from the layout
 * given to the constructor and filled by {@link #convert}. A tap on a row goes to the item click
 * listener with its position.
 */
public abstract class ItemAdapter<T, VH extends ItemViewHolder> extends k4.a<T, VH> {

    public interface OnItemClickListener {
        void onItemClick(ItemAdapter adapter, View view, int position);
    }

    private final int layoutResId;
    /** The context of the list, set when the first row is created. */
    protected Context context;

    public ItemAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(VH helper, T item);

    @Override
    protected void convert(VH holder, T item, int position) {
        convert(holder, item);
    }

    public void setNewData(List<T> data) {
        K(data);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        M(listener == null ? null : (adapter, view, position) -> listener.onItemClick(this, view, position));
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return (VH) new ItemViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false));
    }
}
