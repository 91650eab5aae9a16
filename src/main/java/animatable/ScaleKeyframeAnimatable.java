/*
 * ScaleXY keyframes kept in the base class, and each createAnimation call returns a new
 * ScaleKeyframeAnimation. AnimatableTransform does not call it and reads the keyframes directly.
 */
package animatable;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ScaleKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.value.ScaleXY;

import java.util.List;

public class ScaleKeyframeAnimatable extends BaseAnimatableValue<ScaleXY, ScaleXY> {
  public ScaleKeyframeAnimatable(List<Keyframe<ScaleXY>> keyframes) {
    super(keyframes);
  }

  @Override public BaseKeyframeAnimation<ScaleXY, ScaleXY> createAnimation() {
    return new ScaleKeyframeAnimation(keyframes);
  }
}
