/*
 * Shows saved works as data-bound item_my_works rows and plays a work's file when its play icon is
 * tapped. Each row's click handler calls play, which hands the path to the shared AudioPlayer.
 * That player's callbacks set the work's select flag when playback starts and clear it on stop or
 * completion, so the row's icon follows playback.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bririvik.bsq.R;
import com.bririvik.bsq.databinding.ItemMyWorksBinding;
import com.bririvik.bsq.db.entity.VoiceContEntity;

import app.collect.AudioPlayer;
import binding.BindingViewHolder;

/**
 * Saved works (item_my_works) in the float works panel. The play icon plays the work's file; its
 * select flag shows the playing icon until playback stops or ends.
 */
public class WorksAdapter extends k4.a<VoiceContEntity, BindingViewHolder<ItemMyWorksBinding>> {

    @NonNull
    @Override
    public BindingViewHolder<ItemMyWorksBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindingViewHolder<>(ItemMyWorksBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(BindingViewHolder<ItemMyWorksBinding> holder, VoiceContEntity item, int position) {
        holder.getBinding().setViewModel(item);
        // Clicks from the bound row's views all arrive here; only the play icon acts.
        holder.getBinding().setOnItemClickListener(v -> {
            if (v.getId() == R.id.iv_voice_play) {
                play(item);
            }
        });
        holder.getBinding().executePendingBindings();
    }

    private void play(VoiceContEntity item) {
        // AudioPlayer plays one clip at a time, so starting this work stops any other, and the
        // stopped clip's own callback hears onStop and clears its flag.
        AudioPlayer.getInstance().play(item.getPath(), new AudioPlayer.PlayerCallback() {
            @Override
            public void onStart() {
                item.getSelect().set(true);
            }

            @Override
            public void onStop() {
                item.getSelect().set(false);
            }

            @Override
            public void onComplete() {
                item.getSelect().set(false);
            }
        });
    }
}
