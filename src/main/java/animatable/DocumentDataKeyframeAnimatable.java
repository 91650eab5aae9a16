package animatable;

import com.airbnb.lottie.model.DocumentData;

import animation.DocumentDataKeyframeAnimation;

import java.util.List;

public class DocumentDataKeyframeAnimatable extends BaseAnimatableValue<DocumentData, DocumentData> {
  public DocumentDataKeyframeAnimatable(List<value.Keyframe<DocumentData>> keyframes) {
    super(keyframes);
  }

  /**
   * The return type is narrowed to DocumentDataKeyframeAnimation so callers need no cast.
   */
  @Override public DocumentDataKeyframeAnimation createAnimation() {
    return new DocumentDataKeyframeAnimation(keyframes);
  }
}
