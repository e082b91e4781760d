/* Stand-in for the list-adapter base that the code names k4.a (a RecyclerView adapter library's base
 * class under shortened names; that library is not on Maven Central). Only the members the code
 * calls: K(list) replaces the rows, M(listener) sets the row click listener f_2, m() returns the
 * rows, getItem(position) returns one row or null. Subclasses build the row view and fill it in
 * convert. */
package k4;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class a<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** Row click: the adapter, the clicked row view and its position. */
    public interface f_2 {
        void a(a adapter, View view, int position);
    }

    private List<T> data = new ArrayList<>();
    private f_2 itemClickListener;

    public void K(List<T> list) {
        data = list == null ? new ArrayList<>() : list;
        notifyDataSetChanged();
    }

    public void M(f_2 listener) {
        itemClickListener = listener;
    }

    public List<T> m() {
        return data;
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                itemClickListener.a(this, v, pos);
            }
        });
        convert(holder, data.get(position), position);
    }

    @NonNull
    @Override
    public abstract VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    protected abstract void convert(VH holder, T item, int position);
}
