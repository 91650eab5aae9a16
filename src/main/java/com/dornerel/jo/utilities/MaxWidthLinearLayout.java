package com.dornerel.jo.utilities;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A LinearLayout that never measures wider than its maximum width. A maximum of 0 or less means
 * no limit.
 */
public class MaxWidthLinearLayout extends LinearLayout {

    /**
     * In pixels; 0, the default, means no limit.
     */
    private int maxWidth;

    public MaxWidthLinearLayout(Context context) {
        super(context);
    }

    public MaxWidthLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxWidthLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes effect on the next layout pass; callers request one after setting it.
     */
    public void setMaxWidth(int maxWidth) {
        // Nothing here calls requestLayout, so a row already laid out keeps its width until a
        // layout pass is requested.
        this.maxWidth = maxWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        // An unspecified width becomes "at most the maximum", so the limit applies there too.
        if (maxWidth > 0 && (mode == View.MeasureSpec.UNSPECIFIED || width > maxWidth)) {
            // EXACTLY and AT_MOST keep their mode, so an exact 1200 with a 600 limit becomes
            // exactly 600.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth,
                    mode == View.MeasureSpec.UNSPECIFIED ? View.MeasureSpec.AT_MOST : mode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
