/*
 * Applies voice and environment effects to a recorded file in a floating panel and previews the
 * results. One four-column grid adapter shows either the sound list or the environment list, and
 * soundTabActive routes each item click to the matching handler. A handler either plays a cached
 * result or starts a chain of up to three passes: voice change, scene, then tempo and pitch.
 * Before starting, it sets stage and the chain selection; soundCallback then starts each next pass
 * on success and stores results in envCache.
 */
package com.bririvik.bsq.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bririvik.bsq.R;
import com.bririvik.bsq.data.bean.SpecialBean;
import com.huawei.hms.audioeditor.sdk.ChangeSoundCallback;
import com.huawei.hms.audioeditor.sdk.ChangeVoiceOption;
import com.huawei.hms.audioeditor.sdk.HAEChangeVoiceFile;
import com.huawei.hms.audioeditor.sdk.HAESceneFile;
import com.huawei.hms.audioeditor.sdk.HAETempoPitch;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.collect.AudioPlayer;
import app.collect.AudioTypeUtils;
import app.collect.DimensionUtils;
import app.collect.RecordingStorage;

import app.adapter.SpecialAdapter;

import changevoice.SpecialRepository;

import app.log.Logger;

public class MyFloatWhineView extends LinearLayout {

    public ImageView arrowView;
    public LinearLayout soundTab, envTab;
    public TextView soundTabText, envTabText;
    public ImageView soundIndicator, envIndicator;
    public RecyclerView effectRecycler;
    public SpecialAdapter effectAdapter;
    public Context context;
    public LayoutInflater inflater;
    public View rootView;
    public SpecialRepository specialRepository;
    /**
     * Loaded from SpecialRepository on first need and kept; the selection flags are stored on its
     * items.
     */
    public List<SpecialBean> soundList;
    /**
     * Loaded only by the first environment tab click. selectedEnv becomes non-zero only through an
     * environment item click, so every path that reads this list (stage 1 in the callback, the
     * scene-only branch) runs after it is loaded.
     */
    public List<SpecialBean> envList;
    // generated files keyed by the sound/env selection (plus tempo and pitch for final results)
    public Map<String, String> envCache = new HashMap<>();
    /**
     * Index 0 is handled as no effect. With both at 0 the recording plays unchanged, an
     * environment of 0 skips the scene pass, and a sound of 0 skips the voice pass when the choice
     * comes from the environment tab.
     */
    public int selectedSound = 0;
    public int selectedEnv = 0;
    public String recordFilePath;
    /**
     * Chooses which handler soundItemListener calls; it is set by the tab clicks and by
     * resetState.
     */
    public boolean soundTabActive = true;

    /**
     * Before each selection is handled, the stop action is broadcast with the recording path. This
     * one listener serves both tabs because they share effectAdapter.
     */
    public k4.a.f_2 soundItemListener = new k4.a.f_2() {
        @Override
        public void a(k4.a adapter, View view, int position) {
            Intent intent = new Intent("com.shem.vcs.app.view.action_stop_audio");
            intent.putExtra("path", recordFilePath);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.sendBroadcast(intent);
            if (soundTabActive) {
                onSoundSelected(adapter, view, position);
            } else {
                onEnvSelected(adapter, view, position);
            }
        }
    };

    /**
     * Order matters here. The repository must exist before setupViews loads the sound list, and
     * the views must exist before bindTabListeners attaches to them. The listener and callback
     * fields are already set, because field initializers run before this constructor body.
     */
    public final void init(Context ctx) {
        this.context = ctx;
        inflater = LayoutInflater.from(ctx);
        rootView = inflater.inflate(R.layout.layout_float_my_whine, null);
        addView(rootView);

        specialRepository = new SpecialRepository();

        initVoiceEngine();
        setupViews();
        bindTabListeners();
        setupExtras();
    }

    public final void setupExtras() {

    }

    public final void setupViews() {
        arrowView = rootView.findViewById(R.id.arrow_right);
        soundTab = rootView.findViewById(R.id.ll_sound);
        envTab = rootView.findViewById(R.id.ll_env);
        soundTabText = rootView.findViewById(R.id.tv_tab_left);
        envTabText = rootView.findViewById(R.id.tv_tab_right);
        soundIndicator = rootView.findViewById(R.id.iv_tab_left);
        envIndicator = rootView.findViewById(R.id.iv_tab_right);
        effectRecycler = rootView.findViewById(R.id.rv_list);
        // Four items per row.
        effectRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        if (effectAdapter == null) {
            effectAdapter = new SpecialAdapter();
        }
        effectRecycler.setAdapter(effectAdapter);

        if (soundList == null || soundList.size() == 0) {
            soundList = specialRepository.getSoundList(context);
        }
        // The sound list is shown first, which matches soundTabActive starting as true.
        effectAdapter.K(soundList);

        effectAdapter.M(soundItemListener);
    }

    public final void bindTabListeners() {
        soundTab.setOnClickListener(tabClickListener);
        envTab.setOnClickListener(tabClickListener);
    }

    public View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.ll_sound) {
                soundTabActive = true;
                selectTab(0);
                if (soundList == null || soundList.size() == 0) {
                    soundList = specialRepository.getSoundList(context);
                }
                // Selection flags are restored from selectedSound before the list is shown, so the
                // highlight survives a tab switch.
                for (int i = 0; i < soundList.size(); i++)
                    soundList.get(i).setSelected(i == selectedSound);
                effectAdapter.K(soundList);
            } else if (id == R.id.ll_env) {
                soundTabActive = false;
                selectTab(1);
                if (envList == null || envList.size() == 0) {
                    envList = specialRepository.getEnvList(context);
                }
                for (int i = 0; i < envList.size(); i++)
                    envList.get(i).setSelected(i == selectedEnv);
                effectAdapter.K(envList);
            }
        }
    };

    public HAEChangeVoiceFile voiceFile;
    public ChangeVoiceOption voiceOption;
    public HAESceneFile sceneFile;
    public HAETempoPitch tempoPitch;
    /**
     * The mode picks the engine in applyVoiceEffect. MODE_TEMPO_PITCH runs the tempo/pitch pass.
     */
    private static final int MODE_SOUND = 1;
    private static final int MODE_ENV = 2;
    private static final int MODE_TEMPO_PITCH = 5;
    /**
     * Set by startGeneration right before applyVoiceEffect reads it; the initial 0 matches no
     * mode.
     */
    public int generateMode = 0;
    /**
     * Both values go into the final cache key. At 1.0 they add "_1.0_1.0", as in
     * "sound_2_env_1_1.0_1.0".
     */
    public float tempoValue = 1.0f;
    public float pitchValue = 1.0f;

    /**
     * Sets a default speaker and voice type. Before each voice pass, the selection handlers
     * replace the voice type with the chosen item's.
     */
    public final void initVoiceEngine() {
        voiceFile = new HAEChangeVoiceFile();
        voiceOption = new ChangeVoiceOption();
        voiceOption.setSpeakerSex(ChangeVoiceOption.SpeakerSex.MALE);
        voiceOption.setVoiceType(ChangeVoiceOption.VoiceType.SEASONED);
        voiceFile.changeVoiceOption(voiceOption);
        sceneFile = new HAESceneFile();
        sceneFile.setTypeOfFile(0);
        tempoPitch = new HAETempoPitch();
        tempoPitch.changeTempoAndPitchOfFile(tempoValue, pitchValue);
    }

    /**
     * Replaced with the current time in milliseconds at the start of each pass, and handed to the
     * engine with that pass.
     */
    public String taskId = "";
    /**
     * 0 means idle. A selection handler sets 1, 2 or 3 to choose where the chain starts, and
     * onSuccess advances it.
     */
    public int stage = 0;
    /**
     * The selection the running chain was started for; its results are cached under it.
     */
    public int chainSound = 0;
    public int chainEnv = 0;

    public ChangeSoundCallback soundCallback = new ChangeSoundCallback() {
        @Override
        public void onProgress(int progress) {
            Logger.e("变声器>>>ChangeSoundCallback onProgress：" + progress);
        }

        @Override
        public void onSuccess(String outPath) {
            Logger.e("变声器>>>ChangeSoundCallback onSuccess：" + outPath);
            // Each pass writes under the task id of the pass started last, so a pass that a later
            // pass replaced is dropped.
            if (outPath == null || !outPath.contains(taskId)) {
                return;
            }
            // The key uses the selection the chain was started for, for example "sound_2_env_1".
            String baseKey = "sound_" + chainSound + "_env_" + chainEnv;
            // stage 1: voice changed, apply scene next; stage 2: scene applied, apply tempo/pitch next; stage 3: done
            if (stage == 1) {
                stage = 2;
                // The scene type comes from chainEnv, not selectedEnv, so a selection changed
                // mid-chain does not mix into this result.
                sceneFile.setTypeOfFile(envList.get(chainEnv).getTypeOfFile());
                startGeneration(MODE_ENV, outPath);
            } else if (stage == 2) {
                stage = 3;
                // The intermediate file is cached so the cached-base branch of the selection
                // handlers can later start from the tempo/pitch pass alone.
                envCache.put(baseKey, outPath);
                startGeneration(MODE_TEMPO_PITCH, outPath);
            } else if (stage == 3) {
                envCache.put(baseKey + "_" + tempoValue + "_" + pitchValue, outPath);
                Intent intent = new Intent("com.shem.vcs.app.view.action_generate_complate");
                intent.putExtra("path", outPath);
                // Only the final pass broadcasts completion with the result path, and stage then
                // returns to idle.
                context.sendBroadcast(intent);
                stage = 0;
            }
        }

        @Override
        public void onFail(int errCode) {
            // A failure only logs. stage is not reset, and the next selection that starts a chain
            // sets it again.
            Logger.e("变声器>>>ChangeSoundCallback onFail：" + errCode);
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * The mode must be stored before applyVoiceEffect, which reads it. The broadcast with the
     * source path is sent before each pass starts.
     */
    public final void startGeneration(int mode, String sourcePath) {
        generateMode = mode;
        Intent intent = new Intent("com.shem.vcs.app.view.action_generate_audio");
        intent.putExtra("path", sourcePath);
        context.sendBroadcast(intent);
        applyVoiceEffect(sourcePath);
    }

    public final void playPreview(String path) {
        // The shared player is stopped first so only one preview plays at a time; its callbacks do
        // nothing.
        AudioPlayer player = AudioPlayer.getInstance();
        player.stop();
        player.play(path, new AudioPlayer.PlayerCallback() {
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

    public final void applyVoiceEffect(String inputPath) {
        // taskId is renewed before the engine call, so it is current when this pass reports back.
        taskId = "" + System.currentTimeMillis();
        if (generateMode == MODE_SOUND) {
            voiceFile.changeVoiceOption(voiceOption);
            voiceFile.applyAudioFile(inputPath, RecordingStorage.getAudioDir(context), taskId, soundCallback);
        } else if (generateMode == MODE_ENV) {
            sceneFile.applyAudioFile(inputPath, RecordingStorage.getAudioDir(context), taskId, soundCallback);
        } else if (generateMode == MODE_TEMPO_PITCH) {
            // The current tempo and pitch fields are applied again on each run, so the result
            // matches the key cached at stage 3.
            tempoPitch.changeTempoAndPitchOfFile(tempoValue, pitchValue);
            tempoPitch.applyAudioFile(inputPath, RecordingStorage.getAudioDir(context), taskId, soundCallback);
        }
    }

    public MyFloatWhineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The cache keys do not include the recording path, so clearing them stops results made from
     * an earlier recording from being reused. The sound tab is then shown with item 0 selected.
     */
    public void resetState() {
        if (envCache != null && !envCache.isEmpty()) {
            envCache.clear();
        }
        selectedSound = 0;
        selectedEnv = 0;
        soundTabActive = true;
        selectTab(0);
        if (soundList == null || soundList.size() == 0) {
            soundList = specialRepository.getSoundList(context);
        }
        for (int i = 0; i < soundList.size(); i++)
            soundList.get(i).setSelected(i == selectedSound);
        effectAdapter.K(soundList);
    }

    /**
     * Worked example: choosing sound 2 with environment 0 and an empty cache sets stage 2 and runs
     * the voice pass on the recording. Its success caches "sound_2_env_0" and runs tempo/pitch.
     * That success caches "sound_2_env_0_1.0_1.0" and broadcasts completion. The same choice later
     * plays that file directly.
     */
    public final void onSoundSelected(k4.a adapter, View view, int position) {
        SpecialBean sound = (SpecialBean) adapter.getItem(position);
        selectedSound = position;
        // Only the clicked position keeps its selected flag, and the list is then passed back to
        // effectAdapter.
        List items = adapter.m();
        for (int i = 0; i < items.size(); i++)
            ((SpecialBean) items.get(i)).setSelected(i == position);
        effectAdapter.K(items);
        if (selectedSound == 0 && selectedEnv == 0) {
            playPreview(recordFilePath);
        } else {
            String baseKey = "sound_" + selectedSound + "_env_" + selectedEnv;
            String fullKey = baseKey + "_" + tempoValue + "_" + pitchValue;
            String cachedBase = envCache.get(baseKey);
            String cachedFull = envCache.get(fullKey);
            // The lookup order is the finished result first, then the intermediate one, else a new
            // chain from the recording. A new chain needs a non-null item; a null item starts
            // nothing.
            if (AudioTypeUtils.isNotEmpty(cachedFull)) {
                playPreview(cachedFull);
            } else if (AudioTypeUtils.isEmpty(cachedFull) && AudioTypeUtils.isNotEmpty(cachedBase)) {
                stage = 3;
                chainSound = selectedSound;
                chainEnv = selectedEnv;
                startGeneration(MODE_TEMPO_PITCH, cachedBase);
            } else if (sound != null) {
                // The chosen item's voice type replaces the current one before the voice pass.
                voiceOption.setVoiceType(sound.getVoiceType());
                voiceFile.changeVoiceOption(voiceOption);
                if (selectedEnv == 0) {
                    stage = 2;
                } else {
                    stage = 1;
                }
                chainSound = selectedSound;
                chainEnv = selectedEnv;
                startGeneration(MODE_SOUND, recordFilePath);
            }
        }
    }

    public final void onEnvSelected(k4.a adapter, View view, int position) {
        // soundList is loaded in setupViews, so it exists here. Its item at selectedSound supplies
        // the voice type if a voice pass is needed.
        SpecialBean sound = soundList.get(selectedSound);
        selectedEnv = position;
        List items = adapter.m();
        for (int i = 0; i < items.size(); i++)
            ((SpecialBean) items.get(i)).setSelected(i == position);
        effectAdapter.K(items);
        if (selectedSound == 0 && selectedEnv == 0) {
            playPreview(recordFilePath);
        } else {
            String baseKey = "sound_" + selectedSound + "_env_" + selectedEnv;
            String fullKey = baseKey + "_" + tempoValue + "_" + pitchValue;
            String cachedBase = envCache.get(baseKey);
            String cachedFull = envCache.get(fullKey);
            if (AudioTypeUtils.isNotEmpty(cachedFull)) {
                playPreview(cachedFull);
            } else if (AudioTypeUtils.isEmpty(cachedFull) && AudioTypeUtils.isNotEmpty(cachedBase)) {
                stage = 3;
                chainSound = selectedSound;
                chainEnv = selectedEnv;
                startGeneration(MODE_TEMPO_PITCH, cachedBase);
            } else if (selectedSound == 0) {
                // With sound 0 the voice pass is skipped. For example, environment 3 sets that
                // scene type and starts at stage 2 from the recording, and "sound_0_env_3" is
                // cached when the scene pass succeeds.
                stage = 2;
                chainSound = selectedSound;
                chainEnv = selectedEnv;
                sceneFile.setTypeOfFile(envList.get(selectedEnv).getTypeOfFile());
                startGeneration(MODE_ENV, recordFilePath);
            } else if (sound != null) {
                // Any other sound runs all three passes, starting at stage 1 with the voice pass.
                voiceOption.setVoiceType(sound.getVoiceType());
                voiceFile.changeVoiceOption(voiceOption);
                stage = 1;
                chainSound = selectedSound;
                chainEnv = selectedEnv;
                startGeneration(MODE_SOUND, recordFilePath);
            }
        }
    }

    /**
     * 0 picks the sound tab and any other value picks the environment tab; only colours and
     * indicators change here.
     */
    public final void selectTab(int position) {
        if (position == 0) {
            soundTabText.setTextColor(Color.parseColor("#ffffff"));
            envTabText.setTextColor(Color.parseColor("#FF808A94"));
            soundIndicator.setVisibility(VISIBLE);
            envIndicator.setVisibility(INVISIBLE);
        } else {
            envTabText.setTextColor(Color.parseColor("#ffffff"));
            soundTabText.setTextColor(Color.parseColor("#FF808A94"));
            envIndicator.setVisibility(VISIBLE);
            soundIndicator.setVisibility(INVISIBLE);
        }
    }

    /**
     * Each call builds new params that set only the arrow's left margin, converted from dp and
     * chosen by dock side.
     */
    public void setViewRight(boolean dockedRight) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (dockedRight) {
            layoutParams.setMargins(DimensionUtils.dpToPx(context, 91.0f), 0, 0, 0);
        } else {
            layoutParams.setMargins(DimensionUtils.dpToPx(context, 151.0f), 0, 0, 0);
        }
        arrowView.setLayoutParams(layoutParams);
    }

    public MyFloatWhineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The source of every chain that starts from the recording, and the file played when no effect
     * is selected; it stays null until this is called.
     */
    public void setRecordFilePath(String path) {
        recordFilePath = path;
    }
}
