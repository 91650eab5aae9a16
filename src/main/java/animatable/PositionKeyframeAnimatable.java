package animatable;

import android.graphics.PointF;

import java.util.List;

/**
 * Always uses PointKeyframeAnimation, never the path-based animation that PointKeyframeList may
 * choose.
 */
public class PositionKeyframeAnimatable extends BaseAnimatableValue<PointF, PointF> {
    public PositionKeyframeAnimatable(List<value.Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public animation.BaseKeyframeAnimation<PointF, PointF> createAnimation() {
        return new animation.PointKeyframeAnimation(keyframes);
    }
}
