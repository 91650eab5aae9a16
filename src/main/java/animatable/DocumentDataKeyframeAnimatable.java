package animatable;

import com.airbnb.lottie.animation.keyframe.TextKeyframeAnimation;
import com.airbnb.lottie.model.DocumentData;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class DocumentDataKeyframeAnimatable extends BaseAnimatableValue<DocumentData, DocumentData> {
  public DocumentDataKeyframeAnimatable(List<Keyframe<DocumentData>> keyframes) {
    super(keyframes);
  }

  /**
   * The return type is narrowed to TextKeyframeAnimation so callers need no cast.
   */
  @Override public TextKeyframeAnimation createAnimation() {
    return new TextKeyframeAnimation(keyframes);
  }
}
