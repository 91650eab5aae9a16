package com.dornerel.jo.adapter.menu_adapter;

import android.widget.ExpandableListView;

// Second-level list that lays out all of its rows instead of scrolling
public class SlideMenuAdapter$SecondLevelExpandableListView extends ExpandableListView {
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST height this large lets the list report the full height of every row, so an
        // enclosing list can show it without inner scrolling.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(999999, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected SlideMenuAdapter$SecondLevelExpandableListView() {
        super(null);
    }
}
