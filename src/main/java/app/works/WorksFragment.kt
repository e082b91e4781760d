/*
 * Hosts a two-page ViewPager: page 0 is the works list and page 1 the liked list, which needs a
 * logged-in user. Each accepted page change updates selectedTab in WorksViewModel for the bound
 * layout. It also posts StopWorksAudioPlayEvent, which MyWorksListViewModel turns into a playback
 * stop on the works list.
 */
package app.works

import common.CommonLib
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import app.base.ui.BaseTabFragment
import com.bririvik.bsq.databinding.FragmentWorksBinding
import com.bririvik.bsq.module.login.UserLoginActivity
import index.StopWorksAudioPlayEvent
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class WorksFragment : BaseTabFragment<FragmentWorksBinding, WorksViewModel>() {

    override val isRefreshEnabled: Boolean
        get() = false

    override val viewModel by viewModel<WorksViewModel>()

    private var currentFragment: Fragment? = null

    private fun setupViewPager() {
        // Keeps both pages' fragments attached instead of destroying the one off screen.
        binding.viewPager.offscreenPageLimit = 2
        // With this behavior only the visible page reaches the resumed state.
        binding.viewPager.adapter = object : FragmentStatePagerAdapter(
            childFragmentManager,
            FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
        ) {
            override fun getItem(position: Int): Fragment {
                return if (position == 0) {
                    MyWorksListFragment.createFragment(childFragmentManager)
                } else {
                    MyLoveListFragment.newInstance(childFragmentManager)
                }
            }

            override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
                // Records the shown page before super so currentFragment always matches the
                // primary item.
                setCurrentFragment(`object` as Fragment)
                super.setPrimaryItem(container, position, `object`)
            }

            override fun getCount(): Int {
                return 2
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return ""
            }
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Without a user, the pager snaps back to page 0 and the login screen opens. The
                // early return skips the tab update and event, but setting currentItem re-enters
                // this method with position 0, which then records tab 0 and posts the stop event.
                if (position == 1 && CommonLib.getUser(requireActivity()) == null) {
                    binding.viewPager.currentItem = 0
                    UserLoginActivity.launch(this@WorksFragment)
                    return
                }
                viewModel.selectedTab.value = position
                // 切换tab暂停播放
                EventBus.getDefault().post(StopWorksAudioPlayEvent())
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Applies the same login guard as swiping. When the page actually changes, setting currentItem
     * also fires onPageSelected, which posts the stop event.
     */
    fun onSecondTabClick(view: View) {
        if (CommonLib.getUser(requireActivity()) == null) {
            UserLoginActivity.launch(this)
        } else {
            viewModel.selectedTab.value = 1
            binding.viewPager.currentItem = 1
        }
    }

    fun onFirstTabClick(view: View) {
        viewModel.selectedTab.value = 0
        binding.viewPager.currentItem = 0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        QMUIStatusBarHelper.translucent(activity)
        QMUIStatusBarHelper.setStatusBarLightMode(activity)
        binding.lifecycleOwner = this
        // The page and view model are bound before the pager is built so the layout's tab handlers
        // and selectedTab are ready.
        binding.page = this
        binding.viewModel = viewModel
        setupViewPager()
    }

    fun setCurrentFragment(fragment: Fragment) {
        this.currentFragment = fragment
    }
}
