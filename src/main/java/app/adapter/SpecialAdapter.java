package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bririvik.bsq.data.bean.SpecialBean;
import com.bririvik.bsq.databinding.ItemSoundSpecialBinding;

import binding.BindingViewHolder;

/**
 * Effect grid of the float voice-change panel: one item_sound_special cell per SpecialBean, its
 * selected flag drawn as the tick. Row clicks go to the listener set with M.
 */
public class SpecialAdapter extends k4.a<SpecialBean, BindingViewHolder<ItemSoundSpecialBinding>> {

    @NonNull
    @Override
    public BindingViewHolder<ItemSoundSpecialBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindingViewHolder<>(ItemSoundSpecialBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(BindingViewHolder<ItemSoundSpecialBinding> holder, SpecialBean item, int position) {
        holder.getBinding().setViewModel(item);
        holder.getBinding().executePendingBindings();
    }
}
