/*
 * Point keyframes that always become a PointKeyframeAnimation, whatever the first keyframe is.
 * PointKeyframeList switches to PathKeyframeAnimation when that keyframe is not static.
 */
package animatable;

import android.graphics.PointF;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;
import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public class PositionKeyframeAnimatable extends BaseAnimatableValue<PointF, PointF> {
    public PositionKeyframeAnimatable(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new PointKeyframeAnimation(keyframes);
    }
}
