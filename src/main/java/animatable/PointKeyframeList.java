/*
 * Keeps point keyframes in its own list instead of in BaseAnimatableValue and implements the
 * library's AnimatableValue directly. AnimatableTransform reads this list through getKeyframes to
 * build an AnimatablePathValue.
 */
package animatable;

import android.graphics.PointF;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.model.animatable.AnimatableValue;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class PointKeyframeList implements AnimatableValue<PointF, PointF> {
    private final List<Keyframe<PointF>> keyframes;

    public PointKeyframeList(List<Keyframe<PointF>> keyframes) {
        this.keyframes = keyframes;
    }

    /**
     * The list must not be empty, because get(0) throws IndexOutOfBoundsException on an empty
     * list.
     */
    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        // A static first keyframe uses the plain point animation, otherwise the path-based one.
        return keyframes.get(0).isStatic()
                ? new PointKeyframeAnimation(keyframes)
                : new PathKeyframeAnimation(keyframes);
    }

    @Override
    public List<Keyframe<PointF>> getKeyframes() {
        return keyframes;
    }

    /**
     * Needs exactly one keyframe. Two static keyframes still give false, and an empty list gives
     * false without throwing.
     */
    @Override
    public boolean isStatic() {
        return keyframes.size() == 1 && keyframes.get(0).isStatic();
    }
}
