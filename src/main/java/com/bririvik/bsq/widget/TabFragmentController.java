/*
 * Links tab views to fragments by index: clicking child i calls selectTab(i), which adds that
 * fragment on first use, shows it, hides the other added ones, marks only child i selected and
 * reports the change. The constructor selects the initial tab at once, so a listener set
 * afterwards never hears that first selection.
 */
package com.bririvik.bsq.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Tabs over fragments: the i-th child of the tab group selects the i-th fragment, which is shown in
 * the container while the others stay hidden.
 */
public class TabFragmentController {

    /**
     * Hears tab changes; does nothing unless overridden.
     */
    public abstract static class OnTabChangeListener {
        public void onTabChanged(ViewGroup tabGroup, int oldPosition, int newPosition) {
        }
    }

    private final FragmentManager fragmentManager;
    private final List<Fragment> fragments;
    private final int containerId;
    private final ViewGroup tabGroup;
    /**
     * Stays -1 if the initial position is out of range; the first later selection then reports
     * oldPosition -1.
     */
    private int current = -1;
    private OnTabChangeListener listener;

    public TabFragmentController(FragmentActivity activity, List<Fragment> fragments, int containerId, ViewGroup tabGroup, int initial) {
        this.fragmentManager = activity.getSupportFragmentManager();
        this.fragments = fragments;
        this.containerId = containerId;
        this.tabGroup = tabGroup;
        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            final int position = i;
            tabGroup.getChildAt(i).setOnClickListener(v -> selectTab(position));
        }
        selectTab(initial);
    }

    public void setOnTabChangeListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    public void selectTab(int position) {
        // Out-of-range positions are ignored without notice; with four tab children but three
        // fragments, the fourth tab does nothing.
        if (position < 0 || position >= fragments.size()) return;
        int old = current;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == position) {
                // Tagged "tab" plus the index, such as "tab2". Hiding rather than removing keeps
                // each fragment's views and state.
                if (!fragment.isAdded()) transaction.add(containerId, fragment, "tab" + i);
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // Allowing state loss keeps a tap after the state is saved from throwing. The commit runs
        // later, so the fragment may not be shown yet when the listener runs.
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            View tab = tabGroup.getChildAt(i);
            tab.setSelected(i == position);
        }
        current = position;
        // Reselecting the current tab reruns the transaction but fires no callback.
        if (listener != null && old != position) listener.onTabChanged(tabGroup, old, position);
    }
}
