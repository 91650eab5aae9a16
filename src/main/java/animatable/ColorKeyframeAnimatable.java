/*
 * Integer keyframes kept in the inherited list are animated as colours. Each createAnimation call
 * returns a new ColorKeyframeAnimation over that list.
 */
package animatable;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ColorKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class ColorKeyframeAnimatable extends BaseAnimatableValue<Integer, Integer> {
  public ColorKeyframeAnimatable(List<Keyframe<Integer>> keyframes) {
    super(keyframes);
  }

  @Override public BaseKeyframeAnimation<Integer, Integer> createAnimation() {
    return new ColorKeyframeAnimation(keyframes);
  }
}
