/*
 * Network listener for the search panel that acts only when the connection is lost.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.common.network.http.ability.util.network.NetworkStartup;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;

/**
 * Used to monitor the network. If the network does not exist, all material selections should be reset.
 */
class SearchNetworkChangeListener implements NetworkStartup.INetworkChangeListener {
    public final AudioMaterialSearchPanelFragment fragment;

    public SearchNetworkChangeListener(AudioMaterialSearchPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNetworkChange() {
        if (!NetworkStartup.isNetworkConn()) {
            for (MaterialsCutContent material : AudioMaterialSearchPanelFragment.getMaterials(fragment)) {
                // Only status 1 is cleared to 0; materials in other states keep their status.
                if (material.getStatus() == 1) {
                    material.setStatus(0);
                }
            }
            // The selection is reset before the full refresh so every row redraws with no
            // selection and with the updated statuses.
            AudioMaterialSearchPanelFragment.getAdapter(fragment).resetSelection();
            AudioMaterialSearchPanelFragment.getAdapter(fragment).notifyDataSetChanged();
        }
    }
}
