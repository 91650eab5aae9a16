/*
 * Adds a fixed gap after every RecyclerView item except the last, on the right in horizontal lists
 * and at the bottom in vertical ones, so gaps fall only between items.
 */
package com.dornerel.jo.utilities;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private boolean horizontal;

    public SpacingItemDecoration(int spacing, boolean horizontal) {
        this.spacing = spacing;
        this.horizontal = horizontal;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {

        // With 3 items, positions 0 and 1 get the gap and position 2 does not; without an adapter
        // no offset is set.
        if(parent.getAdapter()!=null && parent.getChildAdapterPosition(view) <parent.getAdapter().getItemCount() -1 ){
            if (horizontal) {
                outRect.right = spacing;
            } else {
                outRect.bottom = spacing;
            }
        }


    }
}
