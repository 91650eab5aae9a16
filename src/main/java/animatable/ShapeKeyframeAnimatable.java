package animatable;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.GradientColorKeyframeAnimation;
import com.airbnb.lottie.model.content.GradientColor;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * Gradient colour keyframes. Every createAnimation call builds a new GradientColorKeyframeAnimation
 * over the same list.
 */
public class ShapeKeyframeAnimatable extends BaseAnimatableValue<GradientColor, GradientColor> {
  public ShapeKeyframeAnimatable(List<Keyframe<GradientColor>> keyframes) {
    super(keyframes);
  }

  @Override public BaseKeyframeAnimation<GradientColor, GradientColor> createAnimation() {
    return new GradientColorKeyframeAnimation(keyframes);
  }
}
