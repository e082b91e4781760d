/* Stand-in for the Huawei Audio Editor UI kit's material panel host fragment
 * (com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioMaterialPanelFragment), with only the
 * static accessor its pager adapter MaterialPagerAdapter calls: the one page it shows (an empty
 * Fragment until the panel is given one). */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import androidx.fragment.app.Fragment;

public class AudioMaterialPanelFragment extends Fragment {
    protected Fragment pageFragment = new Fragment();

    static Fragment getPageFragment(AudioMaterialPanelFragment fragment) {
        return fragment.pageFragment;
    }
}
