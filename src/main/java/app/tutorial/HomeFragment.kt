/*
 * Hosts the home tab, which lists groups of voice packages with a three-column grid nested inside
 * each group, and runs a chain of checks (storage permission, overlay permission, login,
 * membership) before toggling a floating window. HomeViewModel loads the list and reports back
 * through HomeCallback, and onResume reloads it every time the page is shown. The floating-window
 * state lives in PrefsStore and is mirrored in viewModel.vipStatus. Ads are created lazily. An
 * interstitial is loaded on creation when its remote switch is on. A reward video is offered after
 * a member countdown event, and closing it opens the package held in viewModel.selectedPackage.
 */
package app.tutorial

import android.Manifest
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.rewardvideo.RewardVideoAutoLoader
import ads.rewardvideo.RewardVideoEventAdapter
import app.ads.InterstitialAdListener
import app.ads.InterstitialAdManager
import app.base.ui.BaseTabFragment
import app.collect.FloatWindowLauncher
import app.collect.FloatWindowManager
import app.helper.showShortToastFor
import app.log.Logger
import app.member.MemberFragment
import app.popup.ActionToggleDialog
import app.popup.ConfirmDialog
import app.popup.SimpleCloseDialog
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import app.update2.RemoteConfig
import app.util.PrefsStore
import ahzy.AhzyLib
import binding.BaseBindingAdapter
import binding.BindingViewHolder
import binding.ItemClickListener
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.rewardvideo.api.ATRewardVideoAutoLoadListener
import com.github.dfqin.grantor.PermissionListener
import com.github.dfqin.grantor.PermissionsUtil
import com.google.gson.Gson
import com.bririvik.bsq.BR
import com.bririvik.bsq.R
import com.bririvik.bsq.data.bean.HomeItemVPBean
import com.bririvik.bsq.data.bean.VPackageBean
import com.bririvik.bsq.databinding.FragmentHomeBinding
import com.bririvik.bsq.module.login.UserLoginActivity
import com.huawei.hms.audioeditor.common.agc.HAEApplication
import list.ItemDiffs
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment : BaseTabFragment<FragmentHomeBinding,HomeViewModel>(), HomeViewModel.HomeCallback{

    /**
     * Built once by loadInterstitialAd, then destroyed and cleared in onDestroy so a destroyed
     * manager is never reused.
     */
    private var interstitialAd: InterstitialAdManager? = null

    companion object {
        /**
         * The same array is both checked and requested, so storage and audio permissions are
         * handled together.
         */
        val STORAGE_PERMISSIONS = arrayOf(
            //external storage
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            //audio
            Manifest.permission.RECORD_AUDIO
        )
    }
    /**
     * Set by the reward callback and consumed when the ad closes, so the package opens only if a
     * reward came before the close. It is reset there, so a later close without a reward does
     * nothing.
     */
    var rewardEarned  = false
    /**
     * Built on the first showRewardAd call and reused afterwards, so its event listener is always
     * the one from that first call.
     */
    var rewardAd : RewardVideoAutoLoader? = null

    /**
     * The callback is assigned before any load result can arrive, including the reload in
     * onResume, so onDataLoaded and the event callbacks reach this page. binding.page gives the
     * layout access to this fragment's methods.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        QMUIStatusBarHelper.translucent(activity)
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        viewModel.callback = this
        binding.lifecycleOwner = this
        binding.page = this
        binding.viewModel = viewModel
        loadInterstitialAd()
        HAEApplication.getInstance().setApiKey("YOUR_HAE_API_KEY")
    }

    /**
     * Flips the stored state. A stored false becomes true, is saved, and the window is shown. A
     * stored true becomes false, is saved, and the window is hidden. vipStatus carries the new
     * value so bound views follow it.
     */
    fun toggleFloatWindow(){

        val status = PrefsStore.isWindowFloatStatus(requireActivity())
        viewModel.vipStatus.value = !status
        if (viewModel.vipStatus.value == true) {
            PrefsStore.setWindowFloatStatus(requireActivity(), true)
            FloatWindowManager.instance.show(activity)
        } else {
            PrefsStore.setWindowFloatStatus(requireActivity(), false)
            FloatWindowManager.instance.hide()
        }
    }

    /**
     * Called only for a non-empty list. It builds a new adapter on each call, so every reload
     * replaces the whole outer adapter.
     */
    override fun onDataLoaded() {
        setupRecyclerView()
        Logger.log(Gson().toJson(viewModel.homeItems))
    }

    /**
     * Offers the reward dialog only while a locked package is remembered in selectedPackage (set
     * by VoicePackageClickListener) and the remote switch is on. The dialog cannot be dismissed by
     * tapping outside it.
     */
    override fun onMemberCountDown() {
        if (viewModel.selectedPackage.value != null && RemoteConfig.isEnabled("look_voice_reward_ad")){
            val rewardDialog = SimpleCloseDialog.newInstance()
            rewardDialog.setMargin(18).setOutCancel(false).show(childFragmentManager, SimpleCloseDialog::class.java.name)
            // Clicks on any view other than the confirm button fall through the when and do
            // nothing here.
            rewardDialog.setOnDialogClickListener { view ->
                when(view.id){
                    R.id.tv_reward_ok->{
                        showRewardAd()
                        rewardDialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Reloading recomputes every package's isVip flag from the new membership state.
     */
    override fun onVipUpdated() {
        viewModel.loadData()
    }

    override fun onFloatWindowToggle() {
        // Back from overlay settings the chain goes on to the login and VIP gate; a hidden tab's page leaves it to the shown one.
        if (!isHidden) checkVipAndPlay()
    }

    /**
     * Called for any load error, including reloads triggered from onResume, so the toast can
     * repeat.
     */
    override fun onLoadFailed() {
        showShortToastFor("数据加载失败，请退出重试")
    }

    /**
     * A lazy Koin delegate, first resolved in onActivityCreated; Koin also supplies the VoiceApi
     * that HomeViewModel needs.
     */
    override val viewModel: HomeViewModel by viewModel()

    /**
     * The manager is created once, but load runs on every call while the switch is on. The width
     * passed is 80 percent of the decor view width in integer math; for example, 1080 px gives
     * 1080 * 8 / 10 = 864.
     */
    fun loadInterstitialAd() {
        // 检查插屏广告开关是否开启
        if (RemoteConfig.isEnabled("home_interstitial_ad")) {
            if(interstitialAd == null) {
                // 初始化加载器
                interstitialAd = InterstitialAdManager(requireActivity(), this, object : InterstitialAdListener() {
                override fun onInterstitialAdClose(adInfo: ATAdInfo?) {
                    super.onInterstitialAdClose(adInfo)
                    Logger.log("onInterstitialAdClose")
                }

                override fun onInterstitialAdVideoError(adError: AdError?) {
                    super.onInterstitialAdVideoError(adError)
                    Logger.log("onInterstitialAdVideoError")
                }
            })
            }
            // Non-null at this point, because the branch above creates the manager when it is
            // missing.
            interstitialAd!!.load(
                "YOUR_INTERSTITIAL_PLACEMENT_ID",
                requireActivity().window.decorView.width * 8 / 10,
                null
            )
        }
    }

    /**
     * On close after a reward, it opens VoiceListFragment for the selected package and then clears
     * selectedPackage. That stops later countdown events from offering the ad again until another
     * locked package is chosen.
     */
    fun showRewardAd(){
        if (rewardAd == null){
            rewardAd = RewardVideoAutoLoader(requireActivity(), this,object : RewardVideoEventAdapter() {
                override fun onReward(entity: ATAdInfo?) {
                    super.onReward(entity)
                    rewardEarned = true
                }

                override fun onRewardedVideoAdClosed(entity: ATAdInfo?) {
                    super.onRewardedVideoAdClosed(entity)
                    //关闭广告 后续逻辑
                    if (rewardEarned) {
                        rewardEarned = false
                        if (viewModel.selectedPackage.value != null){
                            val bundle = Bundle()
                            bundle.putParcelable("intent_item_voice_package",viewModel.selectedPackage.value)
                            VoiceListFragment.navigate(this@HomeFragment,bundle)
                            viewModel.selectedPackage.value = null
                        }
                    }
                }
            })
        }
        // loadAd runs on every call. Its load callbacks are empty, so neither a successful load
        // nor a failure changes anything here.
        if (rewardAd != null){
            rewardAd?.loadAd("YOUR_REWARD_VIDEO_PLACEMENT_ID",object : ATRewardVideoAutoLoadListener {
                override fun onRewardVideoAutoLoaded(placementId: String) {

                }

                override fun onRewardVideoAutoLoadFail(placementId: String, errorInfo: AdError?) {

                }
            })
        }
    }

    /**
     * The interstitial is released before super.onDestroy, and the field is nulled.
     */
    override fun onDestroy() {
        interstitialAd?.apply {
            destroy()
            interstitialAd = null
        }
        super.onDestroy()
    }

    override fun hasTopBar(): Boolean
        = false

    /**
     * Reloads on every resume, including returns from the login, membership and voice pages, so
     * package lock flags match the current membership.
     */
    override fun onResume() {
        super.onResume()
        viewModel.loadData()
    }

    /**
     * The outer list holds one item_home_vp row per group. Each row's rv_sub gets its own grid of
     * that group's packages, looked up by position in viewModel.homeItems, the same list submitted
     * to the outer adapter below.
     */
    private fun setupRecyclerView(){
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = object : BaseBindingAdapter<HomeItemVPBean>(
            ItemDiffs.createCallback(),
            BR.viewModel,
            BR.onClickListener,
            itemClickListener = object : ItemClickListener<HomeItemVPBean> {
                // Only the "more" area is handled. Without a logged-in user it opens login and
                // stops. Otherwise it passes the group's rid, name and coverUrl to
                // VoiceDetailFragment.
                override fun onItemClick(view: View, data: HomeItemVPBean, position: Int) {
                    when(view.id){
                        R.id.cl_more->{
                            //click more
                            if (AhzyLib.getUser(requireContext()) == null){
                                UserLoginActivity.launch(this@HomeFragment)
                                return
                            }

                            val bundle = Bundle()
                            bundle.putInt("intent_voice_package_rid",data.rid)
                            bundle.putString("intent_voice_package_name",data.name)
                            bundle.putString("intent_voice_package_image_thumb",data.coverUrl)
                            VoiceDetailFragment.launch(this@HomeFragment,bundle)
                        }
                    }
                }
            }
        ) {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.item_home_vp
            }

            // A new grid adapter is created on every bind, so a recycled row never shows the
            // packages of the group it held before.
            override fun onBindViewHolder(
                holder: BindingViewHolder<ViewDataBinding>,
                position: Int
            ) {
                super.onBindViewHolder(holder, position)
                val rvSub = holder.itemView.findViewById<RecyclerView>(R.id.rv_sub)!!
                //设置rv sub adapter
                rvSub.layoutManager = GridLayoutManager(requireActivity(),3)
                rvSub.adapter = VoicePackageAdapter(ItemDiffs.createCallback(),VoicePackageClickListener(this@HomeFragment))
                (rvSub.adapter as BaseBindingAdapter<VPackageBean>).submitList(viewModel.homeItems?.get(position)?.appVoicePackages)
            }
        }
        (binding.recyclerView.adapter as BaseBindingAdapter<HomeItemVPBean>).submitList(viewModel.homeItems)
    }

     /**
      * Entry point of the chain. When all three permissions are held it moves on to the overlay
      * step; otherwise it requests them and continues only from permissionGranted.
      */
     fun checkStoragePermission(view: View) {
        //check storage permission
        if (PermissionsUtil.hasPermission(requireContext(), *STORAGE_PERMISSIONS)) {
            requestOverlayPermission()
        } else {
            PermissionsUtil.requestPermission(requireContext(),
                object : PermissionListener {
                    // A denial ends the chain without any message.
                    override fun permissionDenied(permission: Array<String>) {

                    }

                    override fun permissionGranted(permission: Array<String>) {
                        requestOverlayPermission()
                    }

                }, STORAGE_PERMISSIONS, false, null
            )
        }
    }

    /**
     * If overlay permission is already granted, the chain goes straight to checkVipAndPlay.
     * Otherwise FloatWindowLauncher is opened, and the chain resumes in onFloatWindowToggle when
     * OverlayPermissionGrantedEvent arrives. The explanatory dialog appears only while the
     * window-float flag is unset. Every path that launches sets the flag, so later attempts launch
     * directly.
     */
    fun requestOverlayPermission() {
        //check draw permission
        if (!Settings.canDrawOverlays(requireContext())) {
            if (!PrefsStore.isWindowFloatFlag(requireContext())) {
                val overlayPermissionDialog = ActionToggleDialog.newInstance()
                overlayPermissionDialog.setMargin(25).setOutCancel(false)
                    .show(childFragmentManager,ActionToggleDialog::class.java.name)
                overlayPermissionDialog.setCallback(object : ActionToggleDialog.ActionCallback{
                    // Declining still offers a confirm dialog. Only its confirm button sets the
                    // flag and launches. Its cancel button leaves the flag unset, so the
                    // explanation shows again next time.
                    override fun cancel() {
                        //cancel
                        val confirmDialog = ConfirmDialog.newInstance("提示","您后续可以在主页右上方，开启录屏悬浮窗","暂不开启","现在开启")
                        confirmDialog.setMargin(25).setOutCancel(false)
                            .show(childFragmentManager, ConfirmDialog::class.java.name)
                        confirmDialog.setOnDialogClickListener { view ->
                            when (view.id) {
                                R.id.tv_cancel -> {
                                    confirmDialog.dismiss()
                                }
                                R.id.tv_comfirm->{
                                    confirmDialog.dismiss()
                                    PrefsStore.setWindowFloatFlag(requireContext(), true)
                                    FloatWindowLauncher.launch(requireActivity())
                                }
                            }
                        }
                    }

                    override fun open() {
                        PrefsStore.setWindowFloatFlag(requireContext(), true)
                        FloatWindowLauncher.launch(requireActivity())
                    }
                })
            } else {
                PrefsStore.setWindowFloatFlag(requireContext(), true)
                FloatWindowLauncher.launch(requireActivity())
            }
        } else {
            checkVipAndPlay()
        }
    }

    fun onVipClick(view: View){
        AppTutorialFragment.start(this@HomeFragment)
    }

    /**
     * No user goes to login. A user without active membership, while the promotion is off, goes to
     * MemberFragment with member type 1. Everyone else toggles the window. When the promotion is
     * on, any logged-in user passes, which matches the isVip rule in HomeViewModel.loadData.
     */
    fun checkVipAndPlay(){
        if (AhzyLib.getUser(requireContext()) == null) {
            showShortToastFor("请先登录~")
            UserLoginActivity.launch(this)
            return
        }

        if (!AhzyLib.isUserActive(requireContext()) && !RemoteConfig.isPromotionEnabled()) {
            showShortToastFor("请先开通VIP")
            val bundle = Bundle()
            bundle.putInt("intent_look_member_type",1)
            MemberFragment.navigate(this, bundle = bundle)
            return
        }

        toggleFloatWindow()
    }


}
