/* Stand-in for the Huawei Audio Editor UI kit's spatial render panel host fragment
 * (com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioSpaceRenderPanelFragment), with only the
 * static accessors its listener RenderDownloadCallback calls. The hosting activity is the kit's
 * AudioClipsActivity, which the callback casts it to. */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.huawei.hms.audioeditor.ui.common.PanelNavController;

public class AudioSpaceRenderPanelFragment extends Fragment {
    private final PanelNavController navController = new PanelNavController(this);
    protected boolean renderSuccess;

    static Activity getHostActivity(AudioSpaceRenderPanelFragment fragment) {
        return fragment.getActivity();
    }

    static Activity getClipsActivityForRender(AudioSpaceRenderPanelFragment fragment) {
        return fragment.getActivity();
    }

    static Activity getClipsActivity(AudioSpaceRenderPanelFragment fragment) {
        return fragment.getActivity();
    }

    static Activity getClipsActivityOnError(AudioSpaceRenderPanelFragment fragment) {
        return fragment.getActivity();
    }

    static void setRenderSuccess(AudioSpaceRenderPanelFragment fragment, boolean success) {
        fragment.renderSuccess = success;
    }

    static PanelNavController getNavController(AudioSpaceRenderPanelFragment fragment) {
        return fragment.navController;
    }
}
