/*
 * Records audio through the shared AudioRecorder with one button that starts, pauses and resumes,
 * an elapsed-time label, and reset and save controls. recordState decides what the button does. A
 * java.util.Timer fires each second and posts a tick to the Handler; the tick adds 1000 ms to
 * elapsedMillis, then either redraws the label or stops at maxDurationMillis. Save stops a
 * recording that reached minDurationMillis, then hands the file path and elapsed time to
 * RecordCallback.
 */
package app.popup;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import app.collect.AudioRecorder;
import app.collect.RecordingStorage;
import app.collect.TimeFormatter;
import app.dialog.BaseDialogFragment;
import app.dialog.DialogViewHolder;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import com.bririvik.bsq.R;

public class AudioRecordDialog extends BaseDialogFragment {
    private static final int STATE_IDLE = 0;
    private static final int STATE_RECORDING = 1;
    private static final int STATE_PAUSED = 2;

    public ImageView closeButton;
    public ImageView recordButton;
    public TextView timeView;
    public QMUIRoundLinearLayout controlsPanel;
    public RelativeLayout resetButton;
    public RelativeLayout saveButton;

    /**
     * A cancelled Timer cannot schedule again, so every schedule call is preceded by
     * createTimerTask, which builds a new Timer and TimerTask pair.
     */
    public Timer timer;
    public TimerTask tickTask;
    public Activity activity;
    public RecordCallback callback;
    /**
     * Both limits are compared with elapsedMillis, which grows in steps of 1000. With 60000 the
     * 60th tick stops the recording; a save after one tick is refused because 1000 < 2000.
     */
    public long maxDurationMillis = 60000; // 1 minute
    public long minDurationMillis = 2000; // 2 seconds
    /**
     * Start and resume set it to recording, pause sets paused, and a successful stop or reset
     * returns it to idle.
     */
    public int recordState = STATE_IDLE;
    /**
     * A Handler built without a Looper is tied to the thread that creates the dialog, so ticks
     * touch the views on that thread.
     */
    public Handler handler = new Handler();
    public String audioPath = null;
    public long elapsedMillis = 0L;

    public static AudioRecordDialog newInstance() {
        AudioRecordDialog dialog = new AudioRecordDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_audio_record;
    }

    @Override
    public void convertView(DialogViewHolder holder, BaseDialogFragment dialog) {
        closeButton = (ImageView) holder.findView(R.id.tv_exit);
        timeView = (TextView) holder.findView(R.id.tv_record_elapsed);
        recordButton = (ImageView) holder.findView(R.id.iv_record);
        controlsPanel = (QMUIRoundLinearLayout) holder.findView(R.id.ll_record_controls);
        resetButton = (RelativeLayout) holder.findView(R.id.rl_reset);
        saveButton = (RelativeLayout) holder.findView(R.id.rl_save);
        createTimerTask();
        bindListeners();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException unless the base class's context is an Activity;
        // pause, stop and reset need it for runOnUiThread.
        activity = (Activity) this.context;
    }

    public final void bindListeners() {
        closeButton.setOnClickListener(v -> onCloseClick(v));
        recordButton.setOnClickListener(v -> onRecordClick(v));
        resetButton.setOnClickListener(v -> onResetClick(v));
        saveButton.setOnClickListener(v -> onSaveClick(v));
    }

    private void onCloseClick(View v) {
        // Closing is refused while recording. When idle or paused, the recorder is released before
        // dismissing.
        if (recordState == STATE_RECORDING) {
            Toast.makeText(context, "请先暂停录制音频操作", Toast.LENGTH_SHORT).show();
        } else {
            AudioRecorder.getInstance().release();
            dismiss();
        }
    }

    private void onRecordClick(View v) {
        if (recordState == STATE_IDLE) {
            startRecording();
        } else if (recordState == STATE_RECORDING) {
            pauseRecording();
        } else if (recordState == STATE_PAUSED) {
            resumeRecording();
        }
    }

    private void onResetClick(View v) {
        resetRecording();
    }

    private void onSaveClick(View v) {
        if (callback == null) return;
        // The recording is finished before it is handed over; stopRecording refuses one shorter
        // than minDurationMillis, and then nothing is saved.
        if (recordState != STATE_IDLE) stopRecording();
        if (recordState != STATE_IDLE) return;

        // String.valueOf turns a null audioPath into the text "null", so a save after reset looks
        // for that file and reaches the toast instead of throwing.
        File file = new File(String.valueOf(audioPath));

        if (file.exists()) {
            // The dialog stays open after the callback; closing it is up to the caller.
            callback.onRecorded(audioPath, elapsedMillis);
        } else {
            Toast.makeText(context, "录制文件不存在，请重新录制~", Toast.LENGTH_SHORT).show();
        }
    }

    private void showIdleState() {
        controlsPanel.setVisibility(View.VISIBLE);
        recordButton.setImageResource(R.mipmap.record_ready);
    }

    private void showRecordingState() {
        controlsPanel.setVisibility(View.GONE);
        recordButton.setImageResource(R.mipmap.record_running);
    }

    private void showPausedState() {
        controlsPanel.setVisibility(View.VISIBLE);
        recordButton.setImageResource(R.mipmap.record_pause);
    }

    private void showStoppedState() {
        controlsPanel.setVisibility(View.GONE);
        recordButton.setImageResource(R.mipmap.record_ready);
        elapsedMillis = 0L;
        timeView.setText("00:00");
    }

    public final void startRecording() {
        AudioRecorder recorder = AudioRecorder.getInstance();
        audioPath = RecordingStorage.getAudioDir(context) + System.currentTimeMillis() + ".mp3";

        Log.e("TAG",
                "=========originalAudioPath:" + audioPath);

        recorder.setOutputPath(audioPath);

        // resetElapsed builds the fresh Timer and task that the next schedule call uses, so it has
        // to come first.
        resetElapsed();
        controlsPanel.setVisibility(View.GONE);
        timer.schedule(tickTask, 0, 1000);
        recordState = STATE_RECORDING;
        recorder.start();
    }

    public final void pauseRecording() {
        // The Timer is cancelled, not paused, and elapsedMillis keeps its value. resumeRecording
        // builds a new Timer that counts on from it.
        recordState = STATE_PAUSED;
        if (timer != null) {
            timer.cancel();
        }
        AudioRecorder.getInstance().pause();

        activity.runOnUiThread(this::showPausedState);
    }

    public final void stopRecording() {
        try {
            // Below the minimum nothing changes except a toast: state, timer and recorder keep
            // going, which is how onSaveClick knows to stop. With the defaults, the stop from
            // updateTimer always passes this check.
            if (elapsedMillis >= minDurationMillis) {
                recordState = STATE_IDLE;
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                AudioRecorder.getInstance().stop();
                activity.runOnUiThread(this::showIdleState);
            } else {
                Toast.makeText(context, "录制时间太短了~", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The recorder is resumed with start(). The new schedule has delay 0, so its first tick adds a
     * second right away.
     */
    public final void resumeRecording() {
        AudioRecorder recorder = AudioRecorder.getInstance();
        activity.runOnUiThread(this::showRecordingState);
        createTimerTask();
        timer.schedule(tickTask, 0, 1000);
        recordState = STATE_RECORDING;
        recorder.start();
    }

    public final void resetRecording() {
        try {
            // Discards the recording: the next record tap starts a new file.
            recordState = STATE_IDLE;
            audioPath = null;
            AudioRecorder.getInstance().release();
            activity.runOnUiThread(this::showStoppedState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void resetElapsed() {
        elapsedMillis = 0L;
        createTimerTask();
        recordButton.setImageResource(R.mipmap.record_running);
    }

    /**
     * Timer.run happens on the Timer's own thread. Posting tick to handler keeps every change to
     * elapsedMillis and the label on the handler's thread.
     */
    public final void createTimerTask() {
        if (timer != null) {
            timer.cancel();
        }
        this.timer = new Timer();

        tickTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(this::tick);
            }

            private void tick() {
                elapsedMillis += 1000;
                updateTimer();
            }
        };
    }

    /**
     * At or past the maximum it stops instead of drawing, so the label keeps the previous second:
     * with 60000, tick 59 shows 59000 and tick 60 stops.
     */
    public final void updateTimer() {
        if (elapsedMillis >= maxDurationMillis) {
            stopRecording();
        } else {
            timeView.setText(TimeFormatter.formatElapsed(elapsedMillis));
        }
    }

    public void setCallback(RecordCallback cb) {
        this.callback = cb;
    }

    public interface RecordCallback {
        void onRecorded(String path, long durationMillis);
    }
}
