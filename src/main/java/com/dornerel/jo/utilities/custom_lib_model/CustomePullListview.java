/*
 * ListView whose vertical over-scroll limit is an integer resource multiplied by the screen
 * density. Every constructor stores the resource value in a static field and then converts it to
 * pixels for this instance. overScrollBy() hands that pixel value to the base class instead of the
 * vertical limit it was given.
 */
package com.dornerel.jo.utilities.custom_lib_model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.dornerel.jo.R;

public class CustomePullListview extends ListView {

    private final Context context;

    /**
     * Shared by all instances and replaced by each constructor with the resource value before it
     * is used.
     */
    private static  int overScrollDistance = 200;

    private int overScrollPx;

public CustomePullListview(Context context)
{
    super(context);
    // Assigned before computeOverScrollPx(), which reaches resources through this field.
    this.context = context;
    overScrollDistance = context.getResources().getInteger(R.integer.over_scroll_distance_);
    computeOverScrollPx();
}

    private void computeOverScrollPx() {
        // Example: a value of 40 at density 3.0 gives 120 px. The cast truncates toward zero.
        overScrollPx = (int) (context.getResources().getDisplayMetrics().density * overScrollDistance);
    }


    // Replaces the vertical over-scroll limit with the density-scaled distance.
    @Override
protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                            int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent)
{
    // Only the vertical limit is replaced. Deltas, ranges and the horizontal limit reach the base
    // class as given.
    return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, overScrollPx, isTouchEvent);
}

public CustomePullListview(Context context, AttributeSet attrs)
{
    super(context, attrs);
    this.context = context;
    overScrollDistance = context.getResources().getInteger(R.integer.over_scroll_distance_);
    computeOverScrollPx();
}

public CustomePullListview(Context context, AttributeSet attrs, int defStyle)
{
    super(context, attrs, defStyle);
    this.context = context;
    overScrollDistance = context.getResources().getInteger(R.integer.over_scroll_distance_);
    computeOverScrollPx();
}

}
