package animatable;

import android.graphics.Path;

import java.util.List;

/**
 * The keyframes hold PathData, but the animation produces android.graphics.Path values.
 */
public class PathKeyframeAnimatable extends BaseAnimatableValue<model.PathData, Path> {
  public PathKeyframeAnimatable(List<value.Keyframe<model.PathData>> keyframes) {
    super(keyframes);
  }

  @Override public animation.BaseKeyframeAnimation<model.PathData, Path> createAnimation() {
    return new animation.PathKeyframeAnimation(keyframes);
  }
}
