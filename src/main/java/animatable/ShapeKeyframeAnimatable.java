package animatable;

import java.util.List;

/**
 * Shape keyframes. Every createAnimation call builds a new ShapeKeyframeAnimation over the same
 * list.
 */
public class ShapeKeyframeAnimatable extends BaseAnimatableValue<model.ShapeValue, model.ShapeValue> {
  public ShapeKeyframeAnimatable(List<value.Keyframe<model.ShapeValue>> keyframes) {
    super(keyframes);
  }

  @Override public animation.BaseKeyframeAnimation<model.ShapeValue, model.ShapeValue> createAnimation() {
    return new animation.ShapeKeyframeAnimation(keyframes);
  }
}
