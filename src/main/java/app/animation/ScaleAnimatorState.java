package app.animation;

import android.animation.ValueAnimator;
import android.os.Build;

import androidx.annotation.RequiresApi;

/**
 * Holds an x and y scale factor plus the update listener passed in at construction. Both scales
 * start at 1.0, so a new state means no scaling on either axis.
 */
public class ScaleAnimatorState {
    protected float scaleX = 1.0f;
    protected float scaleY = 1.0f;
    private ValueAnimator.AnimatorUpdateListener updateListener;

    /**
     * <p>Creates a new ScaleAnimatorState holding the given {@link ValueAnimator.AnimatorUpdateListener listener}.</p>
     *
     * @param listener the update listener to keep
     */
    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    public ScaleAnimatorState(ValueAnimator.AnimatorUpdateListener listener) {
        this.updateListener = listener;
    }

    /**
     * Returns the current scale in y dimension.
     *
     * @return current scale in y-dimension
     * @see #scaleX
     */
    public float getScaleY() {
        return scaleY;
    }

    /**
     * Returns the current scale in x dimension.
     *
     * @return current scale in x-dimension
     * @see #scaleY
     */
    public float getScaleX() {
        return scaleX;
    }
}
