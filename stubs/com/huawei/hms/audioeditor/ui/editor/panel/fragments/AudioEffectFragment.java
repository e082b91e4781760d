/* Stand-in for the Huawei Audio Editor UI kit's sound effect host fragment
 * (com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioEffectFragment), with only the static
 * accessors its listeners AudioEffectBackPressCallback and AudioEffectTabSelectListener call. The kit's
 * effect pages are not part of this build, so showing a page only records which one is shown. */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.fragment.app.Fragment;

import com.huawei.hms.audioeditor.ui.common.PanelNavController;

public class AudioEffectFragment extends Fragment {
    private final PanelNavController navController = new PanelNavController(this);
    protected int currentTab;
    protected int shownPage;

    static PanelNavController getNavController(AudioEffectFragment fragment) {
        return fragment.navController;
    }

    static void setCurrentTab(AudioEffectFragment fragment, int tab) {
        fragment.currentTab = tab;
    }

    static int getCurrentTab(AudioEffectFragment fragment) {
        return fragment.currentTab;
    }

    static void showEffectPage(AudioEffectFragment fragment, int tab) {
        fragment.shownPage = tab;
    }
}
