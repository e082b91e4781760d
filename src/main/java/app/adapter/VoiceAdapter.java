package app.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bririvik.bsq.R;
import com.bririvik.bsq.data.bean.VoiceBean;
import com.bririvik.bsq.databinding.ItemVoiceBinding;

import app.collect.AudioPlayer;
import binding.BindingViewHolder;

/**
 * Voice rows (item_voice) of the float collections panel. The play icon plays the row's url and
 * its play flag shows while it sounds; stopPlayback ends that playback.
 */
public class VoiceAdapter extends k4.a<VoiceBean, BindingViewHolder<ItemVoiceBinding>> {

    /** The row whose audio is playing, or null. */
    private VoiceBean playing;

    @NonNull
    @Override
    public BindingViewHolder<ItemVoiceBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BindingViewHolder<>(ItemVoiceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void convert(BindingViewHolder<ItemVoiceBinding> holder, VoiceBean item, int position) {
        holder.getBinding().setViewModel(item);
        holder.getBinding().setOnItemClickListener(v -> {
            if (v.getId() == R.id.iv_menu_play) {
                play(item);
            }
        });
        holder.getBinding().executePendingBindings();
    }

    private void play(VoiceBean item) {
        AudioPlayer.getInstance().play(item.getUrl(), new AudioPlayer.PlayerCallback() {
            @Override
            public void onStart() {
                setPlaying(item);
            }

            @Override
            public void onStop() {
                if (playing == item) setPlaying(null);
            }

            @Override
            public void onComplete() {
                if (playing == item) setPlaying(null);
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    private void setPlaying(VoiceBean item) {
        if (playing != null) playing.setPlayFlag(false);
        playing = item;
        if (item != null) item.setPlayFlag(true);
        notifyDataSetChanged();
    }

    /**
     * Stops the row playback this adapter started, if any, and clears its play flag.
     */
    public void stopPlayback() {
        if (playing != null) {
            AudioPlayer.getInstance().stop();
            setPlaying(null);
        }
    }
}
