/* Stand-in for the Huawei Audio Editor UI kit's sound effect search panel host fragment
 * (com.huawei.hms.audioeditor.ui.editor.panel.fragments.AudioMaterialSearchPanelFragment), with only the
 * members its listeners MaterialItemListener, MaterialDownloadCallback, SearchEditorActionListener,
 * SearchScrollListener and SearchNetworkChangeListener call. The kit's materials cloud is not part of
 * this build: MaterialHelper and SearchPresenter below stand in for the kit's helpers and do nothing,
 * and a download-URL answer never arrives. */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.huawei.hms.audioeditor.sdk.materials.bean.MaterialsCutContent;
import com.huawei.hms.audioeditor.sdk.materials.network.response.MaterialsDownLoadUrlResp;
import com.huawei.hms.audioeditor.ui.editor.panel.adapter.MaterialListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the search panel's state in plain fields that the static accessors read and write
 * directly, with no checks and no notification to the adapter. searchMaterials stores the query
 * and resets to page 1 before calling the presenter. playMaterial records only the position and
 * plays nothing. updatePlayState only stores the position and flag. handleDownloadUrl ignores all
 * of its arguments. getAppContext gives null while the fragment has no context.
 */
public class AudioMaterialSearchPanelFragment extends Fragment {
    /** Stand-in for the kit's helper that readies a material for the editor. */
    public static class MaterialHelper {
        public void prepareMaterial(MaterialsCutContent material) {
        }
    }

    /** Stand-in for the kit's search presenter (paged search and per-row download state). */
    public static class SearchPresenter {
        public void loadMaterials(MaterialsCutContent column, int pageNumber) {
        }

        public void updateItemState(int previousPosition, int position, MaterialsCutContent content) {
        }
    }

    protected MaterialListAdapter adapter;
    protected final List<MaterialsCutContent> materials = new ArrayList<>();
    protected MaterialHelper materialHelper = new MaterialHelper();
    protected SearchPresenter searchPresenter = new SearchPresenter();
    protected MaterialsCutContent column = new MaterialsCutContent();
    protected MediaPlayer player;
    protected boolean playerBusy;
    protected int playingPosition = -1;
    protected boolean playing;
    protected EditText searchInput;
    protected String query = "";
    protected boolean loadingMore;
    protected int pageNumber = 1;
    protected boolean canLoadMore;
    protected boolean loadedOnce;
    protected boolean loadingVisible;

    /** Starts a new search for the given text from the first page. */
    public void searchMaterials(String text) {
        query = text;
        pageNumber = 1;
        searchPresenter.loadMaterials(column, pageNumber);
    }

    static MaterialListAdapter getAdapter(AudioMaterialSearchPanelFragment fragment) {
        return fragment.adapter;
    }

    static List<MaterialsCutContent> getMaterials(AudioMaterialSearchPanelFragment fragment) {
        return fragment.materials;
    }

    static MaterialHelper getMaterialHelper(AudioMaterialSearchPanelFragment fragment) {
        return fragment.materialHelper;
    }

    static MaterialsCutContent getColumn(AudioMaterialSearchPanelFragment fragment) {
        return fragment.column;
    }

    static void playMaterial(AudioMaterialSearchPanelFragment fragment, int position, MaterialsCutContent material) {
        fragment.playingPosition = position;
    }

    static MediaPlayer getPlayer(AudioMaterialSearchPanelFragment fragment) {
        return fragment.player;
    }

    static void updatePlayState(AudioMaterialSearchPanelFragment fragment, int position, boolean playing) {
        fragment.playingPosition = position;
        fragment.playing = playing;
    }

    static boolean isPlayerBusy(AudioMaterialSearchPanelFragment fragment) {
        return fragment.playerBusy;
    }

    static SearchPresenter getSearchPresenter(AudioMaterialSearchPanelFragment fragment) {
        return fragment.searchPresenter;
    }

    static View getHostView(AudioMaterialSearchPanelFragment fragment) {
        return fragment.getView();
    }

    static Context getAppContext(AudioMaterialSearchPanelFragment fragment) {
        Context context = fragment.getContext();
        return context == null ? null : context.getApplicationContext();
    }

    static Fragment getHostFragment(AudioMaterialSearchPanelFragment fragment) {
        return fragment;
    }

    static void handleDownloadUrl(AudioMaterialSearchPanelFragment fragment, MaterialsDownLoadUrlResp response,
            MaterialsCutContent content, int previousPosition, int position) {
    }

    static EditText getSearchInput(AudioMaterialSearchPanelFragment fragment) {
        return fragment.searchInput;
    }

    static boolean isLoadingMore(AudioMaterialSearchPanelFragment fragment) {
        return fragment.loadingMore;
    }

    static void setLoadingMore(AudioMaterialSearchPanelFragment fragment, boolean loadingMore) {
        fragment.loadingMore = loadingMore;
    }

    static void incrementPage(AudioMaterialSearchPanelFragment fragment) {
        fragment.pageNumber++;
    }

    static int getPageNumber(AudioMaterialSearchPanelFragment fragment) {
        return fragment.pageNumber;
    }

    static boolean canLoadMore(AudioMaterialSearchPanelFragment fragment) {
        return fragment.canLoadMore;
    }

    static boolean hasLoadedOnce(AudioMaterialSearchPanelFragment fragment) {
        return fragment.loadedOnce;
    }

    static void setLoadingVisible(AudioMaterialSearchPanelFragment fragment, boolean visible) {
        fragment.loadingVisible = visible;
    }
}
