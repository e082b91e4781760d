/*
 * A header bar holding one text button, pinned to the start edge and centred vertically; a page
 * attaches its back action through the click setter.
 */
package com.bririvik.bsq.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A page's header: a back button on the left.
 */
public class HeaderLayout extends FrameLayout {
    private final TextView leftView;

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftView = new TextView(context);
        leftView.setText("返回");
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // 12dp converted to pixels for the screen's density (24px at density 2.0) and used on all
        // four sides, which enlarges the tap area.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        leftView.setPadding(padding, padding, padding, padding);
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    /**
     * The listener goes on the text view only, so taps elsewhere in the header do nothing.
     */
    public void setOnLeftImageViewClickListener(View.OnClickListener listener) {
        leftView.setOnClickListener(listener);
    }
}
