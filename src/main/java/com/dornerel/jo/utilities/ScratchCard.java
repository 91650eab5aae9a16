/*
 * Draws an opaque grey bitmap the size of the view and lets touches erase round strokes from it,
 * so whatever lies beneath shows through. onSizeChanged creates the bitmap and its canvas,
 * onTouchEvent clears strokes in that canvas from one touch point to the next, and onDraw copies
 * the bitmap to the screen. Each time the finger lifts, a grid sample of the bitmap's alpha is
 * reported to the listener. Touches that arrive before the first non-zero size are ignored.
 */
package com.dornerel.jo.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A grey cover laid over a coupon that the user scratches away with a finger. After each stroke
 * the listener learns what fraction of the cover is gone, from 0 to 1.
 */
public class ScratchCard extends View {

    public interface OnScratchListener {
        void onScratch(ScratchCard scratchCard, float progress);
    }

    /** Cover pixels sampled in each direction to estimate the scratched fraction. */
    private static final int SAMPLES = 20;

    /**
     * The CLEAR transfer mode makes every pixel this paint touches fully transparent in the cover,
     * so drawing with it erases.
     */
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Replaced by a fresh, fully grey bitmap on every size change, so any earlier scratches are
     * lost then.
     */
    private Bitmap cover;
    private Canvas coverCanvas;
    /**
     * The previous touch point, so each move draws a joined segment rather than separate dots.
     */
    private float lastX;
    private float lastY;
    private OnScratchListener listener;

    public ScratchCard(Context context) {
        this(context, null);
    }

    public ScratchCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setStrokeCap(Paint.Cap.ROUND);
        eraser.setStrokeJoin(Paint.Join.ROUND);
        // A 30 dp stroke in pixels; on a display with density 2 it is 60 px wide.
        eraser.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
    }

    public void setOnScratchListener(OnScratchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Bitmap.createBitmap rejects a zero width or height, so a zero-sized pass keeps the old
        // cover.
        if (w > 0 && h > 0) {
            cover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            coverCanvas = new Canvas(cover);
            coverCanvas.drawColor(Color.LTGRAY);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cover != null) {
            canvas.drawBitmap(cover, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (coverCanvas == null) {
            // Nothing can be erased yet, so the touch is left for other views.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the gesture over as a scroll.
                getParent().requestDisallowInterceptTouchEvent(true);
                coverCanvas.drawPoint(x, y, eraser);
                break;
            case MotionEvent.ACTION_MOVE:
                coverCanvas.drawLine(lastX, lastY, x, y, eraser);
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onScratch(this, getScratchedFraction());
                }
                break;
            default:
                // Other actions, such as a cancel, are not consumed and do not move the last
                // point.
                return false;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /** The share of sampled cover points that are see-through, 0 untouched to 1 fully scratched. */
    float getScratchedFraction() {
        if (cover == null) {
            return 0f;
        }
        int clear = 0;
        for (int i = 0; i < SAMPLES; i++) {
            for (int j = 0; j < SAMPLES; j++) {
                // Samples sit at cell centres. With a width of 200, i = 0 gives 5 and i = 19 gives
                // 195, so every sample stays inside the bitmap.
                int px = (int) ((i + 0.5f) * cover.getWidth() / SAMPLES);
                int py = (int) ((j + 0.5f) * cover.getHeight() / SAMPLES);
                // Only fully cleared pixels count; a partly transparent anti-aliased edge does
                // not.
                if (Color.alpha(cover.getPixel(px, py)) == 0) {
                    clear++;
                }
            }
        }
        // Out of 400 samples, 100 clear ones give 0.25.
        return clear / (float) (SAMPLES * SAMPLES);
    }
}
