/*
 * Tab listener for the audio effect fragment that reacts only to selection: it stores the tab's
 * tag as the current tab and shows that page.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.google.android.material.tabs.TabLayout;

class AudioEffectTabSelectListener implements TabLayout.OnTabSelectedListener {
    public final AudioEffectFragment fragment;

    public AudioEffectTabSelectListener(AudioEffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tag must be an Integer, because a null tag or one of another type makes this cast
        // throw.
        AudioEffectFragment.setCurrentTab(fragment, (int) tab.getTag());
        AudioEffectFragment.showEffectPage(fragment, AudioEffectFragment.getCurrentTab(fragment));
    }
}
