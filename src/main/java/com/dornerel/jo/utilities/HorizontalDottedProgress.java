package com.dornerel.jo.utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * An indeterminate progress of a row of dots; one dot at a time is drawn larger, moving to the
 * next every step while the view is attached, and wrapping round after the last.
 */
public class HorizontalDottedProgress extends View {

    /**
     * Changing DOT_COUNT changes both the measured width and the cell each dot is centred in.
     */
    static final int DOT_COUNT = 3;
    static final long STEP_MS = 300;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int activeDot;

    /**
     * Reposts itself, so it runs every STEP_MS until onDetachedFromWindow removes it.
     */
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // With 3 dots the large dot goes 0, 1, 2, 0 and so on.
            activeDot = (activeDot + 1) % DOT_COUNT;
            invalidate();
            postDelayed(this, STEP_MS);
        }
    };

    public HorizontalDottedProgress(Context context) {
        this(context, null);
    }

    public HorizontalDottedProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4 dp in pixels; at density 3 the radius is 12 px, so the view asks for 108 by 36.
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        TypedValue colour = new TypedValue();
        // The theme's primary colour, as the rest of the screen uses.
        boolean found = context.getTheme().resolveAttribute(android.R.attr.colorPrimary, colour, true);
        // Opaque grey when the theme has no colorPrimary.
        paint.setColor(found ? colour.data : 0xFF808080);
    }

    /** The dot currently drawn large, 0 to DOT_COUNT - 1. */
    int getActiveDot() {
        return activeDot;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removed first so that attaching twice never leaves two chains of the runnable posting.
        removeCallbacks(step);
        postDelayed(step, STEP_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot takes a cell of three radii, so the larger dot never touches its neighbours.
        int width = (int) (DOT_COUNT * radius * 3);
        int height = (int) (radius * 3);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cells come from the actual width, so the dots spread out when the parent gives more than
        // asked.
        float cell = getWidth() / (float) DOT_COUNT;
        float cy = getHeight() / 2f;
        for (int i = 0; i < DOT_COUNT; i++) {
            float r = i == activeDot ? radius * 1.4f : radius;
            canvas.drawCircle(cell * i + cell / 2f, cy, r, paint);
        }
    }
}
