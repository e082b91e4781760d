package com.bririvik.bsq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import app.adapter.ScrollChangeListener;

/**
 * ScrollView that reports each scroll change, with old and new offsets, to a ScrollChangeListener.
 */
public class ObservableScrollView extends ScrollView {

    private ScrollChangeListener scrollChangeListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollChangeListener(ScrollChangeListener listener) {
        scrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}
