/*
 * Float keyframes, animated through a new FloatKeyframeAnimation on each createAnimation call.
 */
package animatable;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class FloatKeyframeAnimatable extends BaseAnimatableValue<Float, Float> {

    /**
     * Package-private constructor that gives the base class the single value 0f instead of a
     * keyframe list.
     */
    FloatKeyframeAnimatable() {
        super(0f);
    }

    public FloatKeyframeAnimatable(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<Float, Float> createAnimation() {
        return new FloatKeyframeAnimation(keyframes);
    }
}
