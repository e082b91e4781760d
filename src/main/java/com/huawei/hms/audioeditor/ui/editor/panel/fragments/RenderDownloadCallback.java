/*
 * Download callback for the space render panel that drives the host activity's loading UI. On
 * start it hides the loading view on the UI thread, and on success it dismisses the loading view
 * and sets the render-success flag. On error it dismisses the loading view, navigates back to the
 * audio edit menu and shows a toast chosen by network state.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import com.huawei.hms.audioeditor.common.network.NetworkUtil;
import com.huawei.hms.audioeditor.sdk.DownloadCallback;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.ToastWrapper;
import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;

class RenderDownloadCallback implements DownloadCallback {
    public final AudioSpaceRenderPanelFragment fragment;

    public RenderDownloadCallback(AudioSpaceRenderPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart() {
        AudioSpaceRenderPanelFragment.getHostActivity(fragment).runOnUiThread(this::finishLoading);
    }

    /**
     * The activity returned for rendering must be an AudioClipsActivity, or the cast throws.
     */
    private void finishLoading() {
        ((AudioClipsActivity) AudioSpaceRenderPanelFragment.getClipsActivityForRender(fragment)).hideLoading();
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onDownloadProgress(int progress) {
    }

    @Override
    public void onDownloadSuccess() {
        ((AudioClipsActivity) AudioSpaceRenderPanelFragment.getClipsActivity(fragment)).dismissLoading();
        // The flag is set only after the loading view is dismissed.
        AudioSpaceRenderPanelFragment.setRenderSuccess(fragment, true);
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        ((AudioClipsActivity) AudioSpaceRenderPanelFragment.getClipsActivityOnError(fragment)).dismissLoading();
        AudioSpaceRenderPanelFragment.getNavController(fragment).navigate(R.id.audioEditMenuFragment);
        // With no connection the error_2 message is shown; otherwise error_8 is shown.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastWrapper.makeText(fragment.getContext(), fragment.getContext().getResources().getString(R.string.text_to_audio_error_2)).show();
        } else {
            ToastWrapper.makeText(fragment.getContext(), fragment.getContext().getResources().getString(R.string.text_to_audio_error_8)).show();
        }
    }
}
