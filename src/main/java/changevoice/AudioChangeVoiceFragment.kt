/*
 * Lets a user preview and save a recording with a voice effect, a background scene and a tempo and
 * pitch change, each applied by the HMS audio editor SDK. A tap in either effect grid, or the
 * convert button, starts a chain of up to three SDK jobs, where each job's output file is the
 * input of the next. Every job reports to changeSoundListener, and the state field there picks the
 * next job. Intermediate and finished paths are kept in resultCache under keys built from the two
 * selected indexes and the speed and pitch, so a repeated choice is replayed or saved without
 * reprocessing. initAudioEditor must run before any tap, because the SDK objects are lateinit.
 */
package changevoice

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.GridLayoutManager
import app.helper.showShortToastFor
import app.popup.MessageDialog
import app.update2.RemoteConfig
import com.bririvik.bsq.BR
import app.util.DiffCallbacks
import starter.ActivityStarter
import app.util2.IntentUtils
import app.collect.AudioPlayer
import app.collect.AudioTypeUtils
import app.collect.DateFormats
import app.collect.RecordingStorage
import app.collect.TimeFormatter
import app.member.MemberFragment
import account.AccountLib
import base.BaseTabFragment
import binding.BaseBindingAdapter
import binding.ItemClickListener
import com.bririvik.bsq.R
import com.bririvik.bsq.data.bean.SpecialBean
import com.bririvik.bsq.databinding.FragmentAudioChangeVoiceBinding
import com.bririvik.bsq.db.VoiceContDataBase
import com.bririvik.bsq.db.entity.VoiceContEntity
import com.bririvik.bsq.module.login.UserLoginActivity
import com.huawei.hms.audioeditor.common.agc.HAEApplication
import com.huawei.hms.audioeditor.sdk.ChangeSoundCallback
import com.huawei.hms.audioeditor.sdk.ChangeVoiceOption
import com.huawei.hms.audioeditor.sdk.HAEChangeVoiceFile
import com.huawei.hms.audioeditor.sdk.HAESceneFile
import com.huawei.hms.audioeditor.sdk.HAETempoPitch
import index.IndexHolder
import list.ListDiffCallback
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import org.greenrobot.eventbus.EventBus
import app.log.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AudioChangeVoiceFragment :
    BaseTabFragment<FragmentAudioChangeVoiceBinding, AudioChangeVoiceViewModel>() {

    override val isSwipeEnabled: Boolean = false

    /**
     * Koin builds the view model with this fragment's arguments; recordPath, recordDuration and
     * both effect lists are read from it.
     */
    override val viewModel: AudioChangeVoiceViewModel by viewModel { parametersOf(arguments) }

    // 音频增强引擎核心组件
    private lateinit var changeVoiceFile: HAEChangeVoiceFile  // 变声器
    /**
     * setTypeOfFile is set from the selected background item's typeOfFile before each scene job.
     */
    private lateinit var sceneFile: HAESceneFile  // 背景音效
    private lateinit var tempoPitch: HAETempoPitch  // 音速音调

    // 当前选中的变声效果和背景音效索引
    private var strakIndex = 0  // 变声UI效果索引
    /**
     * Index 0 in both grids means no effect: when strakIndex and bgsIndex are both 0, a tap plays
     * the raw recording instead of processing.
     */
    private var bgsIndex = 0    // 背景音效索引
    private lateinit var changeVoiceOption: ChangeVoiceOption  // 变声配置参数
    /**
     * Read only by applyChangeVoice; applyModeWith sets it together with the input path.
     */
    private var applyMode = 0   // 当前应用模式：1=变声  2=背景音效  5=音速音调
    /**
     * 1 = voice job running, 2 = scene job running, 3 = tempo and pitch job running, 0 = idle;
     * onSuccess moves 1 to 2 to 3 to 0, and starting at 2 or 3 skips the earlier jobs.
     */
    private var state = 0       // 处理流程状态机
    /**
     * Set true only by onConvertClick and false by the grid taps, so the final step either saves
     * to the database or just plays.
     */
    private var applying = false // 是否为最终确认应用

    private var loadingDialog: MessageDialog? = null
    private var resultPath: String? = null  // 当前处理结果的临时路径

    private var speed = 1.0F // 音速默认值
    private var pitch = 1.0F // 音调默认值
    /**
     * Two kinds of key: "sound_{strakIndex}_env_{bgsIndex}" holds the output after the voice and
     * scene steps, and that key plus "_{speed}_{pitch}" holds the finished file, e.g.
     * "sound_2_env_3_1.0_1.0" at the default speed and pitch.
     */
    private val resultCache = HashMap<String, String>()  // key=组合参数

    /**
     * Current time in milliseconds as text, renewed by every applyChangeVoice call and passed to
     * the SDK with each job; insertDbData also stores it as the saved entry's name.
     */
    private var timestampTag = ""

    /**
     * 初始化音频引擎，配置API密钥
     */
    private fun initAudioEditor() {
        HAEApplication.getInstance()
            .setApiKey("YOUR_HMS_API_KEY")

        changeVoiceFile = HAEChangeVoiceFile()
        changeVoiceOption = ChangeVoiceOption()
        // Speaker sex stays male; only voiceType changes later, taken from the selected voice
        // item.
        changeVoiceOption.speakerSex = ChangeVoiceOption.SpeakerSex.MALE  // 默认男声
        changeVoiceOption.voiceType = ChangeVoiceOption.VoiceType.SEASONED // 默认老成
        changeVoiceFile.changeVoiceOption(changeVoiceOption)

        sceneFile = HAESceneFile()
        // Scene type 0 until a background runs; each scene job sets the type from the selected
        // item first.
        sceneFile.setTypeOfFile(0)

        tempoPitch = HAETempoPitch()
        // Tempo and pitch are pushed again just before every tempo job, so slider changes made
        // later still take effect.
        tempoPitch.changeTempoAndPitchOfFile(speed, pitch)
    }

    /**
     * 背景音效列表适配器
     */
    private fun setupBgsList() {
        // Four columns; the list comes from the view model, and each item's selected flag drives
        // its highlight.
        binding.bgsRecycleView.layoutManager = GridLayoutManager(activity, 4)
        binding.bgsRecycleView.adapter = BgsAdapter(
            DiffCallbacks.instance.createItemCallback(),
            BgsClickListener()
        ).apply { submitList(viewModel.bgsList) }
    }

    /**
     * 变声效果列表适配器
     */
    private fun setupStrakList() {
        binding.strakRecycleView.layoutManager = GridLayoutManager(activity, 4)
        binding.strakRecycleView.adapter = StrakAdapter(
            DiffCallbacks.instance.createItemCallback(),
            StrakClickListener()
        ).apply { submitList(viewModel.strakList) }
    }

    /**
     * 绑定音速/音调 SeekBar 统一监听
     */
    private fun bindSeekBars() {
        // One listener serves both bars and tells them apart by view id.
        binding.sbSpeed.setOnSeekBarChangeListener(seekBarListener)
        binding.sbPitch.setOnSeekBarChangeListener(seekBarListener)
    }

    /** 统一 SeekBar 变化监听 */
    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
            when (bar?.id) {
                R.id.sb_speed -> {
                    // Linear mapping in steps of 0.05, so progress 20 gives about 1.0; this Float
                    // text is both the label and part of the cache keys.
                    speed = progress * 0.05f
                    binding.tvSpeed.text = speed.toString()
                }
                R.id.sb_pitch -> {
                    // Steps of 0.1, so progress 10 gives a pitch of about 1.0.
                    pitch = progress * 0.1f
                    binding.tvPitch.text = pitch.toString()
                }
            }
        }

        override fun onStartTrackingTouch(bar: SeekBar?) {
        }

        override fun onStopTrackingTouch(bar: SeekBar?) {
            when (bar?.id) {
                R.id.sb_speed -> {
                    // Sets the same values as onProgressChanged without touching the labels.
                    speed = bar.progress * 0.05f
                }
                R.id.sb_pitch -> {
                    pitch = bar.progress * 0.1f
                }
            }
        }
    }

    /**
     * 音频处理回调，处理变声/音效/音调全流程状态
     */
    private val changeSoundListener = object : ChangeSoundCallback {
        override fun onSuccess(path: String?) {
            Logger.instance.log("变声器>>>ChangeSoundCallback onSuccess：$path")
            // Each step writes under the tag of the step started last, so a step of a chain that a
            // later tap replaced is dropped.
            if (path == null || !path.contains(timestampTag)) return
            resultPath = path
            // Key for the current selection, e.g. "sound_2_env_3" for voice item 2 with background
            // item 3.
            val key = "sound_${strakIndex}_env_${bgsIndex}"

            when (state) {
                1 -> {
                    // 变声成功 → 进入背景音效处理
                    if (bgsIndex < viewModel.bgsList.size) {
                        state = 2
                        sceneFile.setTypeOfFile(viewModel.bgsList[bgsIndex].typeOfFile!!)
                        applyModeWith(2, path!!)
                    }
                }

                2 -> {
                    // 音效处理成功 → 进入音调音速处理
                    state = 3
                    // Caching the voice and scene output lets a later speed or pitch change rerun
                    // only the tempo job.
                    resultCache[key] = path!!
                    applyModeWith(5, path)
                }

                3 -> {
                    // 全部处理完成
                    val finalKey = "${key}_${speed}_$pitch"
                    resultCache[finalKey] = path!!
                    try {
                        loadingDialog?.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // Saving only follows onConvertClick; grid taps end in playback.
                    if (applying) {
                        insertDbData(path)
                    } else {
                        startPlayback(path)
                    }
                    // Back to idle, so any further result finds no branch.
                    state = 0
                }
            }
        }

        override fun onCancel() {}
        override fun onFail(code: Int) {
            Logger.instance.log("变声器>>>ChangeSoundCallback onFail：$code")
            // The chain stops here: the loading dialog closes and the user is told.
            activity?.runOnUiThread {
                try {
                    loadingDialog?.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                showShortToastFor("变声失败")
            }
        }

        override fun onProgress(progress: Int) {
            Logger.instance.log("变声器>>>ChangeSoundCallback onProgress：$progress")
        }
    }

    /**
     * 保存到数据库
     */
    private fun insertDbData(path: String) {
        // The insert runs through the view model's execute; on success the activity closes and
        // IndexHolder(2) is posted on EventBus for its subscribers.
        viewModel.execute {
            VoiceContDataBase.instance.voiceContDao.insert(
                VoiceContEntity(
                    id = null,
                    name = timestampTag,
                    path = path,
                    time = DateFormats.formatTime(System.currentTimeMillis()),
                    state = 1
                )
            )
        }.onSuccess {
            activity?.finish()
            EventBus.getDefault().post(IndexHolder(2))
        }.onError {
            showShortToastFor("保存失败")
        }
    }

    /**
     * 开始播放音频
     */
    private fun startPlayback(path: String?) {
        // The menu icon shows pause while playing and play again after stop or completion.
        AudioPlayer.instance.play(path, object : AudioPlayer.PlayerCallback {
            override fun onStart() {
                binding.ivMenuPlay.setImageResource(R.drawable.icon_audio_cvf_pause)
            }

            override fun onStop() {
                binding.ivMenuPlay.setImageResource(R.drawable.icon_audio_cvf_play)
            }

            override fun onComplete() {
                binding.ivMenuPlay.setImageResource(R.drawable.icon_audio_cvf_play)
            }
        })
    }

    /**
     * 背景音效点击（自动预览）
     */
    inner class BgsClickListener : ItemClickListener<SpecialBean> {
        @SuppressLint("NotifyDataSetChanged")
        override fun onItemClick(view: View, data: SpecialBean, position: Int) {
            // Stops the current preview before the selection and processing change; a chain still
            // running for the earlier selection matches no state from here on.
            AudioPlayer.instance.stop()
            state = 0
            bgsIndex = position
            viewModel.bgsList.forEachIndexed { index, item -> item.selected = index == position }
            binding.bgsRecycleView.adapter?.notifyDataSetChanged()

            if (strakIndex == 0 && bgsIndex == 0) {
                startPlayback(viewModel.recordPath)
                return
            }

            // Three cases, cheapest first: a finished file for this selection, speed and pitch is
            // played; else a cached voice and scene file needs only the tempo job; else the chain
            // restarts from the raw recording.
            val key = "sound_${strakIndex}_env_${bgsIndex}"
            val speedKey = "${key}_${speed}_$pitch"
            val cachedBase = resultCache[key]
            val cachedFull = resultCache[speedKey]

            if (AudioTypeUtils.isNotEmpty(cachedFull)) {
                startPlayback(cachedFull)
            } else if (AudioTypeUtils.isEmpty(cachedFull) && AudioTypeUtils.isNotEmpty(cachedBase)) {
                // Starting at the tempo step shows no loading dialog, since only a voice job opens
                // it.
                state = 3
                applying = false
                applyModeWith(5, cachedBase)
            } else {
                // With no voice effect selected the voice job is skipped and the chain begins with
                // the scene job.
                if (strakIndex == 0) {
                    state = 2
                    applying = false
                    sceneFile.setTypeOfFile(viewModel.bgsList[bgsIndex].typeOfFile!!)
                    applyModeWith(2, viewModel.recordPath)
                } else {
                    // The voice type comes from the currently selected voice item, since
                    // processing restarts from the raw recording.
                    changeVoiceOption.voiceType = viewModel.strakList[strakIndex].voiceType
                    changeVoiceFile.changeVoiceOption(changeVoiceOption)
                    state = 1
                    applying = false
                    applyModeWith(1, viewModel.recordPath)
                }
            }
        }
    }

    /**
     * 变声效果点击（自动预览）
     */
    inner class StrakClickListener : ItemClickListener<SpecialBean> {
        @SuppressLint("NotifyDataSetChanged")
        override fun onItemClick(view: View, data: SpecialBean, position: Int) {
            AudioPlayer.instance.stop()
            state = 0
            strakIndex = position
            viewModel.strakList.forEachIndexed { index, item -> item.selected = index == position }
            binding.strakRecycleView.adapter?.notifyDataSetChanged()

            if (strakIndex == 0 && bgsIndex == 0) {
                startPlayback(viewModel.recordPath)
                return
            }

            val key = "sound_${strakIndex}_env_${bgsIndex}"
            val speedKey = "${key}_${speed}_$pitch"
            val cachedBase = resultCache[key]
            val cachedFull = resultCache[speedKey]

            if (AudioTypeUtils.isNotEmpty(cachedFull)) {
                startPlayback(cachedFull)
            } else if (AudioTypeUtils.isEmpty(cachedFull) && AudioTypeUtils.isNotEmpty(cachedBase)) {
                state = 3
                applying = false
                applyModeWith(5, cachedBase)
            } else {
                // The tapped item supplies the voice type.
                changeVoiceOption.voiceType = data.voiceType
                changeVoiceFile.changeVoiceOption(changeVoiceOption)
                // With background 0 the scene job is skipped: once the voice job finishes, the
                // state-2 branch of onSuccess caches its output and runs the tempo job.
                state = if (bgsIndex == 0) 2 else 1
                applying = false
                applyModeWith(1, viewModel.recordPath)
            }
        }
    }

    // ==================
    // 点击事件
    // ==================
    fun onNavigateClick(view: View) {
        IntentUtils.cancelActivity(this)
    }

    fun onPlayClick(view: View) {
        // Always plays the unprocessed recording, whatever is selected.
        AudioPlayer.instance.play(viewModel.recordPath, object : AudioPlayer.PlayerCallback {
            override fun onStart() {
                binding.ivMenuPlay.setImageResource(R.drawable.icon_audio_cvf_pause)
            }

            override fun onStop() {
                binding.ivMenuPlay.setImageResource(R.drawable.icon_audio_cvf_play)
            }

            override fun onComplete() {
                binding.ivMenuPlay.setImageResource(R.drawable.icon_audio_cvf_play)
            }
        })
    }

    fun onTabFirstClick(view: View) {
        // Sets the view model's applyModeData, which is separate from the applyMode field used for
        // SDK jobs.
        viewModel.applyModeData.value = 1
    }

    fun onTabSecondClick(view: View) {
        viewModel.applyModeData.value = 0
    }

    fun onBackClick(view: View) {
        activity?.finish()
    }

    fun onConvertClick(view: View) {
        // Checks run in order: signed in, then active membership (skipped while the promotion
        // switch is on), then a recording exists.
        if (AccountLib.instance.getUser(requireContext()) == null) {
            showShortToastFor("请先登录~")
            UserLoginActivity.launch(this)
            return
        }
        if (!AccountLib.instance.isUserActive(requireContext()) &&
            !RemoteConfig.isPromotionEnabled()) {
            showShortToastFor("请开通会员~")
            MemberFragment.navigate(this, Bundle().apply {
                putInt("intent_look_member_type", 0)
            })
            return
        }
        if (AudioTypeUtils.isEmpty(viewModel.recordPath)) {
            showShortToastFor("请先开始录音!~")
            return
        }

        // A finished preview with matching selection, speed and pitch is saved directly; otherwise
        // the full chain runs with applying set, so its last step inserts instead of playing.
        val speedKey = "sound_${strakIndex}_env_${bgsIndex}_${speed}_$pitch"
        val cached = resultCache[speedKey]

        if (AudioTypeUtils.isNotEmpty(cached)) {
            cached?.let { insertDbData(it) }
        } else {
            // The save chain always starts with the voice job, even at index 0, so voice, scene
            // and tempo jobs all run.
            state = 1
            applying = true
            if (strakIndex < viewModel.strakList.size) {
                changeVoiceOption.voiceType = viewModel.strakList[strakIndex].voiceType
                changeVoiceFile.changeVoiceOption(changeVoiceOption)
                state = 1
                applyModeWith(1, viewModel.recordPath)
            }
        }
    }

    // ==================
    // 生命周期
    // ==================
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        QMUIStatusBarHelper.translucent(activity)
        QMUIStatusBarHelper.setStatusBarLightMode(activity)

        // Exposes this fragment and the view model to the layout as page and viewModel, with this
        // fragment as the lifecycle owner.
        binding.lifecycleOwner = this
        binding.page = this
        binding.viewModel = viewModel
        // Top padding equal to the status bar height, since the bar is made translucent above the
        // content.
        binding.layoutCont.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(activity), 0, 0)

        binding.tvRecordTime.text = TimeFormatter.format(viewModel.recordDuration)
        binding.tvSpeed.text = speed.toString()
        binding.tvPitch.text = pitch.toString()

        // Engine setup comes before the grids are filled, so no tap can reach the lateinit SDK
        // objects first.
        initAudioEditor()
        bindSeekBars()
        setupStrakList()
        setupBgsList()
    }

    override fun onDestroy() {
        // Stops any preview before the fragment is destroyed.
        AudioPlayer.instance.stop()
        super.onDestroy()
    }

    private fun applyChangeVoice(path: String) {
        // A fresh tag for every job, including each step of one chain.
        timestampTag = "${System.currentTimeMillis()}"
        // The dialog is created once and reused by later chains.
        if (loadingDialog == null) {
            loadingDialog = MessageDialog.newInstance("变声中")
        }

        when (applyMode) {
            1 -> {
                // Only a voice job shows the dialog; scene and tempo jobs of the same chain run
                // while it stays open.
                loadingDialog?.setDialogCancelable(true)?.show(childFragmentManager, MessageDialog::class.java.name)
                changeVoiceFile.changeVoiceOption(changeVoiceOption)
                // Output goes to the recording storage's audio directory, with timestampTag and
                // the shared callback.
                changeVoiceFile.applyAudioFile(path, RecordingStorage.getAudioDir(activity), timestampTag, changeSoundListener)
            }

            2 -> sceneFile.applyAudioFile(path, RecordingStorage.getAudioDir(activity), timestampTag, changeSoundListener)
            5 -> {
                tempoPitch.changeTempoAndPitchOfFile(speed, pitch)
                tempoPitch.applyAudioFile(path, RecordingStorage.getAudioDir(activity), timestampTag, changeSoundListener)
            }
        }
    }

    private fun applyModeWith(mode: Int, path: String?) {
        applyMode = mode
        // The path must be non-null here; a null recordPath throws before any job starts.
        applyChangeVoice(path!!)
    }

    // ==================
    // 列表 Adapter
    // ==================
    class StrakAdapter(
        diffCallback: ListDiffCallback<SpecialBean>,
        itemClickListener: ItemClickListener<SpecialBean>
    ) : BaseBindingAdapter<SpecialBean>(diffCallback, BR.viewModel, itemClickListener = itemClickListener) {
        /**
         * Both adapters use the same item layout and bind each item to the layout's viewModel
         * variable.
         */
        override fun getLayoutId(viewType: Int) = R.layout.item_audio_change_voice_effect
    }

    class BgsAdapter(
        diffCallback: ListDiffCallback<SpecialBean>,
        itemClickListener: ItemClickListener<SpecialBean>
    ) : BaseBindingAdapter<SpecialBean>(diffCallback, BR.viewModel, itemClickListener = itemClickListener) {
        override fun getLayoutId(viewType: Int) = R.layout.item_audio_change_voice_effect
    }

    // ==================
    // 静态启动
    // ==================
    companion object {
        /**
         * Starts this fragment's class through ActivityStarter with the given caller, bundle and
         * request code.
         */
        fun launch(any: Any, bundle: Bundle?, requestCode: Int) {
            ActivityStarter.with(any)
                .withBundle(bundle)
                .requestCode(requestCode)
                .start(AudioChangeVoiceFragment::class.java)
        }
    }
}
