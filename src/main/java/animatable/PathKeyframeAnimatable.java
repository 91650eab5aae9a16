/*
 * Shape keyframes held in the base class become a ShapeKeyframeAnimation. createAnimation builds a
 * new one each time, so separate callers never share an animation object.
 */
package animatable;

import android.graphics.Path;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeData;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

/**
 * The keyframes hold ShapeData, but the animation produces android.graphics.Path values.
 */
public class PathKeyframeAnimatable extends BaseAnimatableValue<ShapeData, Path> {
  public PathKeyframeAnimatable(List<Keyframe<ShapeData>> keyframes) {
    super(keyframes);
  }

  @Override public BaseKeyframeAnimation<ShapeData, Path> createAnimation() {
    return new ShapeKeyframeAnimation(keyframes);
  }
}
