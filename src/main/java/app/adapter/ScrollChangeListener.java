/*
 * Callback interface receiving a scroll view's new and old scroll offsets.
 */
package app.adapter;

import com.bririvik.bsq.widget.ObservableScrollView;

public interface ScrollChangeListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
