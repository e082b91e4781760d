/*
 * Loads further search result pages as the list is scrolled to its end. Both scroll callbacks stop
 * when the search box is empty. Each load increments the page number, asks the presenter for that
 * page of the fragment's column and sets the loading-more flag. The idle path also checks the
 * loading-more flag, while the scrolling path relies on canLoadMore and can also turn on the
 * loading view.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Handle rolling related functions
 */
class SearchScrollListener extends RecyclerView.OnScrollListener {
    public final AudioMaterialSearchPanelFragment fragment;

    public SearchScrollListener(AudioMaterialSearchPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The idle path continues only when the adapter holds at least its total count of items.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && AudioMaterialSearchPanelFragment.getAdapter(fragment).getItemCount() >= AudioMaterialSearchPanelFragment.getAdapter(fragment).getTotalCount()) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            String searchText = AudioMaterialSearchPanelFragment.getSearchInput(fragment).getText().toString();
            //If the search box is empty, no response is required.
            if (TextUtils.isEmpty(searchText)) {
                return;
            }
            if (AudioMaterialSearchPanelFragment.isLoadingMore(fragment)) {
                return;
            }
            if (layoutManager == null) {
                return;
            }
            // For example, with 20 items the last fully visible position must be 19 for the next
            // page to load.
            int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            // Pull down to the last item.
            if (lastPosition == layoutManager.getItemCount() - 1) {
                //loading data
                AudioMaterialSearchPanelFragment.incrementPage(fragment);
                // The page is incremented before the request so it asks for the next page, and the
                // flag is set after it so later idle events return early.
                AudioMaterialSearchPanelFragment.getSearchPresenter(fragment).loadMaterials(AudioMaterialSearchPanelFragment.getColumn(fragment), AudioMaterialSearchPanelFragment.getPageNumber(fragment));
                AudioMaterialSearchPanelFragment.setLoadingMore(fragment, true);
            }
        }
    }

    /**
     * Each rolling event
     *
     * @param recyclerView recyclerView
     * @param dx           dx
     * @param dy           dy
     */
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        String searchText = AudioMaterialSearchPanelFragment.getSearchInput(fragment).getText().toString();
        //If the search box is empty, no response is required.
        if (TextUtils.isEmpty(searchText)) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        // canLoadMore gates this path instead of the loading-more flag.
        if (AudioMaterialSearchPanelFragment.canLoadMore(fragment) && layoutManager != null) {
            int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            // The check dy > 0 limits this to downward scrolling that reaches the last item.
            if (lastPosition == layoutManager.getItemCount() - 1 && dy > 0) {
                //loading data
                AudioMaterialSearchPanelFragment.incrementPage(fragment);
                AudioMaterialSearchPanelFragment.getSearchPresenter(fragment).loadMaterials(AudioMaterialSearchPanelFragment.getColumn(fragment), AudioMaterialSearchPanelFragment.getPageNumber(fragment));
                AudioMaterialSearchPanelFragment.setLoadingMore(fragment, true);
            }
        }

        if (layoutManager != null) {
            int visibleCount = layoutManager.getChildCount();
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            // The loading view is shown when at least one row is visible, the list has not loaded
            // once and materials exist.
            if (firstVisibleItem != -1 && visibleCount > 0 && !AudioMaterialSearchPanelFragment.hasLoadedOnce(fragment) && AudioMaterialSearchPanelFragment.getMaterials(fragment).size() > 0) {
                AudioMaterialSearchPanelFragment.setLoadingVisible(fragment, true);
            }
        }
    }
}
