package animatable;

import java.util.List;

/**
 * Scale keyframes. Every createAnimation call returns a fresh ScaleKeyframeAnimation over them.
 */
public class ScaleKeyframeAnimatable extends BaseAnimatableValue<value.ScaleValue, value.ScaleValue> {
  public ScaleKeyframeAnimatable(List<value.Keyframe<value.ScaleValue>> keyframes) {
    super(keyframes);
  }

  @Override public animation.BaseKeyframeAnimation<value.ScaleValue, value.ScaleValue> createAnimation() {
    return new animation.ScaleKeyframeAnimation(keyframes);
  }
}
