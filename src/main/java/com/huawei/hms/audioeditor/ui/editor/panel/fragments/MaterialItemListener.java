/*
 * Handles the apply, play and download buttons of items in the material search list. Each handler
 * reads the material at currPosition from the fragment's list, while adapter selection and row
 * refreshes use the original position. Apply prepares the material and posts an analytics event,
 * and play toggles or switches playback. Download either requests a link through
 * MaterialDownloadCallback or, when a link is already present, refreshes the item directly.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.text.TextUtils;

import com.huawei.hms.audioeditor.sdk.hianalytics.impl.HianalyticsEventMaterial;
import com.huawei.hms.audioeditor.sdk.hianalytics.info.EventMaterialInfo;
import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.MaterialsCloudDataManager;
import com.huawei.hms.audioeditor.sdk.materials.network.request.MaterialsDownLoadEvent;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.MaterialListAdapter;

/**
 * Processing related event callback
 */
class MaterialItemListener implements MaterialListAdapter.OnItemClickListener {
    public final AudioMaterialSearchPanelFragment fragment;

    public MaterialItemListener(AudioMaterialSearchPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApplyClick(int originalPosition, int currPosition) {
        // currPosition must be a valid index into the material list; originalPosition is not used
        // here.
        MaterialsCutContent material = AudioMaterialSearchPanelFragment.getMaterials(fragment).get(currPosition);
        AudioMaterialSearchPanelFragment.getMaterialHelper(fragment).prepareMaterial(material);
        // The start time and timestamp share one clock reading, and the end time is read after the
        // fields are filled, so the recorded span covers only this setup.
        EventMaterialInfo materialInfo = new EventMaterialInfo();
        long startTime = System.currentTimeMillis();
        materialInfo.setTimeStamp(startTime);
        materialInfo.setStartTime(startTime);
        materialInfo.setColumnId(AudioMaterialSearchPanelFragment.getColumn(fragment).getContentId());
        materialInfo.setActionType(2);
        materialInfo.setMaterialId(material.getContentId());
        materialInfo.setMaterialDuration(material.getMaterialDuration());
        materialInfo.setResultDetail("0");
        materialInfo.setEndTime(System.currentTimeMillis());
        // Set the material type.
        materialInfo.setMaterialType("sound_section");
        materialInfo.setInterfaceType("base");
        HianalyticsEventMaterial.postEvent(materialInfo, true);
    }

    /**
     * Play or pause based on the terminal status
     *
     * @param originPosition originPosition
     * @param currPosition   currPosition
     */
    @Override
    public void onPlayClick(int originPosition, int currPosition) {
        // obtain the old position of the selected item.
        int position = AudioMaterialSearchPanelFragment.getAdapter(fragment).getSelectedPosition();
        // If another item is clicked, select it and play its audio.
        if (position != originPosition) {
            // When another item is clicked, it is marked selected and the old row is refreshed
            // only if one was selected (-1 means none). The new row is then refreshed and playback
            // starts. For example, with selection 3 and a click on 5, rows 3 and 5 are redrawn and
            // the material at currPosition plays.
            AudioMaterialSearchPanelFragment.getAdapter(fragment).setSelectedPosition(originPosition);
            if (position != -1) {
                AudioMaterialSearchPanelFragment.getAdapter(fragment).notifyItemChanged(position);
            }
            AudioMaterialSearchPanelFragment.getAdapter(fragment).notifyItemChanged(originPosition);
            AudioMaterialSearchPanelFragment.playMaterial(this.fragment, currPosition, AudioMaterialSearchPanelFragment.getMaterials(fragment).get(currPosition));
        } else if (AudioMaterialSearchPanelFragment.getPlayer(fragment) != null) {
            // For the same item, a playing player pauses, and a paused one restarts only when
            // isPlayerBusy is false; with no player, nothing happens.
            if (AudioMaterialSearchPanelFragment.getPlayer(fragment).isPlaying()) {
                AudioMaterialSearchPanelFragment.getPlayer(fragment).pause();
                AudioMaterialSearchPanelFragment.updatePlayState(fragment, originPosition, false);
            } else {
                if (!AudioMaterialSearchPanelFragment.isPlayerBusy(fragment)) {
                    AudioMaterialSearchPanelFragment.getPlayer(fragment).start();
                    AudioMaterialSearchPanelFragment.updatePlayState(fragment, originPosition, true);
                }
            }
        }
    }

    /**
     * Operation of the download button
     */
    @Override
    public void onDownloadClick(int originPosition, int currPosition) {
        // The old selection is read before it is overwritten so the download callback can restore
        // it on failure.
        int position = AudioMaterialSearchPanelFragment.getAdapter(fragment).getSelectedPosition();
        AudioMaterialSearchPanelFragment.getAdapter(fragment).setSelectedPosition(originPosition);
        MaterialsCutContent content = AudioMaterialSearchPanelFragment.getMaterials(fragment).get(currPosition);
        // Without a download link, the link is fetched first, and the callback receives the old
        // selection and the clicked position.
        if (TextUtils.isEmpty(content.getDownloadUrl())) {
            MaterialsDownLoadEvent loadEvent = new MaterialsDownLoadEvent();
            loadEvent.setMaterialsId(content.getContentId());
            // Set the material type.
            loadEvent.setMaterialType("sound_section");
            // Obtain the download link.
            MaterialsCloudDataManager.setUI(true);
            MaterialsCloudDataManager.getDownLoadUrlById(loadEvent, new MaterialDownloadCallback(this, content, position, originPosition));
        } else {
            // With a link present, the adapter refreshes the item and the presenter updates its
            // state from the old and new positions.
            AudioMaterialSearchPanelFragment.getAdapter(fragment).refreshContent(content);
            AudioMaterialSearchPanelFragment.getSearchPresenter(fragment).updateItemState(position, originPosition, content);
        }
    }
}
