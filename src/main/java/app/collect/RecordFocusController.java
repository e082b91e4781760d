/*
 * Reacts to audio focus changes for the app. On a transient focus loss it sets the music stream
 * volume and replays the recording path held by the application holder, either at once or after a
 * delay read from PrefsStore. Any other focus change stops the shared AudioPlayer.
 */
package app.collect;

import android.content.Context;
import android.media.AudioManager;
import android.os.CountDownTimer;
import android.util.Log;

import com.bririvik.bsq.MyApplication;

import app.util.PrefsStore;

public class RecordFocusController implements AudioManager.OnAudioFocusChangeListener {
    /**
     * Resolved from the application holder's context when the controller is constructed; it is
     * only read for the log lines.
     */
    public AudioManager audioManager = (AudioManager) MyApplication.appHolder.getContext().getSystemService(Context.AUDIO_SERVICE);

    @Override
    public void onAudioFocusChange(int focusChange) {
        Log.e("TAG", "当前路由器状态为 ： " + focusChange + "\n检查是否打开或关闭扬声器" + audioManager.isSpeakerphoneOn()
                + "\n麦克风" + audioManager.isMicrophoneMute() + "\n是否播放音频" + audioManager.isVolumeFixed());
        Log.e("TAG", "当前是否播放音频：" + (AudioManager.AUDIOFOCUS_LOSS_TRANSIENT == focusChange));
        // Only a transient loss triggers replay; a permanent loss or a focus gain falls through to
        // stop playback.
        if (AudioManager.AUDIOFOCUS_LOSS_TRANSIENT == focusChange) {
            MyApplication.AppHolder appHolder = MyApplication.appHolder;

            AudioManager appAudioManager = (AudioManager) appHolder.getContext().getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

            // Sets an absolute volume index of 10 on the music stream, not a relative step, and
            // FLAG_PLAY_SOUND plays the feedback tone.
            appAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,// 音量类型
                    10, //音量大小
                    AudioManager.FLAG_PLAY_SOUND);


            String recordPath = appHolder.getRecordPath();
            if (AudioTypeUtils.isEmpty(recordPath)) {
                Log.e("TAG", "录音文件为空");
                return;
            }
            long delayedTime = PrefsStore.INSTANCE.getDelayedTime(appHolder.getContext());
            // A stored delay of 0 plays immediately; any other value is the delay in milliseconds
            // passed to the timer.
            if (0 == delayedTime) playFile(recordPath);
            else scheduleReplay(recordPath, delayedTime);
        } else {
            // Stopping here means regaining focus also ends a replay in progress.
            AudioPlayer.getInstance().stop();
        }
    }

    public CountDownTimer countDownTimer = null;

    public final void scheduleReplay(String recordPath, long delayedTime) {
        // Ticks every 1000 ms with an empty onTick, so only onFinish matters; each call stores its
        // newly started timer in countDownTimer.
        countDownTimer = new CountDownTimer(delayedTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Plays once the full delay has elapsed, then cancels the timer.
                playFile(recordPath);
                cancel();
            }
        };

        countDownTimer.start();
    }


    public final void playFile(String recordPath) {
        // The callbacks are empty, so playback start, completion and stop have no further effect
        // here.
        AudioPlayer.getInstance().play(recordPath, new AudioPlayer.PlayerCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onStop() {
            }

        });
    }
}
