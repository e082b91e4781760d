/*
 * Handles taps on a voice-package grid cell. Without a logged-in user it opens login. A locked
 * package is first stored in the fragment's view model as selectedPackage, then MemberFragment
 * opens, and the stored package later lets HomeFragment's reward flow open it. A free package
 * opens VoiceListFragment directly.
 */
package app.tutorial

import android.os.Bundle
import android.view.View
import ahzy.AhzyLib
import app.member.MemberFragment
import binding.ItemClickListener
import com.bririvik.bsq.data.bean.VPackageBean
import com.bririvik.bsq.module.login.UserLoginActivity

class VoicePackageClickListener(val fragment: HomeFragment): ItemClickListener<VPackageBean> {
    override fun onItemClick(view: View, data: VPackageBean, position: Int) {
        if (AhzyLib.getUser(fragment.requireContext()) == null) {
            UserLoginActivity.launch(fragment)
            return
        }else{
            if (data.isVip){
                //go vip
                fragment.viewModel.selectedPackage.value = data
                val bundle = Bundle()
                bundle.putInt("intent_look_member_type",1)
                MemberFragment.navigate(fragment,bundle)
            }else{
                //go voice list
                val bundle = Bundle()
                bundle.putParcelable("intent_item_voice_package",data)
                VoiceListFragment.navigate(fragment,bundle)
            }
        }
    }
}
