/*
 * Turns on end ellipsizing once, then on every size change limits max lines to the number of whole
 * lines that fit the height.
 */
package com.mirabex.tunekast3.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that ends its text with an ellipsis after the last line that fits its height.
 */
public class AutoEllipsizedTextView extends TextView {

    public AutoEllipsizedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division drops a partial line. For example, 100 px of text area with 30 px lines
        // gives 3; less than one line still gets 1.
        int lines = (h - getCompoundPaddingTop() - getCompoundPaddingBottom()) / getLineHeight();
        setMaxLines(Math.max(1, lines));
    }
}
