/* Stand-in for the navigation controller (androidx.navigation.NavController) that the Huawei Audio
 * Editor UI kit's panels navigate with. Neither the Navigation library nor the kit's navigation graph is
 * part of this build: navigate() pops the panel off its fragment back stack, which is where the panel
 * was opened from. */
package com.huawei.hms.audioeditor.ui.common;

import androidx.fragment.app.Fragment;

public class PanelNavController {
    private final Fragment panel;

    public PanelNavController(Fragment panel) {
        this.panel = panel;
    }

    public void navigate(int destinationId) {
        if (panel.isAdded()) {
            panel.getParentFragmentManager().popBackStack();
        }
    }
}
