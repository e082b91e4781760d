/*
 * Main screen that hosts three tab fragments in R.id.fly_content through TabFragmentController,
 * and lets the view model switch tabs through its Callback. Each tab change posts
 * StopWorksAudioPlayEvent and then ReadOnlyIndex with the new position. Entering tab 1 opens a
 * choice dialog: one button leads to recording once permissions are held, then to
 * AudioChangeVoiceFragment; the other opens TextChangeVoiceFragment. The activity holds voice-call
 * audio focus from initView until onDestroy, needs two back presses within two seconds to leave,
 * and relays a granted overlay permission after returning from its settings.
 */
package com.bririvik.bsq.module.main

import android.Manifest
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.collect.FloatWindowLauncher
import app.collect.RecordFocusController
import base.BaseActivity
import changevoice.AudioChangeVoiceFragment
import changevoice.TextChangeVoiceFragment
import com.github.dfqin.grantor.PermissionListener
import com.github.dfqin.grantor.PermissionsUtil
import com.bririvik.bsq.R
import com.bririvik.bsq.databinding.FragmentMainBinding
import com.bririvik.bsq.widget.TabFragmentController
import event.OverlayPermissionGrantedEvent
import index.ReadOnlyIndex
import index.StopWorksAudioPlayEvent
import app.tutorial.HomeFragment
import app.member.MemberFragment
import app.mine.MineFragment
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.popup.AudioRecordDialog
import app.popup.OptionPairDialog
import app.util.PrefsStore
import sdk.CommonSdk
import starter.ActivityStarter
import app.helper.showShortToast
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import viewmodel.HomeTabViewModel
import app.works.WorksFragment

class HomeTabActivity :
    BaseActivity<FragmentMainBinding, HomeTabViewModel>(),
    HomeTabViewModel.Callback {

    companion object {
        /**
         * Checked together before recording, and the request in the tab listener asks for the
         * whole array, so recording opens only when all three are granted.
         */
        val PERMISSIONS: Array<String> = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
        )

        fun launch(any: Any) {
            ActivityStarter.with(any).start(HomeTabActivity::class.java)
        }
    }

    override val viewModel: HomeTabViewModel by viewModel()
    /**
     * The manager and listener are created lazily in requestAudioFocus and kept, so onDestroy
     * abandons focus with the same listener instance it requested with.
     */
    private var audioManager: AudioManager? = null
    private var audioFocusListener: RecordFocusController? = null
    private var tabController: TabFragmentController? = null
    /**
     * List index is the tab position; initFragments fills it in order 0, 1, 2.
     */
    private var fragments: ArrayList<Fragment>? = null
    /**
     * Written by the tab change listener with each new position.
     */
    private var selectedTab: Int = 0
    /**
     * Time of the press that opened the exit window; starting at 0 makes the difference huge, so
     * the first press only shows the hint.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Set on return from the overlay settings (FloatWindowLauncher.REQUEST_CODE) and consumed once
     * in onResume.
     */
    private var pendingOverlayPermission: Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        QMUIStatusBarHelper.translucent(this)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        viewModel.attach(this)
        binding.lifecycleOwner = this
        binding.page = this
        binding.viewModel = viewModel
        // The status bar was made translucent above, so top padding of its height keeps the
        // content below it.
        binding.layoutCont.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(this), 0, 0)
        initTabs()
        requestAudioFocus()
    }

    fun onClickMine(view: View) {
        MineFragment.start(this)
    }

    fun onClickMember(view: View) {
        val bundle = Bundle()
        bundle.putInt("intent_look_member_type", 0)
        MemberFragment.navigate(this, bundle)
    }

    private fun initFragments() {
        fragments = ArrayList()
        // Fragments the manager already holds under tags tab0 to tab2 are reused instead of
        // creating new instances.
        val homeFragment = supportFragmentManager.findFragmentByTag("tab0") ?: HomeFragment()
        fragments?.add(homeFragment)
        val emoteFragment = supportFragmentManager.findFragmentByTag("tab1") ?: HomeFragment()
        fragments?.add(emoteFragment)
        val worksFragment = supportFragmentManager.findFragmentByTag("tab2") ?: WorksFragment()
        fragments?.add(worksFragment)
    }

    private fun initTabs() {
        initFragments()
        tabController = TabFragmentController(this, fragments, R.id.fly_content, binding.tabGroupLayout, 0)
        tabController?.setOnTabChangeListener(object : TabFragmentController.OnTabChangeListener() {
            override fun onTabChanged(tabGroup: ViewGroup, oldPosition: Int, newPosition: Int) {
                super.onTabChanged(tabGroup, oldPosition, newPosition)
                EventBus.getDefault().post(StopWorksAudioPlayEvent())
                // Choosing tab 1 also opens the recording-or-text choice dialog.
                if (newPosition == 1) {
                    val optionPairDialog = OptionPairDialog.newInstance()
                    optionPairDialog.setDialogCancelable(true).setStyleRes(R.style.custom_dialog2)
                        .show(supportFragmentManager, OptionPairDialog::class.java.name)
                    optionPairDialog.setOnDialogClickListener {
                        // btn_ok goes towards recording and btn_cancel to the text screen; after
                        // either branch the dialog is dismissed below.
                        if (it.id == R.id.btn_ok) {
                            // When permissions are missing they are requested and recording opens
                            // only from permissionGranted; a denial only shows a toast, and the
                            // dialog has already been dismissed by the line after this branch.
                            if (PermissionsUtil.hasPermission(this@HomeTabActivity, *PERMISSIONS)) {
                                showRecordDialog()
                            } else {
                                PermissionsUtil.requestPermission(this@HomeTabActivity, object : PermissionListener {
                                    override fun permissionGranted(permission: Array<String>) {
                                        showRecordDialog()
                                        optionPairDialog.dismiss()

                                    }

                                    override fun permissionDenied(permission: Array<String>) {
                                        showShortToast("需要同意存储权限才能使用该功能")
                                    }

                                }, PERMISSIONS, false, null)
                            }
                        } else if (it.id == R.id.btn_cancel) {
                            // 跳转到文字变声界面
                            TextChangeVoiceFragment.launch(this@HomeTabActivity)
                        }
                        optionPairDialog.dismiss()
                    }

                }

                selectedTab = newPosition
                // Posted after selectedTab is updated, carrying the same new position.
                EventBus.getDefault().post(ReadOnlyIndex(newPosition))
            }

        })
    }

    override fun onTabSelected(index: Int) {
        // Called by the view model through the Callback registered with attach in initView.
        tabController?.selectTab(index)
    }


    private fun showRecordDialog() {
        val audioRecordDialog = AudioRecordDialog.newInstance()
        // Back can cancel it but a touch outside does not (setOutCancel false).
        audioRecordDialog.setDialogCancelable(true).setOutCancel(false)
            .setStyleRes(R.style.custom_dialog2).show(supportFragmentManager, AudioRecordDialog::class.java.name)
        // Receives the recorded file path and its duration, passes them under the
        // intent_record_audio_* keys, and starts the change-voice screen with request code 2000,
        // which onActivityResult uses to reopen the recorder on RESULT_OK.
        audioRecordDialog.setCallback { path, time ->
            val bundle = Bundle()
            bundle.putString("intent_record_audio_path", path)
            bundle.putLong("intent_record_audio_time", time)
            AudioChangeVoiceFragment.launch(this, bundle, 2000)
            audioRecordDialog.dismiss()
        }
    }

    override fun isAdEnabled(): Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 2000：从变声界面返回；5004：从悬浮窗权限设置返回，在 onResume 中检查
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            showRecordDialog()
        } else if (requestCode == FloatWindowLauncher.REQUEST_CODE) {
            pendingOverlayPermission = true
        }
    }

    private fun requestAudioFocus() {
        if (audioManager == null) {
            audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        }
        if (audioFocusListener == null) {
            audioFocusListener = RecordFocusController()
        }
        // Focus is requested on the voice-call stream with AUDIOFOCUS_GAIN; focus changes go to
        // the RecordFocusController instance.
        audioManager?.requestAudioFocus(audioFocusListener, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN)
    }

    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // Presses at 10000 ms and 11500 ms differ by 1500, under 2000, so the second leaves; a
        // second press at 12500 would instead restart the window and show the hint again.
        if (currentTime - lastBackPressTime < 2000) {
            super.onBackPressed()
        } else {
            lastBackPressTime = currentTime
            showShortToast("再点击一次返回桌面")
        }
    }

    override fun onDestroy() {
        // When CommonSdk reports the user as not active, the stored floating window status is set
        // to false before the activity goes away.
        val isActive = CommonSdk.isUserActive(this)
        if (!isActive) {
            PrefsStore.setWindowFloatStatus(this, false)
        }
        // Uses the same listener that requestAudioFocus registered.
        audioManager?.abandonAudioFocus(audioFocusListener)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared first, so the check runs once per return. Only a granted overlay
        // permission is broadcast; the home page's toggle stores the status.
        if (pendingOverlayPermission) {
            pendingOverlayPermission = false
            if (Settings.canDrawOverlays(this)) {
                EventBus.getDefault().post(OverlayPermissionGrantedEvent())
            }
        }
    }
}
