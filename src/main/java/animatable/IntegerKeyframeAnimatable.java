package animatable;

import java.util.List;

/**
 * Integer keyframes whose animation, an IntegerKeyframeAnimation, yields Integer values.
 */
public class IntegerKeyframeAnimatable extends BaseAnimatableValue<Integer, Integer> {

    public IntegerKeyframeAnimatable(List<value.Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    @Override
    public animation.BaseKeyframeAnimation<Integer, Integer> createAnimation() {
        return new animation.IntegerKeyframeAnimation(keyframes);
    }
}
