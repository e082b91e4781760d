/*
 * Runs a material search when the keyboard's search action fires, hiding the soft keyboard first.
 */
package com.huawei.hms.audioeditor.ui.editor.panel.fragments;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final AudioMaterialSearchPanelFragment fragment;

    public SearchEditorActionListener(AudioMaterialSearchPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean ret = false;
        // Every guard must pass, including a focused view with a window token; otherwise false is
        // returned and the event keeps its default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && fragment.getActivity() != null && fragment.getActivity().getCurrentFocus() != null && fragment.getActivity().getCurrentFocus().getWindowToken() != null) {
            InputMethodManager manager = (InputMethodManager) AudioMaterialSearchPanelFragment.getSearchInput(fragment).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
            manager.hideSoftInputFromWindow(fragment.getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            fragment.searchMaterials(AudioMaterialSearchPanelFragment.getSearchInput(fragment).getText().toString());
            // Returning true tells the text view that the action was handled.
            ret = true;
        }
        return ret;
    }
}
