/*
 * ViewPager2 adapter for the material panel that holds a single page supplied by the fragment.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

class MaterialPagerAdapter extends FragmentStateAdapter {
    public final AudioMaterialPanelFragment fragment;

    public MaterialPagerAdapter(AudioMaterialPanelFragment fragment, FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Every position gets the result of getPageFragment; with one item, only position 0 is
        // requested.
        return AudioMaterialPanelFragment.getPageFragment(fragment);
    }

    @Override
    public int getItemCount() {
        // The page count is fixed at one.
        return 1;
    }
}
