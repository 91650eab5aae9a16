package animatable;

import java.util.List;

public class FloatKeyframeAnimatable extends BaseAnimatableValue<Float, Float> {

    /**
     * Package-private constructor that starts from the single value 0f instead of a keyframe list.
     */
    FloatKeyframeAnimatable() {
        super(0f);
    }

    public FloatKeyframeAnimatable(List<value.Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    @Override
    public animation.BaseKeyframeAnimation<Float, Float> createAnimation() {
        return new animation.FloatKeyframeAnimation(keyframes);
    }
}
