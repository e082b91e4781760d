/* Stand-in for the Huawei Audio Editor UI kit class
 * com.huawei.hms.audioeditor.ui.editor.panel.adapter.MaterialListAdapter: the material list adapter
 * type with its click listener and selection. The kit's panels (which fill and draw it) are not part
 * of this build, so item views and content are left to a subclass. */
package com.huawei.hms.audioeditor.ui.editor.panel.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;

public abstract class MaterialListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onApplyClick(int originalPosition, int currentPosition);

        void onPlayClick(int originalPosition, int currentPosition);

        void onDownloadClick(int originalPosition, int currentPosition);
    }

    private int selectedPosition = -1;

    public int getSelectedPosition() { return selectedPosition; }

    public void setSelectedPosition(int selectedPosition) { this.selectedPosition = selectedPosition; }

    public void resetSelection() { selectedPosition = -1; }

    /** Number of materials on the server for the current query (more than getItemCount() while paging). */
    public abstract int getTotalCount();

    public abstract void refreshContent(MaterialsCutContent content);
}
