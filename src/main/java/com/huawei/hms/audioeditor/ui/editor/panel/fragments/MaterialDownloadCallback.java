/*
 * Receives the result of a download-link request for one material in the search panel. A finished
 * or updated response is passed to the fragment's handleDownloadUrl along with the material and
 * both positions. An error rolls back the selection and the item's status, and may show a toast.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.widget.Toast;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.CloudCallBackListener;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsDownLoadUrlResp;
import com.huawei.hms.audioeditor.sdk.util.SmartLog;
import com.huawei.hms.audioeditor.ui.R;
import com.huawei.hms.audioeditor.ui.common.utils.ToastWrapper;

/**
 * Callback when the download button of the material is clicked
 * Occurs when downloading the link.
 */
class MaterialDownloadCallback implements CloudCallBackListener {

    public final MaterialItemListener outerListener;

    public final MaterialsCutContent content;

    /**
     * The selection the adapter had before the click that started the request.
     */
    public final int position;

    /**
     * The adapter position of the clicked item, which was already marked selected when the request
     * began.
     */
    public final int index;

    public MaterialDownloadCallback(MaterialItemListener outerListener, MaterialsCutContent content, int position, int index) {
        this.outerListener = outerListener;
        this.content = content;
        this.position = position;
        this.index = index;
    }

    @Override
    public void onError(Exception error) {
        // Reset to the original UI state.
        if (position != index) {
            // Puts the earlier selection back when the click had moved it.
            AudioMaterialSearchPanelFragment.getAdapter(outerListener.fragment).setSelectedPosition(position);
        }
        AudioMaterialSearchPanelFragment.getAdapter(outerListener.fragment).notifyItemChanged(index);
        // Sets the material's status back to 0 before logging and messaging.
        content.setStatus(0);
        SmartLog.e("SoundEffectItemFragment", error.getMessage());
        // The toast is shown only while getHostView returns a view.
        if (null != AudioMaterialSearchPanelFragment.getHostView(outerListener.fragment)) {
            ToastWrapper.makeText(AudioMaterialSearchPanelFragment.getAppContext(outerListener.fragment), AudioMaterialSearchPanelFragment.getHostFragment(outerListener.fragment).getString(R.string.text_to_audio_error_8), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFinish(Object response) {
        // The response must be a MaterialsDownLoadUrlResp or the cast throws; onUpdate takes the
        // same path.
        MaterialsDownLoadUrlResp downLoadRep = (MaterialsDownLoadUrlResp) response;
        AudioMaterialSearchPanelFragment.handleDownloadUrl(outerListener.fragment, downLoadRep, content, position, index);
    }

    @Override
    public void onUpdate(Object response) {
        MaterialsDownLoadUrlResp downLoadRep = (MaterialsDownLoadUrlResp) response;
        AudioMaterialSearchPanelFragment.handleDownloadUrl(outerListener.fragment, downLoadRep, content, position, index);
    }
}
