/*
 * A ViewBinding for activity_fragment_host whose root is the FrameLayout itself; inflate builds it
 * without a parent.
 */
package com.bririvik.bsq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import com.bririvik.bsq.R;

/**
 * View binding of activity_fragment_host: the container a hosted fragment goes in.
 */
public final class ActivityFragmentHostBinding implements ViewBinding {
    private final FrameLayout rootView;

    private ActivityFragmentHostBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityFragmentHostBinding inflate(LayoutInflater inflater) {
        // With a null parent the root has no container layout params and must be attached by the
        // caller; the cast requires the layout's root to be a FrameLayout.
        return new ActivityFragmentHostBinding((FrameLayout) inflater.inflate(R.layout.activity_fragment_host, null, false));
    }
}
