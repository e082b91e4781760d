package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bririvik.bsq.data.bean.VPackageBean;
import com.bririvik.bsq.databinding.ItemMyLoveBinding;

import binding.BindingViewHolder;

/**
 * Collected voice packages in the float collections panel: one item_my_love row (cover, name,
 * voice count) per package. Row clicks go to the listener set with M.
 */
public class PackageAdapter extends k4.a<VPackageBean, BindingViewHolder<ItemMyLoveBinding>> {

    private final LayoutInflater inflater;

    public PackageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public BindingViewHolder<ItemMyLoveBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindingViewHolder<>(ItemMyLoveBinding.inflate(inflater, parent, false));
    }

    @Override
    protected void convert(BindingViewHolder<ItemMyLoveBinding> holder, VPackageBean item, int position) {
        holder.getBinding().setViewModel(item);
        holder.getBinding().executePendingBindings();
    }
}
