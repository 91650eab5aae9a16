package animatable;

import android.graphics.PointF;

import androidx.annotation.Nullable;

import animation.TransformKeyframeAnimation;

/**
 * Every part of the transform is optional, and null means that property is absent. Callers of each
 * getter must handle null.
 */
public class AnimatableTransform implements model.ContentModel {
    @Nullable
    private final PointKeyframeList anchorPoint;
    /**
     * Position accepts any AnimatableValue, so a SplitDimensionPathAnimatable fits here.
     * anchorPoint must be a PointKeyframeList.
     */
    @Nullable
    private final AnimatableValue<PointF, PointF> position;
    @Nullable
    private final ScaleKeyframeAnimatable scale;
    @Nullable
    private final FloatKeyframeAnimatable rotation;
    /**
     * Opacity is a ColorKeyframeAnimatable, so its values are Integers, unlike the Float start and
     * end opacities.
     */
    @Nullable
    private final ColorKeyframeAnimatable opacity;
    @Nullable
    private final FloatKeyframeAnimatable skew;
    @Nullable
    private final FloatKeyframeAnimatable skewAngle;
    @Nullable
    private final FloatKeyframeAnimatable startOpacity;
    @Nullable
    private final FloatKeyframeAnimatable endOpacity;

    /**
     * All nine parts are null.
     */
    public AnimatableTransform() {
        this(null, null, null, null, null, null, null, null, null);
    }

    @Nullable
    @Override
    public content.Content toContent(com.airbnb.lottie.f_2 lottieDrawable, com.airbnb.lottie.model.layer.a_2 layer) {
        // A transform yields no content of its own, and both arguments are ignored.
        return null;
    }

    public TransformKeyframeAnimation createAnimation() {
        // Every call returns a new animation built from this transform.
        return new TransformKeyframeAnimation(this);
    }

    @Nullable
    public PointKeyframeList getAnchorPoint() {
        return anchorPoint;
    }

    @Nullable
    public FloatKeyframeAnimatable getSkewAngle() {
        return skewAngle;
    }

    @Nullable
    public ColorKeyframeAnimatable getOpacity() {
        return opacity;
    }

    @Nullable
    public AnimatableValue<PointF, PointF> getPosition() {
        return position;
    }

    @Nullable
    public FloatKeyframeAnimatable getRotation() {
        return rotation;
    }

    @Nullable
    public ScaleKeyframeAnimatable getScale() {
        return scale;
    }

    @Nullable
    public FloatKeyframeAnimatable getStartOpacity() {
        return startOpacity;
    }

    @Nullable public FloatKeyframeAnimatable getEndOpacity() {
      return endOpacity;
    }

    @Nullable
    public FloatKeyframeAnimatable getSkew() {
        return skew;
    }

    /**
     * The argument order matches the fields. Rotation, skew, skewAngle and both opacities share
     * one type, so swapping any of them still compiles.
     */
    public AnimatableTransform(
        @Nullable PointKeyframeList anchorPoint,
        @Nullable AnimatableValue<PointF, PointF> position,
        @Nullable ScaleKeyframeAnimatable scale,
        @Nullable FloatKeyframeAnimatable rotation,
        @Nullable ColorKeyframeAnimatable opacity,
        @Nullable FloatKeyframeAnimatable skew,
        @Nullable FloatKeyframeAnimatable skewAngle,
        @Nullable FloatKeyframeAnimatable startOpacity,
        @Nullable FloatKeyframeAnimatable endOpacity) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
    }
}
