package app.tutorial

import binding.BaseBindingAdapter
import binding.ItemClickListener
import com.bririvik.bsq.BR
import com.bririvik.bsq.R
import com.bririvik.bsq.data.bean.VPackageBean
import list.ListDiffCallback

/**
 * Grid-cell adapter for one group's voice packages. Every item uses the same layout, bound through
 * BR.viewModel.
 */
class VoicePackageAdapter(diffCallback : ListDiffCallback<VPackageBean>, clickListener: ItemClickListener<VPackageBean>) :
    BaseBindingAdapter<VPackageBean>(diffCallback, BR.viewModel, itemClickListener = clickListener){
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_home_vp_sub
    }
}
