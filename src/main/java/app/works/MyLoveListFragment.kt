/*
 * Shows the collected voice packages as a vertical list and opens a package's voice list when an
 * item is tapped. onActivityCreated registers the fragment as the view model's ListCallback, binds
 * the fragment and the view model into the layout, then starts loadData. When the view model
 * reports success through onDataLoaded, the list is built from collectedVoices. Load errors reach
 * onError, which does nothing.
 */
package app.works

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.tutorial.VoiceListFragment
import app.util.DiffCallbacks
import binding.BaseBindingAdapter
import binding.ItemClickListener
import com.bririvik.bsq.BR
import com.bririvik.bsq.R
import com.bririvik.bsq.data.bean.VPackageBean
import com.bririvik.bsq.databinding.FragmentMyLoveLiseviewBinding
import app.base.BaseTabFragment
import list.ListDiffCallback
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

class MyLoveListFragment : BaseTabFragment<FragmentMyLoveLiseviewBinding,MyLoveListViewModel>() ,
    MyLoveListViewModel.ListCallback {
    override val viewModel  by viewModel<MyLoveListViewModel>()

    companion object {
        fun newInstance(fm: FragmentManager): Fragment {
            // The fragment is created through the manager's FragmentFactory, so the class needs a
            // no-argument constructor.
            return fm.fragmentFactory.instantiate(
                MyLoveListFragment::class.java.classLoader!!,
                MyLoveListFragment::class.java.name
            )
        }
    }

    fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false)
        // A new adapter is built on every onDataLoaded call, so each reload replaces the previous
        // adapter instead of updating it.
        val adapter = VoicePackageAdapter(DiffCallbacks.instance.createItemCallback(), itemClickListener = PackageClickListener())
        // The adapter reads the value already stored in collectedVoices, which the view model sets
        // before it calls onDataLoaded.
        adapter.submitList(viewModel.collectedVoices.value?.content)
        binding.recyclerView.adapter = adapter

    }
    fun isLoadingEnabled() = false
    class VoicePackageAdapter(
        diffCallback: ListDiffCallback<VPackageBean>,
        itemClickListener: ItemClickListener<VPackageBean>?
    ) : BaseBindingAdapter<VPackageBean>(
        diffCallback,
        BR.viewModel,
        itemClickListener = itemClickListener
    ) {
        @LayoutRes
        override fun getLayoutId(viewType: Int): Int = R.layout.item_my_love
    }

    inner class PackageClickListener : ItemClickListener<VPackageBean> {
        override fun onItemClick(view: View, t: VPackageBean, position: Int) {
            val bundle = Bundle()
            // The tapped package goes into the bundle through putParcelable, so VPackageBean has
            // to be Parcelable.
            bundle.putParcelable("intent_item_voice_package",t)
            VoiceListFragment.navigate(this@MyLoveListFragment, bundle)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        QMUIStatusBarHelper.translucent(activity) //设定透明状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(activity)

        // A lifecycle owner lets LiveData bound in the layout, such as the count, update the
        // views.
        binding.setLifecycleOwner(this)
        // The callback is registered before loadData starts, so the result of this first load can
        // reach onDataLoaded.
        viewModel.setAction(this)
        binding.viewModel = viewModel
        binding.page = this
        viewModel.loadData()
    }
    fun onClick(view: View) {
        MyLoveAudioListFragment.start(this)
    }
    /**
     * Load failures are ignored here, and the list keeps whatever it showed before.
     */
    override fun onError(msg: String) {

    }

    override fun onDataLoaded() {
        setupRecyclerView()
    }
}
