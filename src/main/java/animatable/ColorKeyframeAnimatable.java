package animatable;

import java.util.List;

/**
 * Colors held as Integers. They animate through ColorKeyframeAnimation, not
 * IntegerKeyframeAnimation.
 */
public class ColorKeyframeAnimatable extends BaseAnimatableValue<Integer, Integer> {
  public ColorKeyframeAnimatable(List<value.Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  @Override public animation.BaseKeyframeAnimation<Integer, Integer> createAnimation() {
    return new animation.ColorKeyframeAnimation(keyframes);
  }
}
