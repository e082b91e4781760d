/*
 * Shows the membership purchase screen: a benefit grid and a list of goods from MemberViewModel,
 * with the selected good and pay channel kept in the view model's LiveData. onActivityCreated
 * wires the binding, adapters and load callback, and onGoodsLoaded fills the goods list or closes
 * the activity. Buying goes through SdkManager.pay from either onBuyClick or the countdown dialog;
 * success posts UpdateVipDataEvent and closes the page. Back presses and the header's left image
 * either finish the activity or, when the remote flag is on, fetch a time-limited good and offer
 * it in CountdownPurchaseDialog.
 */
package app.member

import android.os.Bundle
import android.util.Log
import android.view.View
import sdk.SdkManager
import app.helper.showLongToastFor
import app.helper.showShortToastFor
import app.inject.LazyInject
import app.popup.CountdownPurchaseDialog
import app.update2.RemoteConfig
import app.util2.IntentUtils
import starter.ActivityStarter
import app.viewmodel.resolveViewModel
import androidx.recyclerview.widget.GridLayoutManager
import binding.BaseBindingAdapter
import binding.BindingListAdapter
import binding.ItemClickListener
import org.koin.core.parameter.parametersOf
import com.ahzy.common.data.bean.GoodInfo
import com.ahzy.common.data.bean.GoodInfoWrap
import com.ahzy.common.data.bean.PayChannel
import com.ahzy.common.net.MainApi
import com.bririvik.bsq.BR
import com.bririvik.bsq.R
import com.bririvik.bsq.data.bean.EquityBean
import com.bririvik.bsq.databinding.FragmentMemberBinding
import com.bririvik.bsq.databinding.ItemMemberQuanBinding
import com.bririvik.bsq.module.login.UserLoginActivity
import org.greenrobot.eventbus.EventBus
import index.UpdateVipDataEvent
import index.MemberCountDownEvent
import base.BaseTabFragment
import list.ItemDiffs
import list.ListDiffCallback
import page.PageState
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

class MemberFragment : BaseTabFragment<FragmentMemberBinding, MemberViewModel>() {
    /**
     * Created once in showPayDialog and reused; onPayClick dismisses it before paying or exiting.
     */
    private var payDialog: CountdownPurchaseDialog? = null
    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)
        // The status bar becomes translucent, so the header is then padded by the status bar
        // height to keep its content below the bar.
        QMUIStatusBarHelper.translucent(activity)
        QMUIStatusBarHelper.setStatusBarLightMode(activity)

        binding.lifecycleOwner = this

        binding.page = this
        binding.viewModel = viewModel
        binding.headerLayout.setPadding(0, QMUIStatusBarHelper.getStatusbarHeight(activity), 0, 0)
        binding.headerLayout.setOnLeftImageViewClickListener {
            handleBack()
        }
        // The goods adapter must exist before results arrive, because onGoodsLoaded casts the
        // recycler's adapter to submit the list.
        initEquityList()
        initGoodList()
        viewModel.loadGoodList()
        // Receives the load result: true submits viewModel.goodList, false closes the page.
        viewModel.loadingCallback = {
            onGoodsLoaded(it)
        }

    }

    override fun onDestroy() {
        // Leaving posts MemberCountDownEvent only when the remote flag is on and the page was
        // opened with a nonzero intent_look_member_type.
        if(RemoteConfig.isEnabled("look_voice_reward_ad")&&viewModel.lookMemberType != 0){
            EventBus.getDefault().post(MemberCountDownEvent())
        }
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Same decision as handleBack: with the remote flag on, back opens the countdown offer
        // instead of closing.
        if(RemoteConfig.isEnabled("member_count_down")){
            showMemberCountDownDialog()
        }else {
            activity?.finish()
        }
    }
    private fun initGoodList() {
        binding.recyclerView.adapter = GoodInfoAdapter(ItemDiffs.createCallback(), GoodSelectListener())
    }

    private fun initEquityList() {
        // Three columns, so the six benefits from EquityProvider fill two rows.
        binding.recycleEquity.layoutManager = GridLayoutManager(activity, 3)
        val equityAdapter = EquityAdapter(ItemDiffs.createCallback())
        equityAdapter.submitList(viewModel.equities)
        binding.recycleEquity.adapter = equityAdapter

    }
    private fun onGoodsLoaded(loaded: Boolean) {
        // On failure an error toast is shown and the activity is finished, so no empty purchase
        // page remains.
        if (loaded) {
            (binding.recyclerView.adapter as BaseBindingAdapter<GoodInfoWrap>).submitList(viewModel.goodList)
        } else {
            showLongToastFor("加载商品信息失败，请稍后再试")
            activity?.finish()
        }

    }

    fun onBuyClick(@Suppress("UNUSED_PARAMETER") v: View) {
        // A missing user only gets a toast here, whereas the dialog path opens the login screen.
        if (SdkManager.getUser(requireContext()) != null) {
            val goodInfoWrap = viewModel.selectedGood.value
            // Nothing happens until a good has been tapped, since only GoodSelectListener sets
            // selectedGood.
            if (goodInfoWrap != null) {
                viewModel.setStateNormal()
                SdkManager.pay(
                    requireActivity(),
                    viewModel.payChannel.value!!,
                    goodInfoWrap.goodInfo.id,
                    goodInfoWrap.goodInfo.realPrice,
                    callback = { success, code, message ->
                        viewModel.setStateNormal()
                        if (success) {
                            showShortToastFor("购买成功")
                            EventBus.getDefault().post(UpdateVipDataEvent())
                            IntentUtils.cancelActivity(this)
                        } else {
                            showLongToastFor("购买失败，请稍后再试")
                        }
                    })

            }
        } else {
            showLongToastFor("未登录")
        }
    }

    fun onAlipaySelected(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.payChannel.value = PayChannel.ALIPAY
    }

    fun onWechatPaySelected(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.payChannel.value = PayChannel.WEPAY
    }
    inner class GoodSelectListener : ItemClickListener<GoodInfoWrap> {
        /**
         * Keeps one good selected: the previous item's flag is cleared before the new item is
         * stored and flagged; tapping the selected item clears and sets it again, so it stays
         * selected.
         */
        override fun onItemClick(view: View, item: GoodInfoWrap, position: Int) {
            viewModel.selectedGood.value?.select?.set(false)
            viewModel.selectedGood.value = item
            item.select.set(true)

        }
    }

    class GoodInfoAdapter(
        diffCallback: ListDiffCallback<GoodInfoWrap>,
        itemClickListener: ItemClickListener<GoodInfoWrap>
    ) :
        BaseBindingAdapter<GoodInfoWrap>(
            diffCallback,
            rootBrId = BR.viewModel,
            itemClickListener = itemClickListener
        ) {

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_price

        }

    }

    /**
     * No click listener is passed, so the benefit items are display only.
     */
    class EquityAdapter(diffCallback: ListDiffCallback<EquityBean>) :
        BindingListAdapter<EquityBean, ItemMemberQuanBinding>(
            diffCallback,
            rootBrId = BR.viewModel
        ) {
        override fun getLayoutId(viewType: Int): Int = R.layout.item_member_quan

    }

    /**
     * Handles clicks inside CountdownPurchaseDialog: ok pays for the offered good, tv_exit closes
     * dialog and page, and any other id does nothing.
     */
    private fun onPayClick(goodInfo : GoodInfo, v: View) {
        when (v.id) {
            R.id.ok -> {
                if (SdkManager.getUser(requireContext()) != null) {
                    payDialog?.saveAndDismiss()
                    SdkManager.pay(
                        requireActivity(),
                        viewModel.payChannel.value!!,
                        goodInfo.id,
                        goodInfo.realPrice,
                        callback = { success, code, message ->
                            viewModel.setStateNormal()
                            if (success) {
                                showShortToastFor("购买成功")

                                EventBus.getDefault().post(UpdateVipDataEvent())
                                IntentUtils.cancelActivity(this)
                            } else {
                                showLongToastFor("购买失败，请稍后再试")
                            }
                        })

                } else {
                    // Without a logged-in user the dialog stays open and the login screen is
                    // launched instead.
                    UserLoginActivity.launch(this)
                }
            }
            R.id.tv_exit -> {
                payDialog?.saveAndDismiss()
                activity?.finish()
            }
        }
    }




    private fun showPayDialog(goodInfo: GoodInfo) {


        // Reused across calls; each call sets the good, shows the dialog and replaces its click
        // listener.
        if (payDialog == null) {
            payDialog = CountdownPurchaseDialog.newInstance()
        }

        payDialog?.setGood(goodInfo)
        payDialog?.setOutCancel(false)?.setStyleRes(R.style.BaseDialog)?.apply {
            show(this@MemberFragment.childFragmentManager, CountdownPurchaseDialog::class.java.name)
        }
        // The listener captures goodInfo, so ok pays for the good passed to this call.
        payDialog?.setOnDialogClickListener {
            onPayClick(goodInfo,it)
        }
    }

    private fun showMemberCountDownDialog() {

        // The offer is fetched only while the page is in the foreground; otherwise this back press
        // does nothing.
        if (getPageState() == PageState.FOREGROUND) {
            viewModel.executeWithPageState {
                // Queries goods for this channel's good type with the BUY_DURATION argument,
                // without a login token.
                LazyInject.injectLazy(MainApi::class.java)
                    .value
                    .getGoodListWithoutToken(
                        viewModel.getGoodType(),
                        "BUY_DURATION"
                    )

            }.onSuccess {
                it?.let { list ->
                    for (goodInfo in list) {
                        // Only goods whose limitTimeSwitch is exactly true are offered; null
                        // counts as off.
                        if (goodInfo.limitTimeSwitch == true) {
                            try {
                                // requireActivity throws once the fragment is detached, which the
                                // catch absorbs; the dialog is shown on the UI thread.
                                requireActivity().runOnUiThread {
                                    showPayDialog(goodInfo)
                                }

                            }catch (e: Exception){
                                e.printStackTrace()
                            }

                        }
                    }

                }


            }.onError {
                // The failure message is shown as a toast and the page stays open.
                showShortToastFor(it.message.toString())
            }
        }

    }

    companion object {

        fun navigate(any: Any, bundle: Bundle? = null) {
            ActivityStarter.with(any).withBundle(bundle)
                .start(MemberFragment::class.java)
        }

    }

    private val viewModelDelegate: kotlin.Lazy<MemberViewModel> =
        kotlin.lazy(kotlin.LazyThreadSafetyMode.NONE) {
            this.resolveViewModel(
                MemberViewModel::class,
                null,
                parameters = { parametersOf(this.arguments) }
            )
        }

    private fun handleBack(){

        Log.e("TAG", "status:"+RemoteConfig.isEnabled("member_count_down"))

        if(RemoteConfig.isEnabled("member_count_down")){
            showMemberCountDownDialog()
        }else {
            activity?.finish()
        }
    }

    /**
     * Always true: this page claims every back press and handles it in onBackPressed.
     */
    override fun shouldInterceptBack(): Boolean {
        return true
    }


    /**
     * The layout supplies its own header, padded in onActivityCreated, so no base top bar is used.
     */
    override fun hasTopBar(): Boolean {
        return false
    }

    /**
     * Each access goes through the lazy delegate, so the view model is resolved on first use and
     * then cached.
     */
    override val viewModel: MemberViewModel get() {
        return viewModelDelegate.value
    }


}
