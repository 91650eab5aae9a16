package com.dornerel.jo.fragment.pdp_fragment;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * A product image the user zooms with two fingers (up to four times), pans while zoomed, and
 * returns to its normal fit with a double tap. While zoomed, the pager behind it does not page.
 */
public class TouchImageView extends AppCompatImageView {

    static final float MAX_ZOOM = 4f;

    private final Matrix matrix = new Matrix();
    private float zoom = 1f;
    private ScaleType unzoomedScaleType;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(@NonNull ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(@Nullable MotionEvent e1, @NonNull MotionEvent e2, float dx, float dy) {
                // Pan only while zoomed; at normal fit the drag moves nothing.
                if (zoom > 1f) {
                    matrix.postTranslate(-dx, -dy);
                    setImageMatrix(matrix);
                }
                return zoom > 1f;
            }

            @Override
            public boolean onDoubleTap(@NonNull MotionEvent e) {
                resetZoom();
                return true;
            }
        });
    }

    /** 1 when the image shows at its normal fit, up to MAX_ZOOM. */
    public float getZoom() {
        return zoom;
    }

    /**
     * Scales about the given point, keeping the zoom between 1 and MAX_ZOOM; back at 1 the image
     * returns to its normal fit.
     */
    void zoomBy(float factor, float focusX, float focusY) {
        // On entering zoom, save the fit's scale type and start from the matrix it produced, so
        // the first step does not jump.
        if (zoom == 1f) {
            unzoomedScaleType = getScaleType();
            matrix.set(getImageMatrix());
            setScaleType(ScaleType.MATRIX);
        }
        // Clamped to 1..MAX_ZOOM. At zoom 3 with factor 2, the target is 4 and the matrix scales
        // by 4/3.
        float target = Math.max(1f, Math.min(zoom * factor, MAX_ZOOM));
        // Scale by the ratio, since the matrix already holds the current zoom.
        matrix.postScale(target / zoom, target / zoom, focusX, focusY);
        zoom = target;
        // Back at 1, the saved scale type is restored, which drops any pan.
        if (zoom == 1f) {
            resetZoom();
        } else {
            setImageMatrix(matrix);
        }
    }

    private void resetZoom() {
        // Null until the first zoom; then the scale type is left as it is.
        if (unzoomedScaleType != null) {
            setScaleType(unzoomedScaleType);
        }
        zoom = 1f;
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image starts unzoomed. zoom is still 0 while the super constructor runs.
        if (zoom > 1f) {
            resetZoom();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event, so a pinch and a double tap or pan are recognised from
        // the same stream.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            // Set on every event: while zoomed the pager may not take the gesture, and at fit it
            // pages again.
            getParent().requestDisallowInterceptTouchEvent(zoom > 1f);
        }
        // Always consumed, so this view receives the whole gesture, including the second tap.
        return true;
    }
}
