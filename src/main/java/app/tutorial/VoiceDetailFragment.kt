/*
 * Koin builds the view model with this fragment's arguments as its Bundle. The packages show in a
 * three-column grid with no paging, and the first load starts in onActivityCreated once the title
 * and the back button are set.
 */
package app.tutorial

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ahzy.AhzyLib
import app.member.MemberFragment
import binding.BaseBindingAdapter
import com.bririvik.bsq.R
import com.bririvik.bsq.data.bean.VPackageBean
import com.bririvik.bsq.databinding.FragmentVoicePackageBinding
import com.bririvik.bsq.module.login.UserLoginActivity
import com.bririvik.bsq.widget.HeaderLayout
import list.ItemDiffs
import list.PagedListFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import paging.LoadMoreMode
import starter.ActivityStarter

/**
 * A home group's packages in a grid ("更多" on the home page). A tap follows the home page's rule:
 * login first, a locked package opens the member page, any other opens its voice list.
 */
class VoiceDetailFragment : PagedListFragment<FragmentVoicePackageBinding, VoiceDetailViewModel, VPackageBean>() {

    companion object {
        /**
         * ActivityStarter receives the bundle; it should carry the rid, name and cover keys that
         * VoiceDetailViewModel reads.
         */
        fun launch(any: Any, bundle: Bundle) {
            ActivityStarter.with(any).withBundle(bundle).start(VoiceDetailFragment::class.java)
        }
    }

    /**
     * The fragment's arguments become the view model's Bundle parameter.
     */
    override val viewModel by viewModel<VoiceDetailViewModel> { parametersOf(arguments) }

    /**
     * loadItems returns the whole group in one call, so there is no next page to load.
     */
    override val loadMoreMode: LoadMoreMode
        get() = LoadMoreMode.NONE

    override fun createLayoutManager(): RecyclerView.LayoutManager = GridLayoutManager(requireContext(), 3)

    /**
     * Built when the fragment is constructed, with this fragment passed to the adapter.
     */
    val adapter: BaseBindingAdapter<VPackageBean> = VoicePackageAdapter(ItemDiffs.createCallback(), this)

    override fun createAdapter() = adapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The !! throws if the layout has no tv_title view.
        binding.root.findViewById<TextView>(R.id.tv_title)!!.text = viewModel.name
        binding.root.findViewById<HeaderLayout>(R.id.header_layout)!!.setOnLeftImageViewClickListener { activity?.finish() }
        viewModel.fetchFirst()
    }

    override fun onItemClick(view: View, data: VPackageBean, position: Int) {
        // A null user means nobody is signed in; this is checked before isVip, so a signed-out
        // user always gets the login page.
        if (AhzyLib.getUser(requireContext()) == null) {
            UserLoginActivity.launch(this)
        } else if (data.isVip) {
            val bundle = Bundle()
            bundle.putInt("intent_look_member_type", 1)
            MemberFragment.navigate(this, bundle)
        } else {
            val bundle = Bundle()
            // The tapped bean itself is passed on as a Parcelable.
            bundle.putParcelable("intent_item_voice_package", data)
            VoiceListFragment.navigate(this, bundle)
        }
    }
}
