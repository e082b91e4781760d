/*
 * Runs a text-to-speech screen on the HMS audio editor dubbing engine. The user types or pastes up
 * to 500 characters, picks a speaker from a grid and sets speed and volume with two seek bars.
 * Tapping a speaker synthesizes a preview with that speaker. The speak button first checks login,
 * membership, text, speaker and permissions, then runs the same engine in free-text mode. Both
 * paths share one engine that is rebuilt through ensureEngine and buildConfig. The flags
 * isCustomSpeaker and isFreeText decide how the engine callback handles its events: PCM chunks are
 * written per task id and turned into a WAV file, and in free-text mode that file is saved as a
 * database row before the activity finishes.
 */
package changevoice

import android.Manifest
import android.media.AudioFormat
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.SeekBar
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.bririvik.bsq.BR
import com.bririvik.bsq.R
import com.bririvik.bsq.data.bean.CustomSpeakerBean
import com.bririvik.bsq.data.bean.TextToSpeechStyleBean
import com.bririvik.bsq.databinding.FragmentTextChangeVoiceBinding
import com.bririvik.bsq.db.VoiceContDataBase
import com.bririvik.bsq.db.entity.VoiceContEntity
import com.bririvik.bsq.module.login.UserLoginActivity
import com.huawei.hms.audioeditor.common.agc.HAEApplication
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingAudioInfo
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingCallback
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingConfig
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingEngine
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingError
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingSpeaker
import com.huawei.hms.audioeditor.sdk.engine.dubbing.HAEAiDubbingWarn
import app.util.DiffCallbacks
import starter.ActivityStarter
import app.popup.ConfirmDialog
import app.popup.MessageDialog
import app.helper.showShortToastFor
import app.member.MemberFragment
import app.collect.AudioConverter
import app.collect.AudioTypeUtils
import app.collect.DateFormats
import app.collect.FileUtils
import app.collect.RecordingStorage
import org.greenrobot.eventbus.EventBus
import app.log.Logger
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import app.update2.RemoteConfig
import app.base.ui.BaseTabFragment
import binding.BaseBindingAdapter
import binding.ItemClickListener
import index.IndexHolder
import list.ListDiffCallback
import account.AccountHelper
import com.github.dfqin.grantor.PermissionListener
import com.github.dfqin.grantor.PermissionsUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment that owns the dubbing engine, the speaker grid, the text editor and the synthesis
 * settings. The engine is created in onActivityCreated and stopped in onDestroy.
 */
class TextChangeVoiceFragment :
    BaseTabFragment<FragmentTextChangeVoiceBinding, TextChangeVoiceViewModel>() {
    /**
     * Returning false tells the base tab fragment not to add its top bar. The layout brings its
     * own header, whose left image closes the activity.
     */
    override fun hasTopBar(): Boolean {
        return false
    }

    /**
     * The view model is supplied by Koin. Here it only runs the database insert through execute
     * and is bound to the layout.
     */
    override val viewModel: TextChangeVoiceViewModel by viewModel()


    /**
     * Null after stopEngine. ensureEngine creates a new engine on the next synthesis, so every
     * path that calls speak goes through ensureEngine first.
     */
    private var engine: HAEAiDubbingEngine? = null
    /**
     * Filled from the engine in initEngine. The first entry becomes the default selectedLanguage.
     */
    private var languageCodes: List<String> = ArrayList()
    private var languageDescriptions: List<String> = ArrayList()
    private var speakers: List<HAEAiDubbingSpeaker>? = null
    private var selectedLanguage: String = ""
    private var selectedLanguageDesc: String = ""
    private var isLowLatency: Boolean = false
    /**
     * Cleared in initSpeakerList and not otherwise filled in this file.
     */
    private var styles = ArrayList<TextToSpeechStyleBean>()
    /**
     * Maps each task id returned by speak to the text it was asked to synthesize.
     */
    private var taskTexts = HashMap<String, String>()
    /**
     * Holds the WAV path returned by the converter at event 7. In free-text mode it becomes the
     * path column of the saved row.
     */
    private var audioFilePath = ""
    private var isFreeText: Boolean = false
    /**
     * Bit set recomputed by buildConfig and passed to speak: 1 for low latency, 2 for free text, 4
     * for custom speaker.
     */
    private var configFlags: Int = 0

    /**
     * One dialog instance is reused by both synthesis paths. Each path shows it after calling
     * speak, and the callback dismisses it from whichever event ends that path.
     */
    private val waitDialog = MessageDialog.newInstance("合成中")
    /**
     * Engine callback, registered again by ensureEngine every time the engine is created or
     * updated. It writes audio chunks, reacts to events 6 and 7, and forwards errors and speaker
     * updates.
     */
    private val dubbingCallback: HAEAiDubbingCallback = object : HAEAiDubbingCallback {
        override fun onAudioAvailable(
            taskId: String?,
            audioInfo: HAEAiDubbingAudioInfo?,
            offset: Int,
            range: Pair<Int, Int>?,
            bundle: Bundle?
        ) {
            // Every chunk of a task goes to the same path: the audio directory plus the task id
            // plus ".pcm". This is the file event 7 later converts.
            val pcmPath = buildAudioPath(taskId!!, ".pcm")
            FileUtils.writeBytesToFile(audioInfo!!.audioData, pcmPath, true)
        }

        override fun onError(taskId: String?, error: HAEAiDubbingError?) {
            // On any error the engine is released and the wait dialog is closed on the UI thread
            // before the message is shown, so the next synthesis starts with a fresh engine.
            stopEngine()
            activity?.runOnUiThread { waitDialog.dismiss() }
            showError(error)
        }

        override fun onEvent(taskId: String?, eventType: Int, bundle: Bundle?) {
            Log.e("TAG", "taskId：$taskId")
            Log.e("TAG", "eventID：$eventType")
            if (eventType == 6) {
                // The dialog closes here only on the preview path, on the main thread after it was
                // shown. The free-text path closes it at event 7, just before saving.
                if (isCustomSpeaker == false && isFreeText == false) {
                    activity?.runOnUiThread { waitDialog.dismiss() }
                }
            }
            // 7: PCM 数据已写完，转换为 WAV
            if (eventType == 7) {
                try {
                    val pcmPath = buildAudioPath(taskId!!, ".pcm")
                    val wavPath = buildAudioPath(taskId, ".wav")
                    // The PCM file is wrapped as 16000 Hz, mono, 16-bit WAV. These values must
                    // match the format the engine wrote, or the output plays at the wrong speed or
                    // pitch.
                    audioFilePath = AudioConverter.convertWaveFile(pcmPath, wavPath, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
                    //混音如果已完成后关闭
                    if (isCustomSpeaker == false && isFreeText == false) {
                        activity?.runOnUiThread { waitDialog.dismiss() }
                        stopEngine()
                    }

                    //自由文本转语音
                    if (isFreeText == true) {
                        try {
                            // Wrapped in try because this branch does not switch to the UI thread
                            // before dismissing.
                            waitDialog.dismiss()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        viewModel.execute {
                            // Saves the whole editor text as the row name, with state 1 and the
                            // current time formatted by DateFormats. The id is left null.
                            VoiceContDataBase.getInstance().getVoiceContDao()
                                .insert(
                                    VoiceContEntity(
                                        id = null,
                                        name = binding.editCont.text.toString(),
                                        path = audioFilePath,
                                        time = DateFormats.formatTime(System.currentTimeMillis()),
                                        state = 1
                                    )
                                )
                        }.onSuccess {
                            // After the row is stored, an IndexHolder(2) event is posted and the
                            // hosting activity is closed. On failure the screen stays open and a
                            // toast is shown instead.
                            EventBus.getDefault().post(IndexHolder(2))
                            activity?.finish()

                        }.onError {
                            showShortToastFor("保存失败")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        override fun onWarn(taskId: String?, warn: HAEAiDubbingWarn?) {
        }

        override fun onSpeakerUpdate(
            speakers: List<HAEAiDubbingSpeaker>?,
            downloadedSpeakers: List<String>?,
            storedSpeakers: List<String>?
        ) {
            Logger.d("=====onSpeakerUpdate=========")
            (binding.recyclerView.adapter as BaseBindingAdapter<CustomSpeakerBean>).submitList(speakers.toSpeakerBeans())
        }

        override fun onRangeStart(taskId: String?, start: Int, end: Int) {
        }
    }

    /**
     * Mode flags read by the callback. speakWithSpeaker sets both to false, and speakText sets
     * both to true.
     */
    private var isCustomSpeaker = true
    /**
     * Defaults shown in the labels at start. Speed matches speed-bar progress 50 (50 + 50), and
     * volume matches volume-bar progress 30 (30 + 90).
     */
    private var speed: Int = 100
    private var volume: Int = 120
    /**
     * Stays -1 until a speaker is tapped. speakWithSpeaker then sets it from the speaker name, and
     * buildConfig passes it to setType.
     */
    private var speakerType: Int = -1
    /**
     * An empty value means no speaker has been tapped yet, and onSpeakClick refuses to synthesize.
     * The free-text path therefore reuses the speakerType chosen by the last preview.
     */
    private var speakerDesc = ""

    /**
     * Click handler bound from the layout. It asks for confirmation before the editor text is
     * cleared.
     */
    @SuppressLint("SetTextI18n")
    fun showClearDialog(view: View) {
        val dialog = ConfirmDialog.newInstance("温馨提示", "是否清空输入的内容？", "取消", "删除")
        dialog.setMargin(45).setDialogCancelable(false).show(childFragmentManager,
            ConfirmDialog::class.java.name)
        dialog.setOnDialogClickListener { view ->
            onClearConfirmed(dialog, view)
        }
    }


    companion object {
        /**
         * Starts this screen through ActivityStarter, passing the optional bundle along.
         */
        fun launch(any: Any, bundle: Bundle? = null) {
            ActivityStarter.with(any).withBundle(bundle).start(TextChangeVoiceFragment::class.java)
        }


        /**
         * Checked before both the preview and the free-text synthesis. If any is missing, the full
         * set is requested.
         */
        private val REQUIRED_PERMISSIONS = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
        )
    }

    /**
     * Only the confirm button clears the text and resets the counter to 0/500. Any click closes
     * the dialog.
     */
    private fun onClearConfirmed(popup: ConfirmDialog, view: View) {
        if (view.id == R.id.tv_comfirm) {
            binding.editCont.setText("")
            binding.tvWordsSize.text = "0/500"
        }
        popup.dismiss()
    }

    /**
     * Order matters: the binding and status-bar padding come first, then the labels, then the
     * engine, which also fills the speaker grid, and last the text and seek listeners.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        QMUIStatusBarHelper.translucent(activity)
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        binding.lifecycleOwner = this
        binding.page = this


        binding.viewModel = viewModel
        binding.layoutCont.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(activity), 0, 0)
        binding.headerLayout.setOnLeftImageViewClickListener {
            closeActivity()
        }
        binding.textViewVolume.text = volume.toString()
        binding.textViewSpeed.text = speed.toString()
        initEngine()
        setupTextWatcher()
        setupSeekBars()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopEngine()
    }

    /**
     * Computes configFlags as a side effect, so callers must run it right before speak. Example:
     * with low latency off, speakText gives 0 | 2 | 4 = 6, while speakWithSpeaker gives 0.
     */
    private fun buildConfig(): HAEAiDubbingConfig {
        configFlags = if (isLowLatency) 1 else 0
        if (isFreeText) {
            configFlags = configFlags or 2
        }
        if (isCustomSpeaker) {
            configFlags = configFlags or 4
        }
        return HAEAiDubbingConfig()
            .setVolume(volume)
            .setSpeed(speed)
            .setType(speakerType)
            .setLanguage(selectedLanguage)
    }

    private fun closeActivity() {
        activity?.finish()
    }

    /**
     * With no config given, it builds one from the current fields. It reuses the engine if one
     * exists, otherwise creates it, and always re-attaches dubbingCallback.
     */
    private fun ensureEngine(config: HAEAiDubbingConfig? = null) {
        val resolvedConfig = config ?: buildConfig()
        if (engine == null) {
            engine = HAEAiDubbingEngine(resolvedConfig)
        } else {
            engine!!.updateConfig(resolvedConfig)
        }
        engine!!.setAiDubbingCallback(dubbingCallback)
    }

    private fun setupTextWatcher() {
        // 添加文本输入框的焦点变化监听器
        binding.editCont.setOnFocusChangeListener { v, hasFocus ->
            hideKeyboardOnBlur(v, hasFocus)
        }

        // 添加文本变化监听器
        binding.editCont.addTextChangedListener(object : TextWatcher {
            var selectionStart = 0
            var selectionEnd = 0
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable?) {
                try {
                    // 更新已输入字符数
                    binding.tvWordsSize.text = "${s!!.length}/500"
                    selectionStart = binding.editCont.selectionStart
                    selectionEnd = binding.editCont.selectionEnd
                    // 检查是否超过最大长度
                    if (s.length > 500) {
                        // Deleting inside afterTextChanged re-enters this watcher. An overflowing
                        // input is therefore trimmed one character before the cursor per nested
                        // call until 500 remain; with the cursor at 0 (text set by a paste) the
                        // text past 500 goes. The try block catches the exception thrown when the
                        // saved selection end is past the new length.
                        if (selectionStart > 0) s.delete(selectionStart - 1, selectionEnd) else s.delete(500, s.length)
                        binding.editCont.setSelection(selectionEnd)
                    }

                    if (s.length > 500) {
                        showShortToastFor("最多只能输入${500}个汉字~")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * 失去焦点时隐藏键盘
     */
    private fun hideKeyboardOnBlur(view: View, hasFocus: Boolean) {
        // Uses the window token of the fragment's root view, and acts only when focus is lost.
        if (!hasFocus) {
            val imm =
                activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                this@TextChangeVoiceFragment.view?.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    /**
     * 显示错误消息
     */
    private fun showError(errorData: HAEAiDubbingError?) {
        activity?.runOnUiThread {
            showEngineError(errorData)
        }
    }

    /**
     * 根据错误码显示错误消息
     */
    private fun showEngineError(errorData: HAEAiDubbingError?) {
        // A null error gives a null id and falls through to the generic message. The codes listed
        // each map to their own string resource.
        val errorId = errorData?.errorId
        val msg =
            when (errorId) {
                11301 -> {
                    resources.getString(R.string.text_to_audio_error_1)
                }

                11302 -> {
                    resources.getString(R.string.text_to_audio_error_2)
                }

                11303 -> {
                    resources.getString(R.string.text_to_audio_error_3)
                }

                11304 -> {
                    resources.getString(R.string.text_to_audio_error_4)
                }

                11305 -> {
                    resources.getString(R.string.text_to_audio_error_5)
                }

                11306 -> {
                    resources.getString(R.string.text_to_audio_error_6)
                }

                11307 -> {
                    resources.getString(R.string.text_to_audio_error_7)
                }

                11398 -> {
                    resources.getString(R.string.text_to_audio_error_8)
                }

                11399 -> {
                    resources.getString(R.string.text_to_audio_error_9)
                }

                2002 -> {
                    resources.getString(R.string.error_2002)
                }

                80005 -> {
                    resources.getString(R.string.error_80005)
                }

                else -> {
                    resources.getString(R.string.text_to_audio_error)
                }
            }
        // Runs on the UI thread because showError posts it there. Engine errors arrive through the
        // callback.
        showShortToastFor(msg)
    }

    /**
     * Builds a first engine with a default config only to read the language lists. initSpeakerList
     * then updates that engine with the full config.
     */
    private fun initEngine() {
        HAEApplication.getInstance()
            .setApiKey("YOUR_API_KEY")
        engine = HAEAiDubbingEngine(HAEAiDubbingConfig())
        languageCodes = engine!!.languages
        languageDescriptions = engine!!.languagesDesc
        // With no languages, no default is picked, and the speaker list is requested for the
        // still-empty selectedLanguage.
        if (languageCodes.isEmpty()) {
            initSpeakerList()
            return
        }
        if (selectedLanguage.isEmpty()) {
            selectedLanguage = languageCodes[0]
        }
        if (selectedLanguageDesc.isEmpty()) {
            // Takes index 0 of the descriptions, so this list must have at least as many entries
            // as languageCodes.
            selectedLanguageDesc = languageDescriptions[0]
        }
        initSpeakerList()
    }


    /**
     * Asks the engine for the speakers of selectedLanguage and puts them into a 4-column grid with
     * a new adapter, all items unselected.
     */
    private fun initSpeakerList() {
        styles.clear()
        ensureEngine()
        speakers = engine!!.getSpeaker(selectedLanguage)
        Logger.d("***********initSpeakerList************")
        Logger.d(Gson().toJson(speakers))
        val layoutManager = GridLayoutManager(activity, 4)
        binding.recyclerView.setLayoutManager(layoutManager)

        // 创建RecyclerView的Adapter
        binding.recyclerView.setAdapter(
            SpeakerAdapter(
                DiffCallbacks.createItemCallback(),
                SpeakerClickListener()
            ).apply {
                submitList(speakers.toSpeakerBeans())
            })
    }


    /**
     * 添加滑动条的事件监听器
     */
    private fun setupSeekBars() {
        // Both bars share one listener, which tells them apart by view id.
        binding.speedSeek.setOnSeekBarChangeListener(seekListener)
        binding.volumeSeek.setOnSeekBarChangeListener(seekListener)
    }

    // 滑动条的事件监听器实现
    private val seekListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                when (seekBar?.id) {
                    R.id.volume_seek -> {
                        if (progress == 90) {
                            seekBar!!.progress = 0
                            binding.textViewVolume.text = 90.toString()
                        } else {
                            // The label shows progress plus 90. Example: progress 30 shows 120.
                            // The stored volume changes only when the drag ends.
                            binding.textViewVolume.text = (progress + 90).toString()
                        }
                    }

                    R.id.speed_seek -> {
                        if (progress == 50) {
                            seekBar!!.progress = 50
                            binding.textViewSpeed.text = 100.toString()
                        } else {
                            // The label shows progress plus 50. Example: progress 50 shows 100.
                            binding.textViewSpeed.text = (progress + 50).toString()
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // Commits the value on release using the same offsets as the labels, so the next
            // buildConfig picks it up.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                when (seekBar?.id) {
                    R.id.volume_seek -> {
                        volume = seekBar!!.progress + 90
                    }

                    R.id.speed_seek -> {
                        speed = seekBar!!.progress + 50
                    }
                }
            }
        }

    fun onSpeakClick(view: View) {
        // The gates run in order: login first, then membership, then non-empty text, then a chosen
        // speaker, and only then permissions. The membership gate is skipped while the
        // promotion switch is on.
        if (AccountHelper.instance.getUser(requireContext()) == null) {
            showShortToastFor("请先登录~")
            UserLoginActivity.launch(this@TextChangeVoiceFragment)
            return
        }

        if (!AccountHelper.instance.isUserActive(requireContext())
            && !RemoteConfig.isPromotionEnabled()
        ) {
            showShortToastFor("请开通会员~")
            val bundle = Bundle()
            bundle.putInt("intent_look_member_type", 0)
            MemberFragment.navigate(this@TextChangeVoiceFragment, bundle)
            return
        }

        // The text is read once here. The permission callback synthesizes this value even if the
        // editor changes meanwhile.
        val msg: String = binding.editCont.text.toString()
        if (AudioTypeUtils.isEmpty(msg)) {
            showShortToastFor("请输入要转声的文本内容！~")
            return
        }

        if (speakerDesc == "") {
            showShortToastFor("请选择变声发音人！~")
            return
        }


        //语音转文字需要用到录音权限等属性
        if (PermissionsUtil.hasPermission(
                requireActivity(),
                *REQUIRED_PERMISSIONS
            )
        ) {
            speakText(msg)
        } else {
            PermissionsUtil.requestPermission(
                requireActivity(),
                object : PermissionListener {
                    override fun permissionGranted(permissions: Array<String>) {
                        speakText(msg)
                    }

                    override fun permissionDenied(permissions: Array<String>) {
                        // 权限被拒绝，处理用户拒绝权限后的操作
                        showShortToastFor("请允许权限，否则无法正常使用!~")
                    }
                },
                REQUIRED_PERMISSIONS,
                false,
                null
            )
        }
    }

    /**
     * 从剪切板读取文本内容
     */
    fun pasteFromClipboard(view: View) {
        try {
            // A non-empty clipboard is appended to the current text. setText runs the watcher, so
            // the 500-character trim applies.
            val clipboardContent: String = AudioTypeUtils.getClipboardMsg(requireActivity())
            if (!AudioTypeUtils.isNotEmpty(clipboardContent)) {
                showShortToastFor("请先复制内容至剪切板!~")
            } else {
                val pasteContent: String = binding.editCont.getText().toString()
                if (AudioTypeUtils.isEmpty(pasteContent)) {
                    binding.editCont.setText(clipboardContent)
                } else {
                    binding.editCont.setText(pasteContent + clipboardContent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 定义RecyclerView的点击监听器
    inner class SpeakerClickListener : ItemClickListener<CustomSpeakerBean> {
        /**
         * Hides the keyboard and stops any running engine before a new preview, so each tap starts
         * from a freshly created engine.
         */
        override fun onItemClick(view: View, item: CustomSpeakerBean, position: Int) {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                binding.editCont.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
            stopEngine()

            if (PermissionsUtil.hasPermission(
                    requireActivity(),
                    *REQUIRED_PERMISSIONS
                )
            ) {
                speakWithSpeaker(item, position)
            } else {
                PermissionsUtil.requestPermission(
                    requireActivity(),
                    object : PermissionListener {
                        override fun permissionGranted(permissions: Array<String>) {
                            speakWithSpeaker(item, position)
                        }

                        override fun permissionDenied(permissions: Array<String>) {
                            showShortToastFor("请允许权限，否则无法正常使用!~")
                        }
                    },
                    REQUIRED_PERMISSIONS,
                    false,
                    null
                )
            }
        }
    }

    /**
     * Needs non-empty text, otherwise it only shows a toast. The speaker's name must parse as an
     * Int, because it becomes speakerType.
     */
    private fun speakWithSpeaker(item: CustomSpeakerBean, position: Int) {
        val msg: String = binding.editCont.getText().toString()
        if (TextUtils.isEmpty(msg)) {
            showShortToastFor("请输入要转声的文本内容!~")
        } else {
            // Builds fresh beans with only the tapped position selected. Submitting new objects
            // lets the diff callback see the change in selection.
            val tempList = speakers.toSpeakerBeans()
            tempList.forEachIndexed { index, customSpeakerBean ->
                customSpeakerBean.selected = index == position
            }

            (binding.recyclerView.adapter as BaseBindingAdapter<CustomSpeakerBean>).submitList(
                tempList
            )

            if (AudioTypeUtils.isNotEmpty(item)) {
                speakerDesc = item.speakerDesc
                speakerType = item.name.toInt()
                isFreeText = false
                isCustomSpeaker = false
                // Preview mode with low latency off gives configFlags 0.
                ensureEngine(buildConfig())
                val taskId: String = engine!!.speak(msg, configFlags)
                taskTexts[taskId] = msg
                waitDialog.setDialogCancelable(false)
                    .show(childFragmentManager, MessageDialog::class.java.name)
            }
        }
    }

    /**
     * Free-text mode. Event 7 of this task saves the WAV to the database and closes the activity.
     */
    private fun speakText(sourceText: String) {
        isCustomSpeaker = true
        isFreeText = true
        ensureEngine(buildConfig())
        val taskId: String = engine!!.speak(sourceText, configFlags)
        taskTexts[taskId] = sourceText
        // 对话框样式资源
        waitDialog.setMessageResId(R.string.text_synthesizing).setDialogCancelable(false)
            .show(childFragmentManager, MessageDialog::class.java.name)
    }

    /**
     * 停止引擎
     */
    private fun stopEngine() {
        // stop() is called first and the reference is then cleared. A null engine makes this a
        // no-op, so repeated calls from onError, event 7, clicks and onDestroy are harmless.
        engine?.let {
            it.stop()
            engine = null
        }
    }

    /**
     * Returns an empty string if taskId or suffix is empty. Otherwise the audio directory, task id
     * and suffix are joined with no separator added.
     */
    private fun buildAudioPath(taskId: String?, suffix: String): String {
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(suffix)) {
            return ""
        }
        val fileName = RecordingStorage.getAudioDir(activity) + taskId + suffix
        Log.e("TAG", "getAudioFileNameByTask=>$fileName")
        return fileName
    }


    /**
     * A null receiver gives an empty list. Each bean starts unselected and not vip, and its icon
     * name is "icon_face_speaker_" plus the speaker name (name "x" gives "icon_face_speaker_x").
     */
    private fun List<HAEAiDubbingSpeaker>?.toSpeakerBeans(): MutableList<CustomSpeakerBean> {
        val customSpeakerBeans = mutableListOf<CustomSpeakerBean>()
        this?.forEach {
            val customSpeakerBean = CustomSpeakerBean(
                it.language,
                it.name,
                it.speakerDesc,
                it.languageDesc
            ).apply {
                selected = false
                vip = false
                iconName = "icon_face_speaker_" + it.name
            }
            customSpeakerBeans.add(customSpeakerBean)
        }
        return customSpeakerBeans
    }

    // 定义RecyclerView的适配器
    class SpeakerAdapter(
        diffCallback: ListDiffCallback<CustomSpeakerBean>,
        clickListener: ItemClickListener<CustomSpeakerBean>
    ) :
        BaseBindingAdapter<CustomSpeakerBean>(
            diffCallback = diffCallback,
            rootBrId = BR.viewModel,
            itemClickListener = clickListener
        ) {
        override fun getLayoutId(viewType: Int): Int {
            // 发音人列表项布局
            return R.layout.item_informant
        }
    }
}
