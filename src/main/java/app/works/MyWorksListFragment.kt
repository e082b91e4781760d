/*
 * Shows the locally stored works as one vertical list and lets the user play, rename, delete, open
 * or share each item. Row clicks arrive in onItemClick, and each dialog reports back to a handler
 * in this class. Database writes go through viewModel.execute and reload the list on success.
 * Opening or sharing from the two-option dialog first passes through the number-grid dialog, which
 * saves a delay and checks storage permission before handing the path to FileOpenUtils. The single
 * AudioPlayer instance is stopped before every row action, when the page is hidden and when the
 * fragment is destroyed.
 */
package app.works

import android.Manifest
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.BaseBindingAdapter
import app.collect.AudioPlayer
import app.collect.AudioTypeUtils
import app.collect.FileOpenUtils
import app.helper.showShortToastFor
import list.createBinding
import paging.LoadMoreMode
import app.log.Logger
import app.pagestate.PageStateHandler
import pub.devrel.easypermissions.EasyPermissions
import app.popup.ActionMenuDialog
import app.popup.NameInputDialog
import app.popup.NumberGridDialog
import app.popup.TwoOptionDialog
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import list.PagedListFragment
import app.util.PrefsStore
import com.google.gson.Gson
import com.bririvik.bsq.BR
import com.bririvik.bsq.R
import com.bririvik.bsq.databinding.FragmentMyWorksLiseviewBinding
import com.bririvik.bsq.db.VoiceContDataBase
import com.bririvik.bsq.db.entity.VoiceContEntity
import org.koin.androidx.viewmodel.ext.android.viewModel

// 作品列表页：负责展示、播放、分享和管理本地作品。
class MyWorksListFragment : PagedListFragment<FragmentMyWorksLiseviewBinding, MyWorksListViewModel, VoiceContEntity>(), MyWorksListViewModel.MyWorksListListener {

    /**
     * There is no load-more and no pull-to-refresh, so the list reloads only through the explicit
     * viewModel.refresh() calls in this class.
     */
    override val loadMoreMode: LoadMoreMode
        get() = LoadMoreMode.NONE

    override fun isRefreshEnabled(): Boolean
        = false

    override val viewModel by viewModel<MyWorksListViewModel>()

    /**
     * The adapter is built once as a field, so createAdapter hands the list this same instance and
     * onItemClick can read its current list.
     */
    private val listAdapter = createBinding<VoiceContEntity>(
        BR.viewModel,
        R.layout.item_works,
        BR.onItemClickListener
    )

    override fun createStateViewConfig(): PageStateHandler.Builder {
        // Keeps the base state configuration and only swaps in this page's own empty-state layout.
        return super.createStateViewConfig().apply { layoutEmptyId = R.layout.view_myworks_empty }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        QMUIStatusBarHelper.translucent(activity)
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        binding.lifecycleOwner = this
        // The listener is set before the first refresh; EventBus events that arrive before
        // setAction reaches the view model are dropped there.
        viewModel.setAction(this)
        viewModel.refresh()
    }

    override fun onDestroy() {
        // Playback is stopped before super so audio started from this page does not outlive it.
        AudioPlayer.instance.stop()
        super.onDestroy()
    }

    override fun onWorksListChanged(index: Int) {
        // Only an IndexHolder event carrying index 2 reloads the list; any other index is ignored.
        if (index == 2) {
            viewModel.refresh()
        }
    }

    override fun onWorksPageHidden() {
        AudioPlayer.instance.stop()
    }

    override fun onItemClick(view: View, voiceBean: VoiceContEntity, position: Int) {
        Logger.debug(Gson().toJson(listAdapter.getCurrentList()))
        // Each branch stops the current playback first, so a new action never overlaps the
        // previous audio.
        when (view.id) {
            R.id.item_works_menu -> {
                AudioPlayer.instance.stop()
                val dialog = ActionMenuDialog.newInstance()
                dialog.setOutCancel(true)
                    .setStyleRes(R.style.dialog_action_style)
                    .setDimmed(false)
                    .show(childFragmentManager, ActionMenuDialog::class.java.name)
                // The listener is attached after show and captures this dialog instance so
                // handleMenuClick can dismiss it.
                dialog.setOnDialogClickListener { v -> handleMenuClick(voiceBean, dialog, v) }
            }

            R.id.item_works_play -> {
                AudioPlayer.instance.stop()
                // A null path does nothing beyond the stop; the cast expects the play control to
                // be an ImageView.
                voiceBean.path?.let { bindPlayIcon(it, view as ImageView) }
            }

            R.id.item_works_share -> {
                AudioPlayer.instance.stop()
                showShareDialog(voiceBean)
            }
        }
    }

    private fun handleMenuClick(voiceBean: VoiceContEntity, bottomSheetDialog: ActionMenuDialog, view: View) {
        when (view.id) {
            R.id.tv_collect -> {
                showRenameDialog(voiceBean)
                bottomSheetDialog.dismiss()
            }

            R.id.tv_alarm -> {
                // Unlike the other two options, this one leaves the action menu open under the
                // share dialog.
                showShareDialog(voiceBean)
            }

            R.id.tv_delet -> {
                viewModel.execute {
                    VoiceContDataBase.instance.voiceContDao.delete(voiceBean)
                }.onSuccess {
                    showShortToastFor("已删除")
                    viewModel.refresh()
                }.onError {
                    showShortToastFor("删除失败")
                }
                // The menu is dismissed whether the delete later succeeds or fails.
                bottomSheetDialog.dismiss()
            }
        }
    }

    fun showDelayDialog(voiceBean: VoiceContEntity, tag: Int) {
        val delayDialog = NumberGridDialog.newInstance()
        delayDialog.setOutCancel(true)
            .setStyleRes(R.style.dialog_action_style)
            .setDimmed(false)
            .show(childFragmentManager, NumberGridDialog::class.java.name)
        delayDialog.setCallback { value -> onDelaySelected(delayDialog, voiceBean, tag, value) }
    }

    private fun onDelaySelected(
        dialog: NumberGridDialog,
        voiceBean: VoiceContEntity,
        tag: Int,
        seconds: Int
    ) {
        // Stores the choice multiplied by 1000, so picking 3 saves 3000, and it is saved even if
        // the permission check below fails.
        PrefsStore.setDelayedTime(requireContext(), seconds * 1000)
        // Both permissions must be held. Otherwise permission is requested, the dialog is not
        // dismissed, and the file is neither opened nor shared.
        if (!EasyPermissions.hasPermissions(
                requireContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        ) {
            EasyPermissions.requestPermissions(
                this,
                "需要同意存储权限才能使用该功能",
                101,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } else {
            dialog.dismiss()
            voiceBean.path?.let { openOrShareFile(it, tag) }
        }
    }

    fun openOrShareFile(path: String, tag: Int) {
        // Tag 1 opens the file and tag 2 shares it; any other tag does nothing.
        when (tag) {
            1 -> FileOpenUtils.openFile(activity, path)
            2 -> FileOpenUtils.shareFile(activity, path)
        }
    }

    fun bindPlayIcon(path: String, imageView: ImageView) {
        // A new callback is bound to the tapped ImageView, so only that row's icon follows this
        // playback.
        AudioPlayer.instance.play(path, PlaybackIconListener(imageView))
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
    }

    override fun createAdapter(): BaseBindingAdapter<VoiceContEntity>
        = listAdapter

    fun showRenameDialog(voiceBean: VoiceContEntity) {
        val inputDialog = NameInputDialog.newInstance(voiceBean.name)
        // Input is limited to 45 characters.
        inputDialog.setMaxLength(45)
            .setStyleRes(R.style.dialog_viedo_style)
            .setDimmed(false)
            .show(childFragmentManager, NameInputDialog::class.java.name)
        inputDialog.setOnDialogClickListener { v -> handleRenameClick(inputDialog, voiceBean, v) }
    }

    fun showShareDialog(voiceBean: VoiceContEntity) {
        val dialog = TwoOptionDialog.newInstance()
        dialog.setOutCancel(true)
            .setStyleRes(R.style.dialog_action_style)
            .setDimmed(false)
            .show(childFragmentManager, TwoOptionDialog::class.java.name)
        dialog.setOnDialogClickListener { view -> handleMoreMenuClick(voiceBean, dialog, view) }
    }

    private fun handleRenameClick(inputDialog: NameInputDialog, voiceBean: VoiceContEntity, view: View) {
        when (view.id) {
            R.id.tv_cancel -> inputDialog.dismiss()
            R.id.tv_comfirm -> {
                val newName = inputDialog.getInputText()
                // An empty name shows a toast and returns before the dismiss, so the dialog stays
                // open for another try.
                if (AudioTypeUtils.isEmpty(newName)) {
                    showShortToastFor("名称不能为空")
                    return
                }

                // The entity is changed in memory first; update then writes it, and a successful
                // update reloads the list.
                voiceBean.name = newName
                viewModel.execute {
                    VoiceContDataBase.instance.voiceContDao.update(voiceBean)
                }.onSuccess {
                    showShortToastFor("已修改成功")
                    viewModel.refresh()
                }.onError {
                    showShortToastFor("修改名称失败")
                }
                // The dialog closes whether the update later succeeds or fails.
                inputDialog.dismiss()
            }
        }
    }

    private fun handleMoreMenuClick(voiceBean: VoiceContEntity, dialog: TwoOptionDialog, view: View) {
        when (view.id) {
            // Both options go through the delay dialog first. tv_file maps to tag 1 (open) and
            // tv_share to tag 2 (share).
            R.id.tv_file -> {
                showDelayDialog(voiceBean, 1)
                dialog.dismiss()
            }

            R.id.tv_share -> {
                showDelayDialog(voiceBean, 2)
                dialog.dismiss()
            }
        }
    }

    /**
     * Maps player events to the row icon: the pause icon while playing, and back to the play icon
     * on stop or completion.
     */
    private class PlaybackIconListener(private val imageView: ImageView) : AudioPlayer.PlayerCallback {
        override fun onComplete() {
            imageView.setImageResource(R.mipmap.item_play)
        }

        override fun onStart() {
            imageView.setImageResource(R.mipmap.item_pause)
        }

        override fun onStop() {
            imageView.setImageResource(R.mipmap.item_play)
        }
    }

    companion object {
        // 通过 FragmentManager 的 FragmentFactory 创建作品列表页。
        fun createFragment(fragmentManager: FragmentManager): Fragment {
            // Goes through the manager's FragmentFactory, so any custom factory set there builds
            // the page; no arguments bundle is attached.
            return fragmentManager.getFragmentFactory().instantiate(
                MyWorksListFragment::class.java.classLoader!!,
                MyWorksListFragment::class.java.name
            )
        }
    }
}
