/*
 * Builds a point value from two separate float animatables, one for x and one for y.
 * createAnimation creates a new animation for each axis and combines them in a
 * SplitDimensionPathKeyframeAnimation. The value counts as static only when both axes are static.
 */
package animatable;

import android.graphics.PointF;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class SplitDimensionPathAnimatable implements AnimatableValue<PointF, PointF> {
    private final FloatKeyframeAnimatable xDimension;
    private final FloatKeyframeAnimatable yDimension;

    public SplitDimensionPathAnimatable(FloatKeyframeAnimatable xDimension, FloatKeyframeAnimatable yDimension) {
        this.xDimension = xDimension;
        this.yDimension = yDimension;
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new SplitDimensionPathKeyframeAnimation(xDimension.createAnimation(), yDimension.createAnimation());
    }

    /**
     * There is no combined list of point keyframes, so this always throws; use createAnimation or
     * isStatic instead.
     */
    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public boolean isStatic() {
        return xDimension.isStatic() && yDimension.isStatic();
    }
}
